/*
 * Works like SuspendBlockContinuation, but is built on ContinuationImpl with an explicit coroutine
 * context, and its completion may be null.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContextBlockContinuation<R, T>(
    completion: Continuation<T>?,
    context: CoroutineContext,
    private val block: suspend R.() -> T,
    private val receiver: R
) :
    ContinuationImpl(completion as Continuation<Any?>?, context) {
    /**
     * 0 before start, 1 while the block runs, 2 when done.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                // Passing this as the continuation means a suspension inside the block resumes
                // through invokeSuspend with label 1.
                return (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // Returns the block's final value, or rethrows its failure.
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
