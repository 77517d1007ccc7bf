/*
 * Runnable on a PlaceBookingCoordinatorImpl that opens the notes screen for classId 0 and, for any
 * other value, the custom cancellation reason screen reached from pre-booking confirmation.
 */
package app.booking.navigation;

import androidx.navigation.NavController;

import com.vip.taxi.booking.R;
import kotlin.jvm.internal.Intrinsics;

public final class NotesTask implements Runnable {
    public final int classId;
    /**
     * Must be non-null when run executes, since the Kotlin parameter check throws on null.
     */
    public final PlaceBookingCoordinatorImpl target;

    public NotesTask(PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl, int i) {
        this.classId = i;
        this.target = placeBookingCoordinatorImpl;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl, "this$0");
                // The controller is read when run executes; a null result ends the branch without
                // navigating.
                NavController navController = placeBookingCoordinatorImpl.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_booking_action_notes, null, null);
                    return;
                }
                return;
            default:
                PlaceBookingCoordinatorImpl placeBookingCoordinatorImpl2 = this.target;
                Intrinsics.checkNotNullParameter(placeBookingCoordinatorImpl2, "this$0");
                NavController navController2 = placeBookingCoordinatorImpl2.getNavController();
                if (navController2 != null) {
                    // No arguments or navigation options are supplied.
                    navController2.navigate(R.id.nav_graph_prebooking_confirmation_action_custom_cancellation_reason, null, null);
                    return;
                }
                return;
        }
    }
}
