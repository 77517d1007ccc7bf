/*
 * Builds the view models for booking rating, the offer list and pairing finalization through
 * static factories that keep no state. Each factory rejects a null holder or application, then
 * passes its services on positionally and wraps a navigation object in action objects. Two of the
 * factories also need a view model owned by another screen. They read the current activity's
 * ViewModelStore and resolve that view model through a Lazy, so their actions can push events into
 * it: refreshing pickup state, or reporting a chosen trip offer. The pairing finalization factory
 * needs no activity, and its result is the type that LocationModules casts to when it looks that
 * view model up.
 */
package app.module;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import java.util.Objects;

import app.booking.actions.CustomFieldsViewModelProvider;
import app.booking.actions.DeliveryConfirmedAction;
import app.booking.actions.GoToStoreRatingPromptAction;
import actions.ModuleHolder;
import app.booking.actions.OfferListDismissedAction;
import app.booking.actions.OnTripOfferSelectedAction;
import app.booking.actions.RefreshAction;
import app.booking.actions.StateViewModelProvider;
import actions.ViewModelModule;
import app.activity.ActivityProvider;
import address.AddressRepository;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.BookingLoader;
import bookingdata.BookingDataSource;
import app.bookinghistory.FetchBookingHistoryDetailsUseCase;
import app.booking.remote.BookingRemoteSource;
import delivery.DeliveryRepository;
import app.booking.actions.DestinationViewModelGetter;
import app.di.ViewModelFactory;
import booking.fare.CurrentBookingFareUseCase;
import booking.fare.FareForOfferUseCase;
import app.format.FareFormatter;
import finalization.FinalizationNavigator;
import app.format.DecimalAmountFormatter;
import app.format.IntegerAmountFormatter;
import app.payment.stripe.NativePaymentMethodCreator;
import app.navigation3.AddressScreenPresenter;
import app.offer.OfferViewModelImpl;
import offers.OfferRepository;
import app.pairing.finalization.PairingFinalizationViewModelImpl;
import paymentcards.PaymentCardRepository;
import paymentmethod.PaymentMethodMapper;
import paymentsettings.PaymentSettingsRepository;
import pickup.PickupViewModel2;
import prebookdata.PrebookDataSource;
import payment.store.FlagStore;
import app.rating.BookingRatingViewModel;
import ratingdata.RatingRepository;
import app.ratingfeedback.FetchRatingFeedbacksUseCase;
import ride.RideRepository;
import app.validation.FieldValidator;

/**
 * Creates the view models of the booking rating, offer list and pairing
 * finalization screens.
 */
public final class NotificationModules {

    /** Factory for {@link BookingRatingViewModel}. */
    public static BookingRatingViewModel provideBookingRatingViewModel(
            ModuleHolder holder,
            Application application,
            ActivityProvider activityProvider,
            ViewModelFactory viewModelFactory,
            FetchBookingHistoryDetailsUseCase fetchBookingHistoryDetailsUseCase,
            RatingRepository ratingRepository,
            FieldValidator fieldValidator,
            TrackAnalyticsEventUseCase analyticsEventUseCase,
            DeliveryRepository deliveryRepository,
            FlagStore flagStore,
            AddressScreenPresenter addressScreenPresenter,
            FetchRatingFeedbacksUseCase fetchRatingFeedbacksUseCase) {
        // Throws NullPointerException if the holder is null, before the activity is touched.
        Objects.requireNonNull(holder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // A missing activity gives a null store on the next line instead of a crash at this point.
        ComponentActivity componentActivity = activityProvider.getActivity();
        ViewModelStore viewModelStore = componentActivity == null ? null : componentActivity.getViewModelStore();
        // The pickup view model is taken lazily from the current activity's store.
        kotlin.Lazy pickupViewModel$delegate = kotlin.LazyKt.lazy(new StateViewModelProvider(viewModelStore, viewModelFactory));
        // RefreshAction receives the PickupViewModel2 resolved from the activity's store. Because
        // getValue() runs while this argument list is built, the lookup happens inside this
        // factory call. A view model of another type fails here with ClassCastException.
        // DeliveryConfirmedAction and GoToStoreRatingPromptAction both wrap the one
        // addressScreenPresenter.
        return new BookingRatingViewModel(
                application,
                ratingRepository,
                fieldValidator,
                deliveryRepository,
                flagStore,
                fetchRatingFeedbacksUseCase,
                new DeliveryConfirmedAction(addressScreenPresenter),
                new RefreshAction((PickupViewModel2) ((kotlin.Lazy) pickupViewModel$delegate).getValue()),
                new GoToStoreRatingPromptAction(addressScreenPresenter),
                fetchBookingHistoryDetailsUseCase,
                analyticsEventUseCase);
    }

    /** Factory for {@link DestinationViewModelGetter}. */
    public static DestinationViewModelGetter provideDestinationViewModel(
            ViewModelModule holder,
            Application application,
            TrackAnalyticsEventUseCase analyticsEventUseCase,
            OfferRepository offerRepository,
            AddressRepository addressRepository,
            FareForOfferUseCase fareForOfferUseCase,
            RideRepository rideRepository,
            PrebookDataSource prebookDataSource,
            BookingDataSource bookingDataSource,
            FareFormatter fareFormatter,
            IntegerAmountFormatter integerAmountFormatter,
            DecimalAmountFormatter decimalAmountFormatter,
            AddressScreenPresenter addressScreenPresenter,
            ViewModelFactory viewModelFactory,
            ActivityProvider activityProvider) {
        // Fails with NullPointerException on a null holder, so none of the fifteen dependencies
        // are used in that case.
        Objects.requireNonNull(holder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // Returns null when no activity is current; that null is carried into the store lookup
        // rather than dereferenced.
        ComponentActivity componentActivity = activityProvider.getActivity();
        ViewModelStore viewModelStore = componentActivity == null ? null : componentActivity.getViewModelStore();
        // The offer view model is taken lazily from the current activity's store.
        kotlin.Lazy offerViewModel$delegate = kotlin.LazyKt.lazy(new CustomFieldsViewModelProvider(viewModelStore, viewModelFactory));
        // The offer view model is resolved through getValue() right here and cast to
        // OfferViewModelImpl, so the lookup runs during this call and a wrong type throws
        // ClassCastException. integerAmountFormatter must precede decimalAmountFormatter to match
        // the constructor's positional order. OfferListDismissedAction is the only navigation
        // hook, wrapping addressScreenPresenter.
        return new DestinationViewModelGetter(
                application,
                analyticsEventUseCase,
                offerRepository,
                addressRepository,
                fareForOfferUseCase,
                rideRepository,
                prebookDataSource,
                bookingDataSource,
                fareFormatter,
                integerAmountFormatter,
                decimalAmountFormatter,
                new OnTripOfferSelectedAction((OfferViewModelImpl) ((kotlin.Lazy) offerViewModel$delegate).getValue()),
                new OfferListDismissedAction(addressScreenPresenter));
    }

    /** Factory for {@link PairingFinalizationViewModelImpl}. */
    public static PairingFinalizationViewModelImpl providePairingFinalizationViewModel(
            EmptyNavigationRef holder,
            Application application,
            BookingRemoteSource bookingRemoteSource,
            PaymentSettingsRepository paymentSettingsRepository,
            TrackAnalyticsEventUseCase analyticsEventUseCase,
            PaymentMethodMapper paymentMethodMapper,
            CurrentBookingFareUseCase currentBookingFareUseCase,
            PaymentCardRepository paymentCardRepository,
            BookingLoader bookingLoader,
            NativePaymentMethodCreator nativePaymentMethodCreator,
            FareFormatter fareFormatter,
            FinalizationNavigator finalizationNavigator) {
        // A null holder throws NullPointerException before the view model is built.
        Objects.requireNonNull(holder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // The seven refs all wrap the same finalizationNavigator and are interleaved with
        // services. For example, paymentMethodMapper and paymentCardRepository sit between the
        // first two refs, which is not the order of this method's parameters. Keep the argument
        // order in step with the PairingFinalizationViewModelImpl constructor, since nothing here
        // needs the activity or its store.
        return new PairingFinalizationViewModelImpl(
                application,
                bookingRemoteSource,
                paymentSettingsRepository,
                analyticsEventUseCase,
                currentBookingFareUseCase,
                fareFormatter,
                new PairingFinalizationPaymentMethodRef(finalizationNavigator),
                paymentMethodMapper,
                paymentCardRepository,
                new PairingFinalizationCardRef(finalizationNavigator),
                bookingLoader,
                nativePaymentMethodCreator,
                new PairingFinalizationAddCardRef(finalizationNavigator),
                new PairingFinalizationEditCardRef(finalizationNavigator),
                new PairingFinalizationCardActionsRef(finalizationNavigator),
                new PairingFinalizationAuthorizationRef(finalizationNavigator),
                new PairingFinalizationDismissedRef(finalizationNavigator));
    }
}
