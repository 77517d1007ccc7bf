/*
 * Calls owner.memberCallback, read on each call. Null does nothing.
 */
package app.di

import kotlin.jvm.internal.Lambda

class MemberCallbackInvoker(val owner: DialogBase) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        owner.memberCallback?.invoke()
    }
}
