/*
 * Static factory methods build the delivery-flow view models: custom cancellation reason, delivery
 * order, vehicle details and delivery destination address. Each one fails fast on a null module or
 * application, then constructs its view model. Navigation callbacks wrap one shared presenter or
 * coordinator, and the result or update callbacks wrap a peer view model. The vehicle-details
 * method takes that peer from the current activity's view model store, through a Lazy that is read
 * immediately. The destination-address method receives the DeliveryOrderViewModel as an argument
 * instead. That same view model type is what the delivery order method here produces, so the two
 * screens are linked through it.
 */
package app.module;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.activity.ActivityProvider;
import address.autocomplete.AddressAutoCompleteSource;
import app.address.history.AddressHistorySource;
import saveaddress.SaveAddressUseCase;
import app.booking.search.DeliveryDestinationAddressViewModel;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.BookingTimePickerRef;
import app.booking.actions.DeliveryAddressDismissedFunction;
import app.booking.actions.DeliveryAddressSetFunction;
import app.booking.actions.EndRideCoroutineAction;
import app.booking.actions.CaltaRixDismissedAction;
import app.booking.actions.CaltaRixSubmittedAltRef;
import app.booking.actions.CaltaRixSubmittedRef;
import app.booking.actions.GoToCreateFavouriteFromDeliveryDestinationRef;
import app.booking.actions.GoToFavouriteActionsFromDeliveryDestinationRef;
import app.booking.actions.ModuleHost;
import app.booking.actions.NavigationHost;
import app.booking.actions.PlaceholderWiring;
import app.booking.actions.ViewModelResolverThree;
import booking.fare.CurrentBookingFareUseCase;
import app.booking.BookingLoader;
import app.booking.settings.BookingSettings;
import app.cancellation.CustomCancellationReasonViewModel;
import app.card.validation.LocaleCheck;
import app.coupon.CouponSource;
import app.delivery2.DeliveryOrderViewModel;
import booking.delivery.SaveCurrentDeliveryInfoUseCase;
import app.delivery.location.DeliveryLocationSource;
import app.di.ViewModelFactory;
import app.format.FareFormatter;
import app.flags.FlagChecker;
import app.format.DateFormatter;
import app.navigation3.AddressScreenPresenter;
import app.navigation3.FavouritesScreenPresenter;
import app.offer.OfferViewModelImpl;
import ixmelix.OfferFetcher;
import app.payment.PaymentMethodMapper;
import app.payment.card.PaymentCardRepository;
import app.payment.stripe.NativePaymentMethodCreator;
import app.prebooking.config.PrebookingConfig;
import app.prebooking.repository.PrebookingRepository;
import elnovia.navigation.ElnoViaCoordinator;
import app.state.StateHandle;
import app.delivery3.UseCase;
import app.validation.name.NameValidator;
import app.vehicle.VehicleDetailsViewModel;

import java.util.Objects;

public final class DeliveryProviders {
    /**
     * The end-ride callback wraps elnoViaCoordinator and sits second in the constructor, ahead of
     * localeCheck.
     */
    public static CustomCancellationReasonViewModel provideCustomCancellationReasonViewModel(ModuleHost module, Application application, ElnoViaCoordinator elnoViaCoordinator, LocaleCheck localeCheck, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new CustomCancellationReasonViewModel(application, new EndRideCoroutineAction(elnoViaCoordinator), localeCheck, trackAnalyticsEventUseCase);
    }

    /**
     * All eight navigation callbacks are new objects around the same favouritesScreenPresenter,
     * appended after the formatters. Arguments are passed by position in an order that differs
     * from the parameters: useCase moves to after bookingSettings, so paymentCardRepository
     * directly follows paymentMethodMapper.
     */
    public static DeliveryOrderViewModel provideDeliveryOrderViewModel(EmptyNavigationRef module, Application application, OfferFetcher offerFetcher, CouponSource couponSource, DeliveryLocationSource deliveryLocationSource, CurrentBookingFareUseCase currentBookingFareUseCase, PaymentMethodMapper paymentMethodMapper, UseCase useCase, PaymentCardRepository paymentCardRepository, SaveCurrentDeliveryInfoUseCase saveCurrentDeliveryInfoUseCase, BookingLoader loader, NativePaymentMethodCreator nativePaymentMethodCreator, BookingSettings bookingSettings, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, FareFormatter fareFormatter, FavouritesScreenPresenter favouritesScreenPresenter, DateFormatter dateFormatter) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new DeliveryOrderViewModel(application, offerFetcher, couponSource, deliveryLocationSource, currentBookingFareUseCase, paymentMethodMapper, paymentCardRepository, saveCurrentDeliveryInfoUseCase, loader, nativePaymentMethodCreator, bookingSettings, useCase, trackAnalyticsEventUseCase, fareFormatter, dateFormatter, new GoToSetPickupAddressDeliveryRef(favouritesScreenPresenter), new GoToSetDeliveryAddressDeliveryRef(favouritesScreenPresenter), new GoToPaymentSelectorDeliveryRef(favouritesScreenPresenter), new GoToEditCardPaymentValidationDeliveryRef(favouritesScreenPresenter), new GoToPaymentAuthorizationDeliveryRef(favouritesScreenPresenter), new OnDeliveryConfirmedDeliveryRef(favouritesScreenPresenter), new GoToDateSelectionDeliveryRef(favouritesScreenPresenter), new OnDeliveryOrderDismissedDeliveryRef(favouritesScreenPresenter));
    }

    /**
     * The constructor takes prebookingRepository before bookingSettings, prebookingConfig and
     * flagChecker, which differs from this method's parameter order. Edits must keep the
     * constructor's positions.
     */
    public static VehicleDetailsViewModel provideVehicleDetailsViewModel(PlaceholderWiring module, Application application, DateFormatter dateFormatter, NameValidator nameValidator, PrebookingConfig prebookingConfig, BookingSettings bookingSettings, PrebookingRepository prebookingRepository, FlagChecker flagChecker, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, AddressScreenPresenter addressScreenPresenter, ViewModelFactory viewModelFactory, ActivityProvider activityProvider, StateHandle savedStateHandle) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // View model shared through the current activity's store
        ComponentActivity activity = activityProvider.getActivity();
        // A missing activity yields a null store, which is passed on unchanged.
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        // The Lazy is read in the next statement, so the initializer runs during this call.
        kotlin.Lazy offerViewModelLazy = kotlin.LazyKt.lazy(new ViewModelResolverThree(viewModelStore, viewModelFactory));
        // getValue is called twice on the same Lazy. The second call returns the cached result, so
        // CaltaRixSubmittedRef and CaltaRixSubmittedAltRef both wrap one OfferViewModelImpl. A
        // non-matching type throws ClassCastException on the first cast.
        return new VehicleDetailsViewModel(application, dateFormatter, nameValidator, prebookingRepository, bookingSettings, prebookingConfig, flagChecker, new BookingTimePickerRef(addressScreenPresenter), new CaltaRixSubmittedRef((OfferViewModelImpl) ((kotlin.Lazy) offerViewModelLazy).getValue()), new CaltaRixSubmittedAltRef((OfferViewModelImpl) ((kotlin.Lazy) offerViewModelLazy).getValue()), new CaltaRixDismissedAction(addressScreenPresenter), trackAnalyticsEventUseCase, savedStateHandle);
    }

    /**
     * deliveryOrderViewModel arrives as a parameter here, not from the activity store, so the
     * caller decides which instance address changes reach.
     */
    public static DeliveryDestinationAddressViewModel provideDeliveryDestinationAddressViewModel(NavigationHost module, Application application, AddressAutoCompleteSource addressAutoCompleteSource, AddressHistorySource addressHistorySource, SaveAddressUseCase saveAddressUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, DeliveryOrderViewModel deliveryOrderViewModel, FavouritesScreenPresenter favouritesScreenPresenter) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // A null deliveryOrderViewModel fails here with its name in the message, before
        // DeliveryAddressSetFunction could capture it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryOrderViewModel, "deliveryOrderViewModel");
        // The three navigation callbacks share favouritesScreenPresenter. The address-set callback
        // comes last, after saveAddressUseCase.
        return new DeliveryDestinationAddressViewModel(application, addressAutoCompleteSource, addressHistorySource, new DeliveryAddressDismissedFunction(favouritesScreenPresenter), new GoToCreateFavouriteFromDeliveryDestinationRef(favouritesScreenPresenter), new GoToFavouriteActionsFromDeliveryDestinationRef(favouritesScreenPresenter), trackAnalyticsEventUseCase, saveAddressUseCase, new DeliveryAddressSetFunction(deliveryOrderViewModel));
    }
}
