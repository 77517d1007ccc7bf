/*
 * Binds a FavouritesScreenPresenter so its plain onPaymentAuthorizationError()V fits a suspend ()
 * -> Unit; arity 1 covers the continuation.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import kotlin.jvm.internal.AdaptedFunctionReference

/** Exposes the non-suspending handler as a suspend function. */
class PaymentAuthorizationErrorFunction(receiver: Any?) :
    AdaptedFunctionReference(1, receiver, FavouritesScreenPresenter::class.java, "onPaymentAuthorizationError",
        "onPaymentAuthorizationError()V", 4),
    suspend () -> Unit {
    /**
     * Completes without suspending; throws if the receiver is null or another type.
     */
    override suspend operator fun invoke() = (receiver as FavouritesScreenPresenter).onPaymentAuthorizationError()
}
