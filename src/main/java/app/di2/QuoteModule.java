/*
 * Providers for the pre-booking date and time picker view model and the call view model. The
 * picker provider resolves a PrebookingRideDetailsViewModel from the current activity's
 * ViewModelStore through ObtainBookingViewModel. It reads that value at once and wraps it in the
 * date-selected action, and its other three actions wrap the same AddressScreenPresenter. The call
 * provider needs no activity and wraps one ElnoViaCoordinator in three call actions.
 */
package app.di2;

import android.app.Application;

import androidx.activity.ComponentActivity;

import java.util.Objects;

import app.activity.ActivityProvider;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.BookingDatePickerAltRef;
import app.booking.actions.CallDriverRef;
import app.booking.actions.CallSupportRef;
import app.booking.actions.ClientModule;
import app.booking.actions.DateDismissedAction2;
import app.booking.actions.DateSelectedAction2;
import app.booking.actions.GoToTimePickerAction;
import app.booking.actions.ObtainBookingViewModel;
import app.booking.actions.OnCallDismissedRef;
import app.booking.actions.ServiceModule;
import app.booking.remote.BookingRemoteSource;
import app.di.ViewModelFactory;
import app.format.DateFormatter;
import app.navigation3.AddressScreenPresenter;
import app.notifier.DriverNotFoundNotifier;
import app.prebooking.PreBookDateTimePickerViewModel;
import app.prebooking.PrebookingRideDetailsViewModel;
import app.prebooking.data.PrebookingRepository;
import elnovia.call.CallViewModel;
import elnovia.navigation.ElnoViaCoordinator;
import app.time.TimeProvider;
import inject.Factory;
import lazy.Lazies;
import lazy.Lazy;
import runtime.Intrinsics;

public final class QuoteModule implements Factory {
    /**
     * dateFormatter and preBookingDateFormatter share the DateFormatter type. Their positions as
     * second and third constructor arguments are all that tell them apart.
     */
    public static PreBookDateTimePickerViewModel provideRideTracker(
            ClientModule clientModule,
            Application appContext,
            DateFormatter dateFormatter,
            DateFormatter preBookingDateFormatter,
            AddressScreenPresenter adapter,
            TimeProvider timeProvider,
            DriverNotFoundNotifier driverNotFoundNotifier,
            PrebookingRepository prebookingRepository,
            TrackAnalyticsEventUseCase trackEvent,
            ViewModelFactory viewModelFactory,
            ActivityProvider activityProvider
    ) {
        // A null ClientModule fails here before the activity is read.
        Objects.requireNonNull(clientModule);
        Intrinsics.checkNotNullParameter(appContext, "application");
        // The shared view model comes from the current activity's store, if there is one
        ComponentActivity activity = activityProvider.getActivity();
        // getValue below forces ObtainBookingViewModel during this provider call, so the ride
        // details view model is looked up before the picker exists.
        Lazy<PrebookingRideDetailsViewModel> viewModelLazyF = Lazies.lazy(
                new ObtainBookingViewModel(
                        activity == null ? null : activity.getViewModelStore(),
                        viewModelFactory
                )
        );

        // The date-picker and time-picker actions over the presenter follow the formatters. The
        // injected collaborators come next, and the selected and dismissed actions close the list.
        return new PreBookDateTimePickerViewModel(
                appContext,
                dateFormatter,
                preBookingDateFormatter,
                new BookingDatePickerAltRef(adapter),
                new GoToTimePickerAction(adapter),
                timeProvider,
                driverNotFoundNotifier,
                prebookingRepository,
                trackEvent,
                new DateSelectedAction2(viewModelLazyF.getValue()),
                new DateDismissedAction2(adapter)
        );
    }

    /**
     * Builds the call view model. The support, driver and dismissal actions all wrap one
     * ElnoViaCoordinator.
     */
    public static CallViewModel provideQuoteService(ServiceModule serviceModule, Application application,
                                                    BookingRemoteSource dynamicLinksComponent,
                                                    TrackAnalyticsEventUseCase trackAnalyticsEventUseCase,
                                                    ElnoViaCoordinator adapter) {
        // A null ServiceModule fails here with NullPointerException before any call action is
        // created.
        Objects.requireNonNull(serviceModule);
        Intrinsics.checkNotNullParameter(application, "application");
        // dynamicLinksComponent is a BookingRemoteSource and goes in second. The support, driver
        // and dismissal actions follow the analytics use case in that order.
        return new CallViewModel(
                application,
                dynamicLinksComponent,
                trackAnalyticsEventUseCase,
                new CallSupportRef(adapter),
                new CallDriverRef(adapter),
                new OnCallDismissedRef(adapter)
        );
    }
}
