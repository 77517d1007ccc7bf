/*
 * Providers for the feedback view model and the map view model. Each rejects a null module
 * receiver and a null application, then wraps its navigation object in one action. For feedback,
 * that action is GoToStoreAction over the ElnoViaCoordinator. For the map, it is
 * BookingConfirmedRef over the AddressScreenPresenter.
 */
package app.di2;

import android.app.Application;

import java.util.Objects;

import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.BookingConfirmedRef;
import app.booking.actions.ClientModule;
import app.booking.actions.GoToStoreAction;
import app.booking.actions.PlaceholderWiring;
import app.map.MapViewModel;
import app.navigation3.AddressScreenPresenter;
import app.rating.FeedbackViewModel;
import app.rating.data.FeedbackRepository;
import elnovia.navigation.ElnoViaCoordinator;
import inject.Factory;
import runtime.Intrinsics;

public final class SettingsModule implements Factory {
    /**
     * Builds the feedback view model. GoToStoreAction over the ElnoViaCoordinator is its only
     * navigation action.
     */
    public static FeedbackViewModel provideSettingsService(PlaceholderWiring placeholderWiring, Application appContext,
                                                           FeedbackRepository feedbackRepository,
                                                           TrackAnalyticsEventUseCase analyticsEventDispatcher,
                                                           ElnoViaCoordinator elnoViaCoordinator) {
        Objects.requireNonNull(placeholderWiring);
        Intrinsics.checkNotNullParameter(appContext, "application");

        // The analytics dispatcher is declared before the coordinator but goes last, after the
        // store action.
        return new FeedbackViewModel(
                appContext,
                feedbackRepository,
                new GoToStoreAction(elnoViaCoordinator),
                analyticsEventDispatcher
        );
    }

    /**
     * Builds the map view model from the application and a single booking-confirmed callback over
     * the presenter.
     */
    public static MapViewModel provideMapService(ClientModule clientModule,
                                                 Application appContext,
                                                 AddressScreenPresenter coordinator) {
        // A null ClientModule fails here before BookingConfirmedRef is created.
        Objects.requireNonNull(clientModule);
        Intrinsics.checkNotNullParameter(appContext, "application");
        return new MapViewModel(appContext, new BookingConfirmedRef(coordinator));
    }
}
