/*
 * Dispatches a LiveData emission by construction-time type. Type 0 asks the booking activity's map
 * view for its map with the new map settings, type 1 refreshes the delivery pickup search view
 * model, and type 2 refreshes the offer whatever the value. Any other type handles a pickup event
 * on the pickup address fragment. The LiveEvent branches act only when takeContent returns
 * non-null.
 */
package app.booking.callbacks;

import app.booking.bindings.BookingActivityBinding;
import app.booking.search.DeliveryPickupAddressViewModel;
import app.di.BaseViewModelFragment2;
import app.focus.FocusTarget;
import app.map.settings.MapSettingsUpdate;
import app.net.resource.LiveEvent;
import app.offer.OfferViewModelImpl;
import app.pickupaddress.CloseSignal;
import app.pickupaddress.PickupAddressViewModel;
import app.pickupaddress.PickupMarkerClickCoroutine;
import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.address.search.SearchDeliveryPickupAddressFragment;
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;
import app.map.marker.MapSettingsModel;

public final class MapAddressObserver implements androidx.lifecycle.Observer {
  public final int type;
  public final Object target;

  public MapAddressObserver(Object obj, int i) {
    this.type = i;
    this.target = obj;
  }

  @Override
  public final void onChanged(Object obj) {
         switch (type) {
      case 0: {
        BookingActivity activity = (BookingActivity) this.target;
        LiveEvent event = (LiveEvent) obj;
        MapSettingsUpdate update = (MapSettingsUpdate) event.takeContent();
        if (update != null) {
          MapSettingsModel mapSettings = update.mapSettings;
          BookingActivityBinding binding = activity.binding;
          // getMapAsync hands the map later to BookingMapReadyCallback, which carries these
          // settings; when the settings are null, that callback skips the camera move.
          binding.mapView.getMapAsync(new BookingMapReadyCallback(activity, mapSettings));
        }
        return;
      }
      case 1: {
        BaseViewModelFragment2 fragment = (SearchDeliveryPickupAddressFragment) this.target;
        LiveEvent event = (LiveEvent) obj;
        if (event.takeContent() != null) {
          ((DeliveryPickupAddressViewModel) fragment.getViewModel()).refresh();
        }
        return;
      }
      case 2: {
        OfferViewModelImpl viewModel = (OfferViewModelImpl) this.target;
        viewModel.refreshOffer();
        return;
      }
      default: {
        BaseViewModelFragment2 fragment = (PickupAddressFragment) this.target;
        LiveEvent event = (LiveEvent) obj;
        if (event.takeContent() != null) {
          // Steps run in this order: PickupMarkerClickCoroutine is passed to x with the view
          // model's scope and the IO dispatcher, focus is set to PICKUP before refreshAddress
          // runs, and the CloseSignal event is posted last.
          PickupAddressViewModel viewModel = (PickupAddressViewModel) fragment.getViewModel();
          i6.f_2.x(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), 0, new PickupMarkerClickCoroutine(viewModel, null), 2, null);
          viewModel.focusTarget = FocusTarget.PICKUP;
          viewModel.refreshAddress();
          // postValue hands the event to the main thread, so closeEvent observers see it after
          // this callback returns, not during it.
          viewModel.closeEvent.postValue(new LiveEvent<>(CloseSignal.INSTANCE));
        }
        return;
      }
    }
  }
}
