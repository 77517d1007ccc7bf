/*
 * Static factory methods build view models for payment selection, pre-booking ride details, card
 * pairing and pre-booking destination address. Each fails fast on a null module or application,
 * then passes its collaborators to the constructor by position, together with callbacks that wrap
 * a screen presenter or a peer view model. The payment and pairing methods resolve their peer view
 * model through the current activity's view model store, using a Lazy that is read at once. The
 * destination-address method instead receives its PrebookingRideDetailsViewModel as an argument;
 * that is the type the ride-details method here constructs.
 */
package app.module;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.activity.ActivityProvider;
import address2.AddressUseCase;
import address.autocomplete.AddressAutoCompleteSource;
import app.address.history.AddressHistorySource;
import saveaddress.SaveAddressUseCase;
import app.booking.search.PrebookingDestinationAddressViewModel;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.auth4.AuthGateway;
import app.booking.actions.CreateFavouriteRef;
import app.booking.actions.DeliveryAddressDismissedRef;
import app.booking.actions.DeliveryOrderViewModelLazy;
import app.booking.actions.DestinationAddressSetRef;
import app.booking.actions.FavouriteActionsThirdRef;
import app.booking.actions.GoToAddCreditCardNavigationFunction;
import app.booking.actions.GoToCreditCardActionsRef;
import app.booking.actions.ModuleHost;
import app.booking.actions.NavigationHost;
import app.booking.actions.OnEditCardDismissedCopyAction;
import app.booking.actions.OnPaymentMethodUpdatedAction;
import app.booking.actions.PaymentDismissedFunction;
import app.booking.actions.PaymentSelectedFunction;
import app.booking.actions.PlaceholderWiring;
import app.booking.actions.ProfileViewModelProvider;
import booking.fare.CurrentBookingFareUseCase;
import app.booking.remote.BookingRemoteSource;
import app.booking3.UpdateBookingUseCase;
import app.card.edit.CreditCardUseCase;
import app.card.validation.CardValidator;
import app.coupon.CouponSource;
import app.delivery2.DeliveryOrderViewModel;
import app.di.ViewModelFactory;
import app.format.FareFormatter;
import finalization.FinalizationNavigator;
import app.format.DateFormatter;
import app.format.DecimalAmountFormatter;
import app.locale.GetLocaleListUseCase;
import app.locale.postal.GetLocalePostalCodeDescriptorUseCase;
import app.navigation3.AddressScreenPresenter;
import app.navigation3.FavouritesScreenPresenter;
import viewmodel.OfferViewModel;
import app.pairing.PairingAltViewModel;
import app.pairing.lookup.PairingIntentLookup;
import app.payment.card.PaymentCardRepository;
import paymentmethods.FetchPaymentMethodsUseCase;
import app.payment3.PaymentViewModel;
import app.payment5.SaveCreditCardPort;
import app.payments.DeleteCreditCardUseCase;
import app.prebooking.PrebookingRideDetailsViewModel;
import app.prebooking.config.PrebookingConfig;
import app.prebooking.mapping.PrebookingMapper2;
import app.prebooking.policy.PrebookingPolicyRef;
import app.prebooking.source.PrebookingSourceRef;
import app.delivery3.UseCase;

import java.util.Objects;

public final class EditProviders {
    /**
     * Payment selection is bound to a DeliveryOrderViewModel taken from the activity store. The
     * dismissed, add-card and card-actions callbacks wrap favouritesScreenPresenter. useCase goes
     * second to last, just before the card-actions callback.
     */
    public static PaymentViewModel providePaymentViewModel(ModuleHost module, Application application, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, FetchPaymentMethodsUseCase fetchPaymentMethodsUseCase, PaymentCardRepository paymentCardRepository, DeleteCreditCardUseCase deleteCreditCardUseCase, FavouritesScreenPresenter favouritesScreenPresenter, ViewModelFactory viewModelFactory, ActivityProvider activityProvider, UseCase useCase) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // View model shared through the current activity's store
        ComponentActivity activity = activityProvider.getActivity();
        // Without a current activity the store is null, and it is forwarded unchanged.
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        // The Lazy is read right away on the next line, so the DeliveryOrderViewModel is resolved
        // during this call. The cast throws ClassCastException on any other type.
        kotlin.Lazy deliveryOrderViewModelLazy = kotlin.LazyKt.lazy(new DeliveryOrderViewModelLazy(viewModelStore, viewModelFactory));
        return new PaymentViewModel(application, trackAnalyticsEventUseCase, fetchPaymentMethodsUseCase, paymentCardRepository, deleteCreditCardUseCase, new PaymentSelectedFunction((DeliveryOrderViewModel) ((kotlin.Lazy) deliveryOrderViewModelLazy).getValue()), new PaymentDismissedFunction(favouritesScreenPresenter), new GoToAddCreditCardNavigationFunction(favouritesScreenPresenter), useCase, new GoToCreditCardActionsRef(favouritesScreenPresenter));
    }

    /**
     * The constructor order differs widely from these parameters; for example,
     * updateBookingUseCase moves to fourth and bookingRemoteSource follows
     * currentBookingFareUseCase. dateFormatter goes second and dateFormatter2 follows
     * fareFormatter. Because the two share a type, swapping them would still compile.
     */
    public static PrebookingRideDetailsViewModel providePrebookingRideDetailsViewModel(EmptyNavigationRef module, Application application, AddressScreenPresenter addressScreenPresenter, DateFormatter dateFormatter, PrebookingSourceRef prebookingSourceRef, PrebookingPolicyRef prebookingPolicyRef, PrebookingConfig prebookingConfig, BookingRemoteSource bookingRemoteSource, PrebookingMapper2 prebookingMapper2, CouponSource couponSource, AddressUseCase addressUseCase, UseCase useCase, FareFormatter fareFormatter, DateFormatter dateFormatter2, CurrentBookingFareUseCase currentBookingFareUseCase, AuthGateway authGateway, UpdateBookingUseCase updateBookingUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, DecimalAmountFormatter decimalAmountFormatter) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // Nine navigation callbacks are each built around the same addressScreenPresenter, and
        // they precede the analytics use case, which comes last.
        return new PrebookingRideDetailsViewModel(application, dateFormatter, prebookingSourceRef, updateBookingUseCase, prebookingMapper2, prebookingConfig, prebookingPolicyRef, couponSource, addressUseCase, useCase, currentBookingFareUseCase, bookingRemoteSource, authGateway, fareFormatter, dateFormatter2, decimalAmountFormatter, new GoToEditPrebookingDateSelectionBookingRef(addressScreenPresenter), new GoToSetPickupAddressBookingRef(addressScreenPresenter), new GoToSetDestinationAddressBookingRef(addressScreenPresenter), new GoToSetViaAddressBookingRef(addressScreenPresenter), new GoToEditPrebookingFlightInfoSelectionBookingRef(addressScreenPresenter), new GoToEditPrebookingVehicleSelectionRef(addressScreenPresenter), new GoToPrebookingConfirmationCancellationReasonsBookingRef(addressScreenPresenter), new PreBookingUpdateSucceededRef(addressScreenPresenter), new OnBackFromEditPrebookingBookingRef(addressScreenPresenter), trackAnalyticsEventUseCase);
    }

    /**
     * In the constructor, saveCreditCardPort moves to after creditCardUseCase. Payment-method
     * updates go to a view model from the activity store, and dismissal goes through
     * finalizationNavigator.
     */
    public static PairingAltViewModel providePairingAltViewModel(PlaceholderWiring module, Application application, SaveCreditCardPort saveCreditCardPort, PairingIntentLookup pairingIntentLookup, GetLocaleListUseCase getLocaleListUseCase, CardValidator cardValidator, GetLocalePostalCodeDescriptorUseCase getLocalePostalCodeDescriptorUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, CreditCardUseCase creditCardUseCase, ViewModelFactory viewModelFactory, ActivityProvider activityProvider, FinalizationNavigator finalizationNavigator) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // View model shared through the current activity's store
        ComponentActivity activity = activityProvider.getActivity();
        // A null store, from no current activity, is passed on unchanged.
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        // The value is read immediately below and cast to OfferViewModel; a different type throws
        // ClassCastException.
        kotlin.Lazy offerViewModelLazy = kotlin.LazyKt.lazy(new ProfileViewModelProvider(viewModelStore, viewModelFactory));
        return new PairingAltViewModel(application, pairingIntentLookup, getLocaleListUseCase, cardValidator, getLocalePostalCodeDescriptorUseCase, creditCardUseCase, saveCreditCardPort, trackAnalyticsEventUseCase, new OnPaymentMethodUpdatedAction((OfferViewModel) ((kotlin.Lazy) offerViewModelLazy).getValue()), new OnEditCardDismissedCopyAction(finalizationNavigator));
    }

    /**
     * prebookingRideDetailsViewModel comes from the caller rather than the activity store, so it
     * is the caller's instance that the address-set callback updates.
     */
    public static PrebookingDestinationAddressViewModel providePrebookingDestinationAddressViewModel(NavigationHost module, Application application, AddressAutoCompleteSource addressAutoCompleteSource, AddressHistorySource addressHistorySource, SaveAddressUseCase saveAddressUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, PrebookingRideDetailsViewModel prebookingRideDetailsViewModel, FavouritesScreenPresenter favouritesScreenPresenter) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // A null argument throws NullPointerException, but the message names
        // editPrebookingConfirmationViewModel rather than this parameter.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prebookingRideDetailsViewModel, "editPrebookingConfirmationViewModel");
        // The three navigation callbacks share favouritesScreenPresenter.
        // DestinationAddressSetRef, wrapping the ride-details view model, is the final argument.
        return new PrebookingDestinationAddressViewModel(application, addressAutoCompleteSource, addressHistorySource, new DeliveryAddressDismissedRef(favouritesScreenPresenter), new CreateFavouriteRef(favouritesScreenPresenter), new FavouriteActionsThirdRef(favouritesScreenPresenter), trackAnalyticsEventUseCase, saveAddressUseCase, new DestinationAddressSetRef(prebookingRideDetailsViewModel));
    }
}
