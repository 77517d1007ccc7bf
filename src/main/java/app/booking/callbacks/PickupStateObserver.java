/*
 * Dispatches a LiveData emission by construction-time type. Type 0 refreshes the booking
 * activity's toolbar on a non-empty event, and type 1 refreshes offer options for any value. Other
 * types relay a non-empty event from the pickup address fragment as a UiSignal on the booking view
 * model's pickupSignal.
 */
package app.booking.callbacks;

import app.offer.OfferViewModelImpl;
import app.net.resource.LiveEvent;
import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;

public final class PickupStateObserver implements androidx.lifecycle.Observer {
  public final int type;
  public final Object target;

  public PickupStateObserver(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  @Override
  public final void onChanged(Object obj) {
         switch (type) {
      case 0: {
        BookingActivity activity = (BookingActivity) this.target;
        LiveEvent event = (LiveEvent) obj;
        if (event.takeContent() != null) {
          activity.refreshToolbar();
        }
        return;
      }
      case 1: {
        OfferViewModelImpl viewModel = (OfferViewModelImpl) this.target;
        viewModel.refreshOptions();
        return;
      }
      default: {
        BookingChildFragment fragment = (PickupAddressFragment) this.target;
        LiveEvent event = (LiveEvent) obj;
        if (event.takeContent() != null) {
          // Each relay wraps the shared UiSignal instance in a fresh LiveEvent, so pickupSignal
          // observers receive a new event every time.
          fragment.getBookingViewModel().pickupSignal.postValue(new LiveEvent<>(UiSignal.INSTANCE));
        }
        return;
      }
    }
  }
}
