package app.booking.actions

import com.belronex.core.domain.model.DomainNavigationParams
import finalization.FinalizationNavigator
import reflection.FunctionReference

/**
 * Arity 1 is the CreateFavourite argument; the navigator comes from the bound receiver.
 */
class GoToCreateFavouriteFunction(receiver: Any?) :
    FunctionReference(1, receiver, FinalizationNavigator::class.java, "goToCreateFavourite",
        "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0),
    (DomainNavigationParams.CreateFavourite) -> Unit {
    override fun invoke(p1: DomainNavigationParams.CreateFavourite) =
        (receiver as FinalizationNavigator).goToCreateFavourite(p1)
}
