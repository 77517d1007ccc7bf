/*
 * Builds the view models for driver search, the pre-booking date and time picker, the offer screen
 * and waiting for confirmation, each through a stateless static factory. Each factory rejects a
 * null holder or application, then hands the services to the view model constructor by position.
 * Navigation is given as action objects that wrap a single shared object. In the two ElnoVia
 * factories this is the coordinator; in the other two it is addressScreenPresenter. Only the date
 * picker factory needs another screen's view model. It resolves the offer view model from the
 * current activity's ViewModelStore so that a picked date is passed to it. Several parameters
 * share a type, so their order in each constructor call is what keeps them apart.
 */
package app.module;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import java.util.Objects;

import app.booking.actions.AssigningDriverCancellationReasonsRef;
import app.booking.actions.BookingDatePickerRef;
import app.booking.actions.BookingTimePickerAltRef;
import app.booking.actions.DateDismissedRef;
import app.booking.actions.DateSelectedRef;
import app.booking.actions.EndTripFunction;
import app.booking.actions.GoToNotificationsPermissionPromptFunction;
import actions.ModuleHolder;
import app.booking.actions.NotificationsPermissionPromptRef;
import app.booking.actions.ObtainTripViewModel;
import app.booking.actions.RideEndAltRef;
import app.booking.actions.ElnoViaStepRef;
import app.booking.actions.UpdateElnoViaStepFunction;
import actions.ViewModelModule;
import app.booking.actions.WaitingConfirmationCancellationReasonsAction;
import app.activity.ActivityProvider;
import address.AddressRepository;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.BookingLoader;
import bookingdata.BookingDataSource;
import bookingdate.BookingDateStore;
import elnovia.navigation.ElnoViaCoordinator;
import app.di.ViewModelFactory;
import dispatchers.DispatcherProvider;
import driver.DriverRepository;
import booking3.EtaSaveUseCase;
import booking.fare.CurrentBookingFareUseCase;
import booking.fare.FareForOfferUseCase;
import app.format.FareFormatter;
import app.format.DateFormatter;
import app.format.DecimalAmountFormatter;
import app.format.IntegerAmountFormatter;
import location.LocationRepository;
import app.payment.stripe.NativePaymentMethodCreator;
import app.navigation3.AddressScreenPresenter;
import booking.notes.HasCurrentAlraVelUseCase;
import app.offer.OfferViewModelImpl;
import paymentcards.PaymentCardRepository;
import paymentmethod.PaymentMethodMapper;
import paymentsettings.PaymentSettingsRepository;
import prebook.PreBookDateTimePickerViewModel;
import prebookdata.PrebookDataSource;
import prebooking.PrebookRepository;
import payment.store.FlagStore;
import preferences.PreferenceStore;
import ride.RideRepository;
import app.elnovia.presentation.SearchDriverViewModel;
import app.elnovia.presentation.WaitingConfirmationViewModel;
import app.delivery3.UseCase;

/**
 * Creates the view models of the driver search, pre-booking date picker,
 * offer and waiting confirmation screens.
 */
public final class PlaybackModules {

    /** Factory for {@link SearchDriverViewModel}. */
    public static SearchDriverViewModel provideSearchDriverViewModel(
            ModuleHolder holder,
            Application application,
            DispatcherProvider searchDispatchers,
            DispatcherProvider ioDispatchers,
            LocationRepository locationRepository,
            ElnoViaCoordinator coordinator,
            TrackAnalyticsEventUseCase analyticsEventUseCase,
            DecimalAmountFormatter decimalAmountFormatter,
            PreferenceStore preferenceStore) {
        // Throws NullPointerException if the holder is null, so construction never starts without
        // it.
        Objects.requireNonNull(holder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // searchDispatchers is passed before ioDispatchers. Both are DispatcherProvider, so the
        // compiler cannot catch a swap, and waiting confirmation below takes them in the opposite
        // order. The four action refs all wrap the same coordinator, so every step change from
        // driver search goes through it.
        return new SearchDriverViewModel(
                application,
                searchDispatchers,
                ioDispatchers,
                locationRepository,
                decimalAmountFormatter,
                new AssigningDriverCancellationReasonsRef(coordinator),
                new RideEndAltRef(coordinator),
                new ElnoViaStepRef(coordinator),
                new NotificationsPermissionPromptRef(coordinator),
                preferenceStore,
                analyticsEventUseCase);
    }

    /** Factory for {@link PreBookDateTimePickerViewModel}. */
    public static PreBookDateTimePickerViewModel providePreBookDateTimePickerViewModel(
            ViewModelModule holder,
            Application application,
            DateFormatter dateFormatter,
            DateFormatter timeFormatter,
            AddressScreenPresenter addressScreenPresenter,
            PrebookDataSource prebookDataSource,
            PrebookRepository prebookRepository,
            BookingDateStore bookingDateStore,
            TrackAnalyticsEventUseCase analyticsEventUseCase,
            ViewModelFactory viewModelFactory,
            ActivityProvider activityProvider) {
        // A null holder throws NullPointerException before the activity is read.
        Objects.requireNonNull(holder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // Yields null when no activity is current; the next line maps that to a null store.
        ComponentActivity componentActivity = activityProvider.getActivity();
        ViewModelStore viewModelStore = componentActivity == null ? null : componentActivity.getViewModelStore();
        // The offer view model is taken lazily from the current activity's store.
        kotlin.Lazy offerViewModel$delegate = kotlin.LazyKt.lazy(new ObtainTripViewModel(viewModelStore, viewModelFactory));
        // dateFormatter comes before timeFormatter, and both are DateFormatter, so only their
        // position tells them apart. DateSelectedRef gets the OfferViewModelImpl resolved through
        // getValue() during this call; a provider returning another type throws ClassCastException
        // here. The remaining three refs wrap addressScreenPresenter.
        return new PreBookDateTimePickerViewModel(
                application,
                dateFormatter,
                timeFormatter,
                new BookingDatePickerRef(addressScreenPresenter),
                new BookingTimePickerAltRef(addressScreenPresenter),
                prebookDataSource,
                prebookRepository,
                bookingDateStore,
                analyticsEventUseCase,
                new DateSelectedRef((OfferViewModelImpl) ((kotlin.Lazy) offerViewModel$delegate).getValue()),
                new DateDismissedRef(addressScreenPresenter));
    }

    /** Factory for {@link OfferViewModelImpl}. */
    public static OfferViewModelImpl provideOfferViewModel(
            EmptyNavigationRef holder,
            Application application,
            AddressRepository addressRepository,
            BookingDataSource bookingDataSource,
            DriverRepository driverRepository,
            PaymentMethodMapper paymentMethodMapper,
            PaymentCardRepository paymentCardRepository,
            FareForOfferUseCase fareForOfferUseCase,
            EtaSaveUseCase etaSaveUseCase,
            HasCurrentAlraVelUseCase hasCurrentAlraVelUseCase,
            PrebookDataSource prebookDataSource,
            RideRepository rideRepository,
            BookingLoader bookingLoader,
            TrackAnalyticsEventUseCase analyticsEventUseCase,
            UseCase useCase,
            UseCase useCase2,
            PreferenceStore preferenceStore,
            PaymentSettingsRepository paymentSettingsRepository,
            FareFormatter fareFormatter,
            DateFormatter dateFormatter,
            IntegerAmountFormatter integerAmountFormatter,
            DecimalAmountFormatter decimalAmountFormatter,
            FlagStore flagStore,
            NativePaymentMethodCreator nativePaymentMethodCreator,
            AddressScreenPresenter addressScreenPresenter,
            FlagStore flagStore2) {
        // Throws NullPointerException on a null holder before any of the twenty-five other
        // dependencies are used.
        Objects.requireNonNull(holder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // This is the type that the date picker factory above, and SearchModules' payment card
        // factory, cast their resolved offer view model to. Same-typed arguments are matched only
        // by position. useCase goes before useCase2. flagStore2 goes after preferenceStore, while
        // flagStore comes later, after decimalAmountFormatter. Keep these slots in step with the
        // OfferViewModelImpl constructor. All twelve navigation refs at the end wrap the one
        // addressScreenPresenter, so every screen change from the offer screen is routed through
        // it.
        return new OfferViewModelImpl(
                application,
                addressRepository,
                bookingDataSource,
                driverRepository,
                paymentMethodMapper,
                paymentCardRepository,
                fareForOfferUseCase,
                etaSaveUseCase,
                hasCurrentAlraVelUseCase,
                prebookDataSource,
                rideRepository,
                bookingLoader,
                analyticsEventUseCase,
                useCase,
                useCase2,
                preferenceStore,
                flagStore2,
                paymentSettingsRepository,
                fareFormatter,
                dateFormatter,
                integerAmountFormatter,
                decimalAmountFormatter,
                flagStore,
                nativePaymentMethodCreator,
                new GoToAddressFromOfferBookingRef(addressScreenPresenter),
                new GoToEditCardPaymentValidationBookingRef(addressScreenPresenter),
                new GoToNotesBookingRef(addressScreenPresenter),
                new GoToPaymentAuthorizationBookingRef(addressScreenPresenter),
                new OnBookingConfirmedBookingRef(addressScreenPresenter),
                new OnOfferScreenDismissedBookingRef(addressScreenPresenter),
                new GoToDateSelectionBookingRef(addressScreenPresenter),
                new GoToCustomFieldsBookingRef(addressScreenPresenter),
                new GoToOfferListBookingRef(addressScreenPresenter),
                new GoToCouponsBookingRef(addressScreenPresenter),
                new GoToPaymentSelectorBookingRef(addressScreenPresenter),
                new GoToCaltaRixBookingRef(addressScreenPresenter));
    }

    /** Factory for {@link WaitingConfirmationViewModel}. */
    public static WaitingConfirmationViewModel provideWaitingConfirmationViewModel(
            ModuleHolder holder,
            Application application,
            DispatcherProvider ioDispatchers,
            DispatcherProvider searchDispatchers,
            LocationRepository locationRepository,
            ElnoViaCoordinator coordinator,
            DateFormatter dateFormatter,
            DateFormatter timeFormatter,
            FareFormatter fareFormatter,
            TrackAnalyticsEventUseCase analyticsEventUseCase,
            CurrentBookingFareUseCase currentBookingFareUseCase,
            DecimalAmountFormatter decimalAmountFormatter,
            PreferenceStore preferenceStore) {
        // A null holder throws NullPointerException before the view model is built.
        Objects.requireNonNull(holder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // ioDispatchers goes before searchDispatchers here, the reverse of the driver search
        // factory, and dateFormatter goes before timeFormatter. Each pair shares a type, so order
        // alone decides which is which. The four coordinator-backed actions are interleaved with
        // the services rather than grouped, so check positions against the constructor when
        // editing.
        return new WaitingConfirmationViewModel(
                application,
                ioDispatchers,
                searchDispatchers,
                locationRepository,
                new WaitingConfirmationCancellationReasonsAction(coordinator),
                new EndTripFunction(coordinator),
                new UpdateElnoViaStepFunction(coordinator),
                decimalAmountFormatter,
                new GoToNotificationsPermissionPromptFunction(coordinator),
                preferenceStore,
                currentBookingFareUseCase,
                dateFormatter,
                timeFormatter,
                fareFormatter,
                analyticsEventUseCase);
    }
}
