/*
 * Exposes goToCreditCardActions of one FavouritesScreenPresenter as a (DomainCard) -> Unit, so
 * callers typed only by the function can forward a DomainCard without holding the presenter.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import com.belronex.core.domain.model.payment.DomainCard
import reflection.FunctionReference

internal class GoToCreditCardActionsRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    FavouritesScreenPresenter::class.java,
    "goToCreditCardActions",
    "goToCreditCardActions(Lcom/belronex/core/domain/model/payment/DomainCard;)V",
    0
), (DomainCard) -> Unit {

    override fun invoke(p1: DomainCard) {
        (receiver as FavouritesScreenPresenter).goToCreditCardActions(p1)
    }
}
