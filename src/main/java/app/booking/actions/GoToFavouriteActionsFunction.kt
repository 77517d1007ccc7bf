/*
 * Wraps goToFavouriteActions of a bound FinalizationNavigator as a (DomainFavourite) -> Unit;
 * arity 1 is the favourite argument.
 */
package app.booking.actions

import com.belronex.core.domain.model.favourites.DomainFavourite
import finalization.FinalizationNavigator
import reflection.FunctionReference

class GoToFavouriteActionsFunction(receiver: Any?) :
    FunctionReference(1, receiver, FinalizationNavigator::class.java, "goToFavouriteActions",
        "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V", 0),
    (DomainFavourite) -> Unit {
    /**
     * Passes p1 through unchanged and runs synchronously; throws for a null or foreign receiver.
     */
    override fun invoke(p1: DomainFavourite) = (receiver as FinalizationNavigator).goToFavouriteActions(p1)
}
