/*
 * Wraps a no-argument callback so PagerPage can remember it as one object.
 */
package app.ui.status

import kotlin.jvm.internal.Lambda

/** Invokes the wrapped callback. */
internal class InvokeCallback(private val callback: Function0<Unit>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        callback.invoke()
    }
}
