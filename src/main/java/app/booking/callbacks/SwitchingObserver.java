/*
 * Dispatches a LiveData emission by construction-time type. Type 0 ignores the value and resets
 * the booking view model's address UI by passing null, while any other type turns a marker tap on
 * the offer fragment into an address change.
 */
package app.booking.callbacks;

import app.di.BaseViewModelFragment2;
import app.net.resource.LiveEvent;
import app.offer.AddressChangeCoroutineKt;
import app.offer.OfferViewModelImpl;
import com.belronex.booking.presentation.offer.OfferFragment;
import com.belronex.core.presentation.AddressFieldType;

public final class SwitchingObserver implements androidx.lifecycle.Observer {
  public final int type;
  public final Object target;

  public SwitchingObserver(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  @Override
  public final void onChanged(Object obj) {
         switch (type) {
      case 0: {
        BookingViewModel viewModel = (BookingViewModel) this.target;
        viewModel.updateAddressUi(null);
        return;
      }
      default: {
        BaseViewModelFragment2 fragment = (OfferFragment) this.target;
        LiveEvent event = (LiveEvent) obj;
        MarkerTapEvent selection = (MarkerTapEvent) event.takeContent();
        if (selection != null) {
          OfferViewModelImpl viewModel = (OfferViewModelImpl) fragment.getViewModel();
          // The tapped field is read on the observer's thread and captured for
          // addressChangeCoroutine. That coroutine runs in the view model's scope on the IO
          // dispatcher, so this observer does not wait for it, and clearing the view model cancels
          // it.
          AddressFieldType addressFieldType = selection.getField();
          kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> AddressChangeCoroutineKt.addressChangeCoroutine(viewModel, addressFieldType, continuation));
        }
        return;
      }
    }
  }
}
