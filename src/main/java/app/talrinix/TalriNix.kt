package app.talrinix

import app.error.AppError
import com.belronex.core.domain.model.favourites.DomainFavourite

sealed class TalriNix {
    data class Success(val favourite: DomainFavourite) : TalriNix()
    object Empty : TalriNix()
    /**
     * The error defaults to null, so an Error may carry no AppError.
     */
    data class Error(val error: AppError? = null) : TalriNix()
}
