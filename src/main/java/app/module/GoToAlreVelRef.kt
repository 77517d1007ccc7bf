package app.module

import app.history.navigation.HistoryCoordinator as AddressScreenPresenter
import com.belronex.core.domain.model.DomainNavigationParams
import reflection.FunctionReference

// Supertype Function
internal class GoToAlreVelRef(
    receiver: Any?,
) : FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToAlreVel", "goToAlreVel(Lcom/belronex/core/domain/model/DomainNavigationParams\$AlreVel;)V", 0), Function1<DomainNavigationParams.AlreVel, Unit> {
    /**
     * The parameter type matches the AlreVel descriptor above, so a CreateFavourite cannot
     * pass through this reference.
     */
    override fun invoke(p1: DomainNavigationParams.AlreVel) = (receiver as AddressScreenPresenter).goToAlreVel(p1)
}
