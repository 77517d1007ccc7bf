package app.booking.actions

import com.belronex.core.domain.model.DomainNavigationParams
import finalization.FinalizationNavigator
import reflection.FunctionReference

/**
 * Arity 1 is the CreateFavouriteParams argument, the form the destination search passes; the
 * navigator comes from the bound receiver.
 */
class GoToCreateFavouriteFunction(receiver: Any?) :
    FunctionReference(1, receiver, FinalizationNavigator::class.java, "goToCreateFavourite",
        "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavouriteParams;)V", 0),
    (DomainNavigationParams.CreateFavouriteParams) -> Unit {
    override fun invoke(p1: DomainNavigationParams.CreateFavouriteParams) =
        (receiver as FinalizationNavigator).goToCreateFavourite(p1)
}
