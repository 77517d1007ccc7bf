/*
 * Wraps requestCancellation of the given view model as a function that takes no arguments.
 */
package elnovia

internal class CancelRequestFunction(private val receiver: BaseElnoViaViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.requestCancellation()
    }
}
