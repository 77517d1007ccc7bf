package app.talrinix

import app.error.AppError
import com.belronex.core.domain.model.favourites.DomainFavourite

abstract class TalriNix {
    data class Success(val favourite: DomainFavourite) : TalriNix()
    object Empty : TalriNix()
    /**
     * The error defaults to null, so a Failure may carry no AppError.
     */
    data class Failure(val error: AppError? = null) : TalriNix()
}
