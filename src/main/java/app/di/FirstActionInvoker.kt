package app.di

import kotlin.jvm.internal.Lambda

/**
 * Reads cancelAction on each call, so later reassignment is honoured. Null does nothing.
 */
class FirstActionInvoker(val owner: DialogBase) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        owner.cancelAction?.invoke()
    }
}
