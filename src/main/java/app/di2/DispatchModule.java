/*
 * Providers for a locale check, the prebooking vehicle list view model and the driver status view
 * model. After its null checks, the vehicle list provider resolves a
 * PrebookingRideDetailsViewModel from the current activity's ViewModelStore through
 * HistoryViewModelProvider. It wraps that view model in the offer-selected action and wraps the
 * address screen presenter in the list-dismissed action. The driver status provider needs no
 * activity and wraps the ElnoViaCoordinator twice. provideSessionStore returns a new
 * LocaleCheckImpl on every call.
 */
package app.di2;

import android.app.Application;

import androidx.activity.ComponentActivity;

import java.util.Objects;

import app.activity.ActivityProvider;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.ClientModule;
import app.booking.actions.CustomCancellationReasonRef;
import app.booking.actions.EndNeRef4;
import app.booking.actions.HistoryViewModelProvider;
import app.booking.actions.OnBookingOfferSelectedAction;
import app.booking.actions.OnOfferListDismissedAction;
import app.booking.actions.ServiceModule;
import booking.fare.FareForOfferUseCase;
import app.card.validation.LocaleCheck;
import app.config.ConfigRepository;
import app.di.ViewModelFactory;
import app.format.DecimalAmountFormatter;
import app.format.IntegerAmountFormatter;
import app.locale.GetLocaleWrapper;
import app.localecheck.LocaleCheckImpl;
import app.location.LocationRepository;
import app.navigation3.AddressScreenPresenter;
import app.prebooking.PrebookingRideDetailsViewModel;
import app.prebooking.PrebookingVehicleListViewModel;
import app.prebooking.store.PrebookingStore;
import app.elnovia.DriverStatusViewModel;
import elnovia.navigation.ElnoViaCoordinator;
import app.time.TimeProvider;
import app.vehicle.VehicleRepository;
import app.format.FareFormatter;
import inject.Factory;
import lazy.Lazies;
import lazy.Lazy;
import runtime.Intrinsics;

public final class DispatchModule implements Factory {
    /**
     * Each call returns a new LocaleCheckImpl. A null AppModule fails first with
     * NullPointerException.
     */
    public static LocaleCheck provideSessionStore(AppModule appModule) {
        Objects.requireNonNull(appModule);
        return new LocaleCheckImpl();
    }

    /**
     * Builds the prebooking vehicle list view model. The eleven values from appContext through
     * decimalAmountFormatter go to the constructor in the same order they are declared.
     */
    public static PrebookingVehicleListViewModel provideDispatchService(
            ClientModule clientModule, Application appContext,
            TrackAnalyticsEventUseCase trackAnalyticsEventUseCase,
                                                                 VehicleRepository vehicleRepository,
                                                                 PrebookingStore prebookingStore,
                                                                 FareForOfferUseCase getOfferFareUseCase,
                                                                 LocationRepository locationRepository,
                                                                 TimeProvider timeProvider,
                                                                 ConfigRepository configRepository,
                                                                 FareFormatter fareFormatter,
                                                                 IntegerAmountFormatter integerAmountFormatter,
                                                                 DecimalAmountFormatter decimalAmountFormatter,
                                                                 AddressScreenPresenter bookingStateCoordinator,
                                                                 ViewModelFactory viewModelFactory,
                                                                 ActivityProvider activityProvider
    ) {
        // A null ClientModule fails here before the activity is read.
        Objects.requireNonNull(clientModule);
        Intrinsics.checkNotNullParameter(appContext, "application");
        // The shared view model comes from the current activity's store, if there is one
        ComponentActivity activity = activityProvider.getActivity();
        // getValue is called on this Lazy while the constructor arguments are built, so
        // HistoryViewModelProvider runs before PrebookingVehicleListViewModel is created.
        Lazy<PrebookingRideDetailsViewModel> viewModelLazyF = Lazies.lazy(
                new HistoryViewModelProvider(
                        activity == null ? null : activity.getViewModelStore(),
                        viewModelFactory
                )
        );

        // The two callbacks come last: offer selection over the resolved ride details view model,
        // then list dismissal over the AddressScreenPresenter.
        return new PrebookingVehicleListViewModel(
                appContext,
                trackAnalyticsEventUseCase,
                vehicleRepository,
                prebookingStore,
                getOfferFareUseCase,
                locationRepository,
                timeProvider,
                configRepository,
                fareFormatter,
                integerAmountFormatter,
                decimalAmountFormatter,
                new OnBookingOfferSelectedAction(viewModelLazyF.getValue()),
                new OnOfferListDismissedAction(bookingStateCoordinator)
        );
    }

    /**
     * Builds the driver status view model. The end and custom cancellation-reason actions wrap the
     * same ElnoViaCoordinator.
     */
    public static DriverStatusViewModel provideLocationService(ServiceModule serviceModule, Application appContext,
                                                               ElnoViaCoordinator elnoViaCoordinator, GetLocaleWrapper preferenceManager, TrackAnalyticsEventUseCase analyticsEventDispatcher) {
        // A null ServiceModule fails here with NullPointerException before either action is
        // created.
        Objects.requireNonNull(serviceModule);
        Intrinsics.checkNotNullParameter(appContext, "application");
        // preferenceManager, which is a GetLocaleWrapper, and the analytics dispatcher come after
        // the two coordinator actions.
        return new DriverStatusViewModel(
                appContext,
                new EndNeRef4(elnoViaCoordinator),
                new CustomCancellationReasonRef(elnoViaCoordinator),
                preferenceManager,
                analyticsEventDispatcher
        );
    }
}
