package app.di

import kotlin.jvm.internal.Lambda

/**
 * Reads onCancel on each call, so later reassignment is honoured. Null does nothing.
 */
class SecondActionInvoker(val owner: DialogBase) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        owner.onCancel?.invoke()
    }
}
