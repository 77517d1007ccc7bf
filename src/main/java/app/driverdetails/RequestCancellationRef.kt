/*
 * A no-argument callback that forwards each call to the view model's requestCancellation.
 */
package app.driverdetails

internal class RequestCancellationRef(
    private val driverDetailsViewModel: DriverDetailsViewModel,
) : () -> Unit {

    override fun invoke() {
        driverDetailsViewModel.requestCancellation()
    }
}
