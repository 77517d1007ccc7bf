package app.di

import kotlin.jvm.internal.Lambda

/**
 * Forwards to owner.onDismiss, looked up on each call. Null does nothing.
 */
class CallbackFieldInvoker(val owner: DialogBase) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        owner.onDismiss?.invoke()
    }
}
