/*
 * Providers for the driver-not-found view model and the trip summary view model. The
 * driver-not-found provider first creates five action objects over one ElnoViaCoordinator. It then
 * passes them into a sixteen-argument constructor together with two repositories, the session, a
 * formatter, the payment store, the auth gateway, the notifier, the shared NoOpAction instance and
 * a coroutine object built with null. The trip summary provider wraps an AddressScreenPresenter in
 * one dismiss callback.
 */
package app.di2;

import android.app.Application;

import java.util.Objects;

import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.auth4.AuthGateway;
import app.booking.actions.BookingStateCoordinatorAltRef;
import app.booking.actions.ClientModule;
import app.booking.actions.DriverNotFoundViewModelCoroutine;
import app.booking.actions.EndNeRef3;
import app.booking.actions.GoToNotificationsPermissionPromptNeRef;
import app.booking.actions.NoOpAction;
import app.booking.actions.OnBookingConfirmationDismissedRef;
import app.booking.actions.ReschedulingDriverNotFoundRef;
import app.booking.actions.RideTimePickerRef;
import app.booking.actions.ServiceModule;
import app.card.validation.LocaleCheck;
import app.data.Repository;
import app.format.DecimalAmountFormatter;
import app.navigation3.AddressScreenPresenter;
import app.notifier.DriverNotFoundNotifier;
import app.ride.TripSummaryViewModel;
import app.elnovia.drivernotfound.DriverNotFoundViewModel;
import elnovia.navigation.ElnoViaCoordinator;
import app.session.Session;
import inject.Factory;
import payment.store.PaymentStore;
import runtime.Intrinsics;

public final class PaymentModule implements Factory {
    /**
     * Builds the driver-not-found view model. Five actions wrap the same ElnoViaCoordinator.
     * getAuthUseCase and preBookingStateNc are both Repository, so only their position in the
     * constructor call tells them apart.
     */
    public static DriverNotFoundViewModel providePaymentService(
            ClientModule clientModule,
            Application appContext,
            Repository getAuthUseCase,
            Repository preBookingStateNc,
            Session session,
            ElnoViaCoordinator bookingStateCoordinator,
            TrackAnalyticsEventUseCase trackAnalyticsEventUseCase,
            DecimalAmountFormatter decimalAmountFormatter,
            PaymentStore paymentStore,
            AuthGateway authGateway,
            DriverNotFoundNotifier driverNotFoundNotifier) {
        // A null ClientModule fails here before any action is created.
        Objects.requireNonNull(clientModule);
        Intrinsics.checkNotNullParameter(appContext, "application");

        // Each of these five actions is created once, and each instance goes into exactly one
        // constructor slot below.
        BookingStateCoordinatorAltRef bookingStateCoordinatorAltRef = new BookingStateCoordinatorAltRef(bookingStateCoordinator);
        RideTimePickerRef rideTimePickerRef = new RideTimePickerRef(bookingStateCoordinator);
        EndNeRef3 endNeRef3 = new EndNeRef3(bookingStateCoordinator);
        ReschedulingDriverNotFoundRef reschedulingDriverNotFoundRef = new ReschedulingDriverNotFoundRef(bookingStateCoordinator);
        GoToNotificationsPermissionPromptNeRef goToNotificationsPermissionPromptNeRef = new GoToNotificationsPermissionPromptNeRef(bookingStateCoordinator);
        // The constructor order differs from the parameter list and from the creation order above.
        // authGateway and driverNotFoundNotifier come right after the application. Shared
        // NoOpAction.INSTANCE fills one action slot. reschedulingDriverNotFoundRef, created
        // fourth, is the last argument.
        return new DriverNotFoundViewModel(
                appContext,
                authGateway,
                        driverNotFoundNotifier,
                        bookingStateCoordinatorAltRef,
                        rideTimePickerRef,
                trackAnalyticsEventUseCase,
                        endNeRef3,
                new DriverNotFoundViewModelCoroutine(null),
                getAuthUseCase,
                preBookingStateNc,
                session,
                NoOpAction.INSTANCE,
                decimalAmountFormatter,
                goToNotificationsPermissionPromptNeRef,
                paymentStore,
                reschedulingDriverNotFoundRef
        );

    }

    /**
     * Builds the trip summary view model. Its only navigation callback wraps the
     * AddressScreenPresenter.
     */
    public static TripSummaryViewModel provideReceiptService(ServiceModule serviceModule, Application application,
                                                             AddressScreenPresenter coordinator,
                                                             LocaleCheck localeCheck,
                                                             TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        Objects.requireNonNull(serviceModule);
        Intrinsics.checkNotNullParameter(application, "application");
        OnBookingConfirmationDismissedRef onBookingConfirmationDismissedRef = new OnBookingConfirmationDismissedRef(coordinator);
        // The dismiss callback goes second, ahead of localeCheck and analytics, although the
        // presenter is declared first among them.
        return new TripSummaryViewModel(
                application,
                onBookingConfirmationDismissedRef,
                localeCheck,
                trackAnalyticsEventUseCase
        );
    }
}
