/*
 * Static factory methods build the pickup-drivers, card-pairing and delivery pickup-address view
 * models. Each fails fast on a null module or application, then constructs the view model with
 * callbacks. Those callbacks wrap favouritesScreenPresenter, finalizationNavigator or a peer view
 * model. The pickup-drivers and pairing methods resolve their peer from the current activity's
 * view model store through a Lazy that is read at once. The pickup-address method takes its
 * DeliveryOrderViewModel as an argument.
 */
package app.module;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.activity.ActivityProvider;
import address.autocomplete.AddressAutoCompleteSource;
import app.address.history.AddressHistorySource;
import saveaddress.SaveAddressUseCase;
import app.booking.search.DeliveryPickupAddressViewModel;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.DateDismissedAction;
import app.booking.actions.DatePickerNavigation;
import app.booking.actions.DateSelectedAction;
import app.booking.actions.FavouriteActionsFromFavouritesRef;
import app.booking.actions.GoToCreateFavouriteFromDeliveryPickupRef;
import app.booking.actions.ModuleHost;
import app.booking.actions.NavigationHost;
import app.booking.actions.ObtainOfferViewModel;
import app.booking.actions.OnEditCardDismissedAction;
import app.booking.actions.OnPickupAddressDismissedRef;
import app.booking.actions.OnPickupAddressSetRef;
import app.booking.actions.PaymentSheetMethodUpdatedAction;
import app.booking.actions.PaymentViewModelGetter;
import app.booking.actions.PlaceholderWiring;
import app.booking.actions.TimePickerNavigation;
import app.booking.settings.BookingSettings;
import app.card.edit.CreditCardUseCase;
import app.card.validation.CardValidator;
import app.delivery2.DeliveryOrderViewModel;
import app.di.ViewModelFactory;
import finalization.FinalizationNavigator;
import app.format.DateFormatter;
import app.locale.GetLocaleListUseCase;
import app.locale.postal.GetLocalePostalCodeDescriptorUseCase;
import app.navigation3.FavouritesScreenPresenter;
import app.pairing.PairingViewModel;
import app.pairing.finalization.PairingFinalizationViewModelImpl;
import app.pairing.lookup.PairingIntentLookup;
import app.payment5.SaveCreditCardPort;
import app.pickup.drivers.PickupDriversViewModel;
import app.pickup.policy.PickupPolicy;
import app.pickup.source.PickupSource;

import java.util.Objects;

public final class OrderProviders {
    /**
     * The two DateFormatter parameters keep the same order in the constructor, second and third;
     * since their types match, a swap would compile unnoticed. The date picker, time picker and
     * date-dismissed callbacks share favouritesScreenPresenter. Only date selection reaches the
     * DeliveryOrderViewModel from the store.
     */
    public static PickupDriversViewModel providePickupDriversViewModel(ModuleHost module, Application application, DateFormatter dateFormatter, DateFormatter dateFormatter2, FavouritesScreenPresenter favouritesScreenPresenter, BookingSettings bookingSettings, PickupSource pickupSource, PickupPolicy pickupPolicy, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, ViewModelFactory viewModelFactory, ActivityProvider activityProvider) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // View model shared through the current activity's store
        ComponentActivity activity = activityProvider.getActivity();
        // Without a current activity the store is null, and it goes to the initializer unchanged.
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        // Reading the Lazy on the next line runs the initializer within this call. The result is
        // cast to DeliveryOrderViewModel, and any other type throws ClassCastException.
        kotlin.Lazy deliveryOrderViewModelLazy = kotlin.LazyKt.lazy(new PaymentViewModelGetter(viewModelStore, viewModelFactory));
        return new PickupDriversViewModel(application, dateFormatter, dateFormatter2, new DatePickerNavigation(favouritesScreenPresenter), new TimePickerNavigation(favouritesScreenPresenter), bookingSettings, pickupSource, pickupPolicy, trackAnalyticsEventUseCase, new DateSelectedAction((DeliveryOrderViewModel) ((kotlin.Lazy) deliveryOrderViewModelLazy).getValue()), new DateDismissedAction(favouritesScreenPresenter));
    }

    /**
     * The parameters match providePairingAltViewModel in EditProviders. Here, however, the update
     * callback is bound to a PairingFinalizationViewModelImpl and dismissal uses
     * OnEditCardDismissedAction. saveCreditCardPort again moves to after creditCardUseCase in the
     * constructor.
     */
    public static PairingViewModel providePairingViewModel(PlaceholderWiring module, Application application, SaveCreditCardPort saveCreditCardPort, PairingIntentLookup pairingIntentLookup, GetLocaleListUseCase getLocaleListUseCase, CardValidator cardValidator, GetLocalePostalCodeDescriptorUseCase getLocalePostalCodeDescriptorUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, CreditCardUseCase creditCardUseCase, ViewModelFactory viewModelFactory, ActivityProvider activityProvider, FinalizationNavigator finalizationNavigator) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // View model shared through the current activity's store
        ComponentActivity activity = activityProvider.getActivity();
        // A null store, from no current activity, is forwarded unchanged.
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        // The value is read right away below and cast to PairingFinalizationViewModelImpl; a
        // mismatch throws ClassCastException.
        kotlin.Lazy finalizationViewModelLazy = kotlin.LazyKt.lazy(new ObtainOfferViewModel(viewModelStore, viewModelFactory));
        return new PairingViewModel(application, pairingIntentLookup, getLocaleListUseCase, cardValidator, getLocalePostalCodeDescriptorUseCase, creditCardUseCase, saveCreditCardPort, trackAnalyticsEventUseCase, new PaymentSheetMethodUpdatedAction((PairingFinalizationViewModelImpl) ((kotlin.Lazy) finalizationViewModelLazy).getValue()), new OnEditCardDismissedAction(finalizationNavigator));
    }

    /**
     * deliveryOrderViewModel comes from the caller. Pickup-address results are therefore applied
     * to that instance through the final OnPickupAddressSetRef argument.
     */
    public static DeliveryPickupAddressViewModel provideDeliveryPickupAddressViewModel(NavigationHost module, Application application, AddressAutoCompleteSource addressAutoCompleteSource, AddressHistorySource addressHistorySource, SaveAddressUseCase saveAddressUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, DeliveryOrderViewModel deliveryOrderViewModel, FavouritesScreenPresenter favouritesScreenPresenter) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // A null deliveryOrderViewModel throws NullPointerException naming it, before any callback
        // is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryOrderViewModel, "deliveryOrderViewModel");
        return new DeliveryPickupAddressViewModel(application, addressAutoCompleteSource, addressHistorySource, new OnPickupAddressDismissedRef(favouritesScreenPresenter), new GoToCreateFavouriteFromDeliveryPickupRef(favouritesScreenPresenter), new FavouriteActionsFromFavouritesRef(favouritesScreenPresenter), trackAnalyticsEventUseCase, saveAddressUseCase, new OnPickupAddressSetRef(deliveryOrderViewModel));
    }
}
