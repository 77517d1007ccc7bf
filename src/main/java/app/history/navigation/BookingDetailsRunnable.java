/*
 * Runnable whose seed picks between opening a booking's prebooking details from history and
 * replacing the payment-methods navigation graph.
 */
package app.history.navigation;

import android.os.Bundle;

import com.vip.taxi.R;

import app.booking.request.DomainBooking;

import flow.ManagePaymentMethodsController;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

public final class BookingDetailsRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int seed;

    public BookingDetailsRunnable(Object emojiCompatConfigureParams, Object obj, int seed) {
        this.seed = seed;
        this.target = emojiCompatConfigureParams;
        this.argument = obj;
    }

    @Override
    public final void run() {
        switch (this.seed) {
            // Seed 0 reads target as a DomainBooking and argument as a HistoryCoordinatorImpl, so
            // the caller must pass them in that order.
            case 0: {
                DomainBooking booking = (DomainBooking) this.target;
                HistoryCoordinatorImpl host = (HistoryCoordinatorImpl) this.argument;
                String bookingId = booking.getId();
                // A booking without an id is ignored; otherwise the id travels in the bundle under
                // the key bookingId, for example id "abc" gives {bookingId=abc}.
                if (bookingId != null) {
                    NavController controller = host.getNavigationController();
                    if (controller != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("bookingId", bookingId);
                        controller.navigate(R.id.nav_graph_history_action_history_prebooking_details, bundle, null);
                    }
                }
                return;
            }
            default: {
                ManagePaymentMethodsController paymentMethods = (ManagePaymentMethodsController) this.target;
                // Any other seed reads target as a ManagePaymentMethodsController and argument as
                // the NavGraph to install, with no start arguments.
                NavGraph graph = (NavGraph) this.argument;
                NavController controller = paymentMethods.getNavController();
                if (controller != null) {
                    controller.setGraph(graph, null);
                }
                return;
            }
        }
    }
}
