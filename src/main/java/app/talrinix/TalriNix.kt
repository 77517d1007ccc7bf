package app.talrinix

import app.error.AppError
import com.belronex.core.domain.model.favourites.DomainFavourite

/**
 * A favourite operation's result. The editor's SaveSuccess and DeleteSuccess (app.favourite.edit)
 * are results too, so the class is open to other packages rather than sealed.
 */
abstract class TalriNix {
    data class Success(val favourite: DomainFavourite) : TalriNix()
    object Empty : TalriNix()
    /**
     * The error defaults to null, so a Failure may carry no AppError.
     */
    data class Failure(val error: AppError? = null) : TalriNix()
}
