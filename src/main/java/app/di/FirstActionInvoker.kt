package app.di

import kotlin.jvm.internal.Lambda

/**
 * Reads negativeAction on each call, so later reassignment is honoured. Null does nothing.
 */
class FirstActionInvoker(val owner: DialogBase) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        owner.negativeAction?.invoke()
    }
}
