/*
 * Providers for the ride tracking base view model, an item filter and the booking view model. Both
 * view model providers check the module receiver and the application for null. They pass the
 * injected use cases straight through and wrap the coordinator or navigator in small action
 * objects, which go into fixed constructor positions. provideAnalytics returns a new
 * ItemFilterImpl on every call once its module passes the null check.
 */
package app.di2;

import android.app.Application;

import java.util.Objects;

import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.BookingUseCase;
import app.booking.actions.ClientModule;
import app.booking.actions.DismissNotificationsPermissionPromptAction;
import app.booking.actions.GoToNotificationSettingsAction;
import app.booking.actions.OnBookingConfirmedRef;
import app.booking.actions.OnPaymentAuthorizationDismissedRef;
import app.booking.actions.PaymentAuthDismissedAltRef;
import app.booking.actions.PaymentAuthDismissedRef;
import app.booking.actions.PlaceholderWiring;
import app.booking.confirm.ConfirmBookingUseCase;
import app.booking.remote.BookingRemoteSource;
import app.booking.ui.BookingViewModel;
import app.clock.TimeSource;
import app.confirm.ConfirmPaymentUseCase;
import app.filter.ItemFilter;
import app.filter.impl.ItemFilterImpl;
import finalization.FinalizationNavigator;
import app.permission.PermissionRequest;
import elnovia.navigation.ElnoViaCoordinator;
import app.elnovia.ElnoViaViewModelBase;
import inject.Factory;
import runtime.Intrinsics;

public final class AuthModule implements Factory {
    /**
     * Builds the ride tracking base view model. The dismiss-prompt and notification-settings
     * actions wrap the same ElnoViaCoordinator. timeSource goes before the analytics use case
     * in the constructor, which differs from the parameter order.
     */
    public static ElnoViaViewModelBase provideAuthService(PlaceholderWiring placeholderWiring,
                                                               Application appContext,
                                                               PermissionRequest permissionRequest,
                                                               TrackAnalyticsEventUseCase trackAnalyticsEventUseCase,
                                                               ElnoViaCoordinator elnoViaCoordinator,
                                                               TimeSource timeSource) {
        // A null PlaceholderWiring fails here with NullPointerException before either action is
        // created.
        Objects.requireNonNull(placeholderWiring);
        Intrinsics.checkNotNullParameter(appContext, "application");

        return new ElnoViaViewModelBase(appContext,
                permissionRequest,
                timeSource,
                trackAnalyticsEventUseCase,
                new DismissNotificationsPermissionPromptAction(elnoViaCoordinator),
                new GoToNotificationSettingsAction(elnoViaCoordinator)
        );
    }

    /**
     * Each call creates a fresh ItemFilterImpl. A null AppModule fails first with
     * NullPointerException.
     */
    public static ItemFilter provideAnalytics(AppModule appModule) {
        Objects.requireNonNull(appModule);
        return new ItemFilterImpl();
    }

    /**
     * Builds the booking view model. All four callback objects wrap the one FinalizationNavigator,
     * which is named bookingStateCoordinator here.
     */
    public static BookingViewModel provideSyncService(ClientModule clientModule,
                                                      Application appContext,
                                                      BookingUseCase bookingUseCase,
                                                      ConfirmPaymentUseCase confirmPaymentUseCase,
                                                      ConfirmBookingUseCase confirmBookingUseCase,
                                                      BookingRemoteSource bookingRemoteSource,
                                                      FinalizationNavigator bookingStateCoordinator,
                                                      TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        Objects.requireNonNull(clientModule);
        Intrinsics.checkNotNullParameter(appContext, "application");

        // Arguments follow the parameter order, except that the four navigator callbacks sit
        // between bookingRemoteSource and the analytics use case. The two payment-auth-dismissed
        // variants are separate classes and take the last two callback slots.
        return new BookingViewModel(
                appContext,
                bookingUseCase,
                confirmPaymentUseCase,
                confirmBookingUseCase,
                bookingRemoteSource,
                new OnBookingConfirmedRef(bookingStateCoordinator),
                new OnPaymentAuthorizationDismissedRef(bookingStateCoordinator),
                new PaymentAuthDismissedRef(bookingStateCoordinator),
                new PaymentAuthDismissedAltRef(bookingStateCoordinator),
                trackAnalyticsEventUseCase);
    }
}
