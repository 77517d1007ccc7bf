/*
 * Static factory methods build view models for the booking, pre-booking and rating screens, plus a
 * local notification source, from collaborators passed in by the caller. Each view-model method
 * first fails fast on a null module or application. It then constructs the view model, wrapping
 * the navigation presenter or coordinator it receives in small callback objects that become
 * constructor arguments. The pre-booking method also fetches a ride-details view model through the
 * current activity's view model store and binds it into one of those callbacks. The class keeps no
 * state between calls.
 */
package app.module;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.activity.ActivityProvider;
import app.ads.AdConfigUseCase;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.auth4.AuthGateway;
import app.booking.callbacks.BookingViewModel;
import app.booking.actions.EndFunction;
import app.booking.actions.GoToStoreRatingPromptFunction;
import app.booking.actions.GoToTimePickerRef;
import app.booking.actions.NavigationHost;
import app.booking.actions.OnFlightInfoUpdatedRef;
import app.booking.actions.OnCaltaRixDismissedRef;
import app.booking.actions.PlaceholderWiring;
import app.booking.actions.PrebookingRideDetailsViewModelLazy;
import app.booking.actions.RideEndAction;
import app.booking.remote.BookingRemoteSource;
import app.booking.settings.BookingSettings;
import app.bookings.inprogress.FetchBookingsInProgressUseCase;
import app.di.ViewModelFactory;
import app.eta2.EtaUseCase;
import app.events.EventMapper;
import payment.store.FlagStore;
import app.format.DateFormatter;
import app.location2.CurrentLocationUseCase;
import app.location3.LocationChecker;
import app.mapping.SuspendMapper;
import app.navigation3.AddressScreenPresenter;
import app.notifications.LocalNotificationSource;
import app.notifications.LocalNotificationSourceImpl;
import app.notifications.module.LocalNotificationConfig;
import pickup.PickupViewModel;
import app.prebooking.PreBookingViewModel;
import app.prebooking.PrebookingRideDetailsViewModel;
import app.prebooking.config.PrebookingConfig;
import app.prebooking.repository.PrebookingRepository;
import app.rating.ElnoViaRatingViewModel;
import app.rating.navigation.RatingNavigation;
import app.rating.store.RatingStore;
import app.rating.usecase.RatingUseCase;
import app.ratingfeedback.FetchRatingFeedbacksUseCase;
import elnovia.navigation.ElnoViaCoordinator;
import app.session2.Loader;
import app.state.StateHandle;
import app.status.ConnectionStatusUseCase;
import app.validation.FieldValidator;
import app.validation.name.NameValidator;

import java.util.Objects;

/**
 * There are only static methods and no fields, so calls share no state and may come in any order.
 */
public final class AdProviders {
    /**
     * The four navigation callbacks (start booking, go back, app settings, location settings) are
     * each built around the same addressScreenPresenter instance. Arguments are passed by
     * position, and the constructor's order is not this method's: the three trailing callbacks go
     * between locationChecker and suspendMapper.
     */
    public static BookingViewModel provideBookingViewModel(EmptyNavigationRef module, Application application, Loader loader, PickupViewModel pickupViewModel, FetchBookingsInProgressUseCase fetchBookingsInProgressUseCase, BookingRemoteSource bookingRemoteSource, AuthGateway authGateway, ConnectionStatusUseCase connectionStatusUseCase, CurrentLocationUseCase currentLocationUseCase, AdConfigUseCase adConfigUseCase, EtaUseCase etaUseCase, LocationChecker locationChecker, AddressScreenPresenter addressScreenPresenter, SuspendMapper suspendMapper, EventMapper eventMapper, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        // A null module throws NullPointerException here, before anything is built.
        Objects.requireNonNull(module);
        // Kotlin's parameter check throws NullPointerException naming "application" when it is
        // null, so a missing application stops construction at this point.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new BookingViewModel(application, loader, new StartBookingRef(addressScreenPresenter), pickupViewModel, fetchBookingsInProgressUseCase, bookingRemoteSource, authGateway, connectionStatusUseCase, currentLocationUseCase, adConfigUseCase, etaUseCase, locationChecker, new GoBackBookingRef(addressScreenPresenter), new GoToAppSettingsBookingRef(addressScreenPresenter), new GoToLocationSettingsBookingRef(addressScreenPresenter), suspendMapper, eventMapper, trackAnalyticsEventUseCase);
    }

    /**
     * The constructor expects prebookingRepository before bookingSettings and prebookingConfig,
     * the reverse of this method's parameter order. Arguments must follow the constructor's
     * positions when either list is edited.
     */
    public static PreBookingViewModel providePreBookingViewModel(PlaceholderWiring module, Application application, DateFormatter dateFormatter, NameValidator nameValidator, PrebookingConfig prebookingConfig, BookingSettings bookingSettings, PrebookingRepository prebookingRepository, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, AddressScreenPresenter addressScreenPresenter, ViewModelFactory viewModelFactory, ActivityProvider activityProvider, StateHandle savedStateHandle) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // View model shared through the current activity's store
        ComponentActivity activity = activityProvider.getActivity();
        // With no current activity the store is null, and that null goes to the initializer
        // unchanged; this method has no fallback for it.
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        // kotlin.lazy wraps the initializer in a synchronized, caching Lazy. The getValue call in
        // the next statement runs it at once, so the ride-details view model is obtained during
        // this call rather than on first use.
        kotlin.Lazy rideDetailsViewModelLazy = kotlin.LazyKt.lazy(new PrebookingRideDetailsViewModelLazy(viewModelStore, viewModelFactory));
        // OnFlightInfoUpdatedRef receives the resolved ride-details view model, which ties the two
        // view models together. The cast throws ClassCastException if the initializer yields any
        // other type.
        return new PreBookingViewModel(application, dateFormatter, nameValidator, prebookingRepository, bookingSettings, prebookingConfig, new GoToTimePickerRef(addressScreenPresenter), new OnFlightInfoUpdatedRef((PrebookingRideDetailsViewModel) ((kotlin.Lazy) rideDetailsViewModelLazy).getValue()), new OnCaltaRixDismissedRef(addressScreenPresenter), trackAnalyticsEventUseCase, savedStateHandle);
    }

    /**
     * The three end-of-flow callbacks all wrap one elnoViaCoordinator. ratingNavigation is passed
     * directly and sits near the end, just before the analytics use case, unlike its early place
     * in this method's parameters.
     */
    public static ElnoViaRatingViewModel provideElnoViaRatingViewModel(NavigationHost module, Application application, RatingNavigation ratingNavigation, RatingUseCase ratingUseCase, FieldValidator fieldValidator, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, RatingStore ratingStore, FlagStore flagStore, ElnoViaCoordinator elnoViaCoordinator, FetchRatingFeedbacksUseCase fetchRatingFeedbacksUseCase) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new ElnoViaRatingViewModel(application, ratingUseCase, fieldValidator, ratingStore, flagStore, fetchRatingFeedbacksUseCase, new RideEndAction(elnoViaCoordinator), new EndFunction(elnoViaCoordinator), new GoToStoreRatingPromptFunction(elnoViaCoordinator), ratingNavigation, trackAnalyticsEventUseCase);
    }

    /**
     * Each call returns a new LocalNotificationSourceImpl built with no arguments, after the
     * module null check.
     */
    public static LocalNotificationSource provideLocalNotificationSource(LocalNotificationConfig module) {
        Objects.requireNonNull(module);
        return new LocalNotificationSourceImpl();
    }
}
