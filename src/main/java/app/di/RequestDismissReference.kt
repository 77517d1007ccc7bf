/*
 * A function object that calls requestDismiss on its receiver. A receiver that is not a
 * TabViewModel fails the cast.
 */
package app.di

import app.payment.TabViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class RequestDismissReference(receiver: Any?) : FunctionReferenceImpl(
    0, receiver, TabViewModel::class.java, "requestDismiss", "requestDismiss()V", 0),
    () -> Unit {
    override fun invoke() {
        (receiver as TabViewModel).requestDismiss()
    }
}
