/*
 * Dispatches a LiveData emission by construction-time type. Type 0 forwards a BadgeModel to the
 * menu view model's badge, types 1 and 2 refresh the via-address search and offer payment-method
 * view models, and other types refresh the pairing finalization payment card view model. Only type
 * 0 uses the emitted value directly; the others unwrap a LiveEvent and act only when takeContent
 * returns non-null.
 */
package app.booking.callbacks;

import app.di.BaseViewModelFragment;
import app.di.BaseViewModelFragment2;
import app.net.resource.LiveEvent;
import app.payment.viewmodel.PaymentCardViewModel;
import app.toolbar.BadgeModel;
import viewmodel.OfferViewModel;
import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationViaAddressFragment;
import com.belronex.booking.presentation.address.search.SearchPrebookingConfirmationViaAddressViewModel;
import com.belronex.booking.presentation.offer.payment.OfferPaymentMethodListBottomSheetFragment;
import com.belronex.booking.presentation.pairing.finalization.payment.PairingFinalizationPaymentMethodListBottomSheetFragment;
import com.belronex.passengerapp.presentation.menu.MenuBaseActivity;

public final class PaymentMethodObserver implements androidx.lifecycle.Observer {
  public final int type;
  public final Object target;

  public PaymentMethodObserver(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  @Override
  public final void onChanged(Object obj) {
         // Types above 2 and negative types all take the default branch.
         switch (type) {
      case 0: {
        MenuBaseActivity activity = (BookingActivity) this.target;
        // Here obj is the badge itself, not a LiveEvent, so a LiveEvent source observed with type
        // 0 throws ClassCastException.
        BadgeModel badge = (BadgeModel) obj;
        // postValue delivers the badge to the menu badge's observers on the main thread.
        activity.getMenuViewModel().getMenuBadge().postValue(badge);
        return;
      }
      case 1: {
        BaseViewModelFragment2 fragment = (SearchPrebookingConfirmationViaAddressFragment) this.target;
        LiveEvent event = (LiveEvent) obj;
        if (event.takeContent() != null) {
          ((SearchPrebookingConfirmationViaAddressViewModel) fragment.getViewModel()).refresh();
        }
        return;
      }
      case 2: {
        BaseViewModelFragment fragment = (OfferPaymentMethodListBottomSheetFragment) this.target;
        LiveEvent event = (LiveEvent) obj;
        if (event.takeContent() != null) {
          ((OfferViewModel) fragment.getViewModel()).refresh();
        }
        return;
      }
      default: {
        BaseViewModelFragment2 fragment = (PairingFinalizationPaymentMethodListBottomSheetFragment) this.target;
        LiveEvent event = (LiveEvent) obj;
        if (event.takeContent() != null) {
          ((PaymentCardViewModel) fragment.getViewModel()).refresh();
        }
        return;
      }
    }
  }
}
