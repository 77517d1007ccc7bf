/*
 * Produces the PaymentViewModel kept in the given ViewModelStore, having the factory create it
 * only when the store holds none for that class.
 */
package app.booking.actions

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.ViewModelFactory
import app.payment3.PaymentViewModel
import kotlin.jvm.internal.Lambda

internal class PaymentViewModelLazy(
    private val store: ViewModelStore,
    private val factory: ViewModelFactory<PaymentViewModel>
) : Lambda<PaymentViewModel>(0), Function0<PaymentViewModel> {

    override fun invoke(): PaymentViewModel {
        return ViewModelProvider(store, factory).get(PaymentViewModel::class.java)
    }
}
