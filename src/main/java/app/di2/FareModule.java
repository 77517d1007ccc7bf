/*
 * Providers for a flag holder, the pairing code validation view model and the driver chat view
 * model. Both view model providers check their module receiver and the application for null and
 * pass the injected collaborators straight through. They wrap the navigation object in action
 * instances: three over one FinalizationNavigator for code validation, one over the
 * ElnoViaCoordinator for chat. provideCacheStore returns a new FlagHolderImpl on every call.
 */
package app.di2;

import android.app.Application;

import java.util.Objects;

import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.ClientModule;
import app.booking.actions.EndRideAction2;
import app.booking.actions.FinalizationNavigation;
import app.booking.actions.PairingInfoSelectionDismissedAction;
import app.booking.actions.RideEndRef;
import app.booking.actions.ServiceModule;
import app.card.validation.LocaleCheck;
import app.flags.FlagHolder;
import app.flags.impl.FlagHolderImpl;
import app.pairing.codevalidation.PairingCodeValidationViewModel;
import app.pairing.data.PairingRepository;
import finalization.FinalizationNavigator;
import app.pairing.resend.ResendPairingCodeUseCase;
import app.elnovia.DriverChatViewModel;
import elnovia.navigation.ElnoViaCoordinator;
import inject.Factory;
import runtime.Intrinsics;

public final class FareModule implements Factory {

    /**
     * A null AppModule fails with NullPointerException. Otherwise every call yields a fresh
     * FlagHolderImpl, so callers share one only if the graph scopes it.
     */
    public static FlagHolder provideCacheStore(AppModule appModule) {
        Objects.requireNonNull(appModule);
        return new FlagHolderImpl<>();
    }

    /**
     * Builds the pairing code validation view model. preferenceManager is a LocaleCheck and comes
     * right after the application. All three navigation actions share finalizationNavigator.
     */
    public static PairingCodeValidationViewModel provideFareService(ClientModule clientModule,
                                                                    Application appContext,
                                                                    LocaleCheck preferenceManager,
                                                                    ResendPairingCodeUseCase resendPairingCodeUseCase,
                                                                    PairingRepository pairingRepository,
                                                                    TrackAnalyticsEventUseCase trackAnalyticsEventUseCase,
                                                                    FinalizationNavigator finalizationNavigator) {
        Objects.requireNonNull(clientModule);
        Intrinsics.checkNotNullParameter(appContext, "application");

        // The injected collaborators keep their declared order. The three actions follow last:
        // finalization navigation, ride end, then pairing info dismissal.
        return new PairingCodeValidationViewModel(appContext,
                preferenceManager,
                resendPairingCodeUseCase,
                pairingRepository,
                trackAnalyticsEventUseCase,
                new FinalizationNavigation(finalizationNavigator),
                new EndRideAction2(finalizationNavigator),
                new PairingInfoSelectionDismissedAction(finalizationNavigator));
    }

    /**
     * Builds the driver chat view model. It has one ride-end action over the
     * ElnoViaCoordinator.
     */
    public static DriverChatViewModel provideRouteService(ServiceModule serviceModule, Application appContext,
                                                          ElnoViaCoordinator elnoViaCoordinator, LocaleCheck localeCheck,
                                                          TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        // A null ServiceModule fails here before RideEndRef is created.
        Objects.requireNonNull(serviceModule);
        Intrinsics.checkNotNullParameter(appContext, "application");
        return new DriverChatViewModel(
                appContext,
                new RideEndRef(elnoViaCoordinator),
                localeCheck,
                trackAnalyticsEventUseCase
        );
    }
}
