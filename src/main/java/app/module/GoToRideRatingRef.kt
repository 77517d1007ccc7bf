/*
 * Wraps goToRideRating of the aliased receiver as a one-argument function whose argument may be
 * null.
 */
package app.module

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

// Supertype Function
internal class GoToRideRatingRef(
    receiver: Any?,
) : FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToRideRating", "goToRideRating(Ljava/lang/String;)V", 0), Function1<String?, Unit> {
    /**
     * A null p1 is passed straight through rather than replaced.
     */
    override fun invoke(p1: String?) = (receiver as AddressScreenPresenter).goToRideRating(p1)
}
