/*
 * Passes the Boolean to owner.positiveAction, read on each call. Null does nothing.
 */
package app.di

import kotlin.jvm.internal.Lambda

class BooleanCallbackInvoker(val owner: DialogBase) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        owner.positiveAction?.invoke(value)
    }
}
