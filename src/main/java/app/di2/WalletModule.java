/*
 * Providers for a change-card view model and the pairing info selection view model. The card
 * provider reads the current activity and builds a Kotlin lazy that resolves a
 * PaymentCardViewModel from its ViewModelStore through ObtainPaymentViewModel and the
 * ViewModelFactory. It reads that value at once and passes it in one callback, with the
 * AddressScreenPresenter in the other. The pairing provider needs no activity and wraps one
 * FinalizationNavigator in three actions. Both start by rejecting a null module receiver and a
 * null application.
 */
package app.di2;

import android.app.Application;

import androidx.activity.ComponentActivity;

import java.util.Objects;

import app.activity.ActivityProvider;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.ClientModule;
import app.booking.actions.EditCardDismissedAction;
import app.booking.actions.EndRideRef;
import app.booking.actions.GoToCodeValidationRef;
import app.booking.actions.ObtainPaymentViewModel;
import app.booking.actions.OnPairingInfoSelectionDismissedRef;
import app.booking.actions.PaymentMethodUpdatedAction;
import app.booking.actions.PlaceholderWiring;
import app.card.validation.CardValidator;
import app.card.validation.LocaleCheck;
import app.di.ViewModelFactory;
import app.locale.GetLocaleListUseCase;
import app.navigation3.AddressScreenPresenter;
import app.usecase.pairing.SearchPairingInfoUseCase;
import app.pairing.lookup.PairingIntentLookup;
import finalization.FinalizationNavigator;
import app.ui.PairingInfoSelectionViewModel;
import payment.card.ChangeCardViewModel;
import app.payments.DeleteCreditCardUseCase;
import app.payment.viewmodel.PaymentCardViewModel;
import app.payment5.SaveCreditCardPort;
import app.postalcode.GetLocalePostalCodeDescriptorUseCase;
import app.usecase.pairing.ConfirmPairingInfoUseCase;
import inject.Factory;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class WalletModule implements Factory {
    /**
     * Returns the same ChangeCardViewModel type as ChatModule.provideChatService. It resolves a
     * PaymentCardViewModel instead of a DeliveryOrderViewModel2 and takes an
     * AddressScreenPresenter instead of a FavouritesScreenPresenter.
     */
    public static ChangeCardViewModel provideWalletService(PlaceholderWiring placeholderWiring,
                                                           Application appContext,
                                                           SaveCreditCardPort saveCreditCardPort,
                                                           PairingIntentLookup authIntentHolder,
                                                           GetLocaleListUseCase getLocaleListUseCase,
                                                           CardValidator localePreferenceHandler,
                                                           GetLocalePostalCodeDescriptorUseCase getLocalePostalCodeDescriptorUseCase,
                                                           TrackAnalyticsEventUseCase trackAnalyticsEventUseCase,
                                                           DeleteCreditCardUseCase deleteCreditCardUseCase,
                                                           ViewModelFactory viewModelFactory,
                                                           ActivityProvider activityProvider,
                                                           AddressScreenPresenter coordinator
    ) {
        Objects.requireNonNull(placeholderWiring);
        // Kotlin's checkNotNullParameter throws NullPointerException for a null appContext and
        // reports the name "application".
        Intrinsics.checkNotNullParameter(appContext, "application");
        // The shared view model comes from the current activity's store, if there is one
        ComponentActivity activity = activityProvider.getActivity();
        // Kotlin's lazy initializes under synchronization. This Lazy is local and read once below,
        // so ObtainPaymentViewModel runs once per call.
        Lazy<PaymentCardViewModel> viewModelLazyF = LazyKt.lazy(
                new ObtainPaymentViewModel(
                        activity == null ? null : activity.getViewModelStore(),
                        viewModelFactory
                )
        );

        // The resolved payment view model goes ninth, inside EditCardDismissedAction. The
        // presenter goes tenth, inside PaymentMethodUpdatedAction. The collaborators before them
        // keep the same order as in the other card providers.
        return new ChangeCardViewModel(appContext,
                authIntentHolder,
                getLocaleListUseCase,
                localePreferenceHandler,
                getLocalePostalCodeDescriptorUseCase,
                deleteCreditCardUseCase,
                saveCreditCardPort,
                trackAnalyticsEventUseCase,
                new EditCardDismissedAction(viewModelLazyF.getValue()),
                new PaymentMethodUpdatedAction(coordinator)
        );
    }

    /**
     * Builds the pairing info selection view model. localePreferenceHandler is a LocaleCheck and
     * pairingInfoRepository is a SearchPairingInfoUseCase. Both pass through in declared order.
     */
    public static PairingInfoSelectionViewModel provideNotificationService(ClientModule clientModule,
                                                                           Application applicationContext, LocaleCheck localePreferenceHandler, SearchPairingInfoUseCase pairingInfoRepository, ConfirmPairingInfoUseCase confirmPairingInfoUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, FinalizationNavigator finalizationNavigator) {
        Objects.requireNonNull(clientModule);
        // The check reports a null applicationContext under the name "application", not the
        // parameter's own name.
        Intrinsics.checkNotNullParameter(applicationContext, "application");
        // The three navigator actions close the list: code validation, ride end, then pairing info
        // dismissal.
        return new PairingInfoSelectionViewModel(
                applicationContext,
                localePreferenceHandler,
                pairingInfoRepository,
                confirmPairingInfoUseCase,
                trackAnalyticsEventUseCase,
                new GoToCodeValidationRef(finalizationNavigator),
                new EndRideRef(finalizationNavigator),
                new OnPairingInfoSelectionDismissedRef(finalizationNavigator)
        );
    }
}
