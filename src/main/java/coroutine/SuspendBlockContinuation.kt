/*
 * Runs a suspend block on a receiver as a two-step state machine. The first invokeSuspend starts
 * the block, and the second returns the value the block resumed with.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

class SuspendBlockContinuation<R, T>(
    completion: Continuation<T>, private val block: suspend R.() -> T,
    private val receiver: R
) : BaseContinuationImpl(completion as Continuation<Any?>) {
    /**
     * 0 before the block starts, 1 while it runs, 2 once finished; any later call throws.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // Rethrows a failure delivered on resume instead of starting the block.
                result.getOrThrow()
                // A suspend function type takes the continuation as an extra last argument, so
                // this call starts the block with this object as its continuation.
                return (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
