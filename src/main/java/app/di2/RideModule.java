/*
 * Providers for the driver details view model and the ride details view model. The driver details
 * provider creates seven action objects over one ElnoViaCoordinator. It passes them, with two
 * repositories, the session, preferences, a formatter and the payment store, into a
 * fifteen-argument constructor whose order differs from both the parameter list and the creation
 * order. The ride details provider wraps an AddressScreenPresenter in two callbacks. Both check
 * the module receiver and the application for null first.
 */
package app.di2;

import android.app.Application;

import java.util.Objects;

import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.BookingConfirmationDismissedFunction;
import app.booking.actions.ClientModule;
import app.booking.actions.EndRideFunction;
import app.booking.actions.GoToCallFunction;
import app.booking.actions.GoToDriverDetailsCancellationReasonsFunction;
import app.booking.actions.GoToNotificationsPermissionPromptRef;
import app.booking.actions.GoToPrebookingCancellationReasonRef;
import app.booking.actions.GoToSetTipNavigationFunction;
import app.booking.actions.GoToShareRef;
import app.booking.actions.ServiceModule;
import app.booking.actions.UpdateElnoViaStepRef;
import app.data.Repository;
import app.driverdetails.DriverDetailsViewModel;
import app.format.DecimalAmountFormatter;
import app.locale.GetLocaleWrapper;
import app.navigation3.AddressScreenPresenter;
import app.preferences.Preferences;
import app.ride.RideDetailsViewModel;
import elnovia.navigation.ElnoViaCoordinator;
import app.session.Session;
import inject.Factory;
import payment.store.PaymentStore;
import runtime.Intrinsics;

public final class RideModule implements Factory {
    /**
     * Builds the driver details view model. All seven action objects wrap the same
     * ElnoViaCoordinator, so navigation from any of them goes through that one instance.
     */
    public static DriverDetailsViewModel provideTripService(ClientModule clientModule, Application application,
                                                            Repository preBookingStateNc,
                                                            Repository coordinator,
                                                            Session getSessionUseCase,
                                                            ElnoViaCoordinator adapter,
                                                            TrackAnalyticsEventUseCase trackAnalyticsEventUseCase,
                                                            Preferences getLocaleWrapper,
                                                            DecimalAmountFormatter decimalAmountFormatter,
                                                            PaymentStore paymentStore) {
        // Both Repository parameters share one type, so preBookingStateNc and coordinator are told
        // apart only by position: they are the second and third constructor arguments.
        // getLocaleWrapper is a Preferences value and goes fifth.
        Objects.requireNonNull(clientModule);
        Intrinsics.checkNotNullParameter(application, "application");
        // Each action below is created once and used in exactly one constructor slot.
        GoToDriverDetailsCancellationReasonsFunction goToDriverDetailsCancellationReasonsFunction =
                new GoToDriverDetailsCancellationReasonsFunction(adapter);
        EndRideFunction endRideFunction = new EndRideFunction(adapter);
        UpdateElnoViaStepRef updateElnoViaStepRef = new UpdateElnoViaStepRef(adapter);
        GoToCallFunction goToCallFunction = new GoToCallFunction(adapter);
        GoToSetTipNavigationFunction goToSetTipNavigationFunction = new GoToSetTipNavigationFunction(adapter);
        GoToShareRef goToShareRef = new GoToShareRef(adapter);
        GoToNotificationsPermissionPromptRef goToNotificationsPermissionPromptRef =
                new GoToNotificationsPermissionPromptRef(adapter);

        // The notification prompt action, created last, is the sixth argument. The analytics use
        // case sits between the share action and the step-update action. The call and tip actions
        // close the list.
        return new DriverDetailsViewModel(
                application,
                preBookingStateNc,
                coordinator,
                getSessionUseCase,
                getLocaleWrapper,
                goToNotificationsPermissionPromptRef,
                paymentStore,
                decimalAmountFormatter,
                goToDriverDetailsCancellationReasonsFunction,
                endRideFunction,
                goToShareRef,
                trackAnalyticsEventUseCase,
                updateElnoViaStepRef,
                goToCallFunction,
                goToSetTipNavigationFunction
        );

    }

    /**
     * Builds the ride details view model. Confirmation dismissal and prebooking cancellation
     * reasons both go through the same AddressScreenPresenter.
     */
    public static RideDetailsViewModel provideBookingService(ServiceModule serviceModule, Application application,
                                                             AddressScreenPresenter coordinator,
                                                             GetLocaleWrapper getLocaleWrapper,
                                                             TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        Objects.requireNonNull(serviceModule);
        Intrinsics.checkNotNullParameter(application, "application");
        // The two presenter callbacks come right after the application, ahead of getLocaleWrapper
        // and analytics.
        return new RideDetailsViewModel(
                application,
                new BookingConfirmationDismissedFunction(coordinator),
                new GoToPrebookingCancellationReasonRef(coordinator),
                getLocaleWrapper,
                trackAnalyticsEventUseCase
        );
    }
}
