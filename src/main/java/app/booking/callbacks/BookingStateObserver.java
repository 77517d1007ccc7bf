/*
 * Dispatches a LiveData emission by the int type given at construction. Type 0 collapses the
 * booking activity's bottom sheet, type 1 refreshes the pickup address search view model, and any
 * other type refreshes the pairing destination view model. Each branch unwraps a LiveEvent and
 * acts only if takeContent returns non-null. The Object target is cast per branch, so a mismatched
 * type and target throws ClassCastException.
 */
package app.booking.callbacks;

import com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationPickupAddressViewModel;
import app.di.BaseViewModelFragment2;
import app.net.resource.LiveEvent;
import app.pairing.destination.PairingDestinationViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationPickupAddressFragment;
import com.belronex.booking.presentation.pairing.finalization.destination.PairingDestinationFragment;

public final class BookingStateObserver implements androidx.lifecycle.Observer {
  public final int type;
  public final Object target;

  public BookingStateObserver(Object obj, int i) {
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
          BottomSheetBehavior bottomSheetBehaviour = activity.bottomSheetBehaviour;
          // 4 is the collapsed state
          bottomSheetBehaviour.setState(4);
        }
        return;
      }
      case 1: {
        // getViewModel is typed through BaseViewModelFragment2 and downcast to the concrete view
        // model on the next lines, so that cast throws if the fragment holds another view model
        // type.
        BaseViewModelFragment2 fragment = (SearchPrebookingConfirmationPickupAddressFragment) this.target;
        LiveEvent event = (LiveEvent) obj;
        if (event.takeContent() != null) {
          ((SearchPrebookingConfirmationPickupAddressViewModel) fragment.getViewModel()).refresh();
        }
        return;
      }
      default: {
        BaseViewModelFragment2 fragment = (PairingDestinationFragment) this.target;
        LiveEvent event = (LiveEvent) obj;
        if (event.takeContent() != null) {
          ((PairingDestinationViewModel) fragment.getViewModel()).refresh();
        }
        return;
      }
    }
  }
}
