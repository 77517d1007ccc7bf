/*
 * Providers for a change-card view model and a pickup address view model. Both are built around a
 * view model taken from the current activity's ViewModelStore through Kotlin's lazy. Each method
 * rejects a null module receiver and a null application, then builds the lazy over the store and
 * the ViewModelFactory. It reads the lazy's value at once and passes it to the new view model:
 * wrapped in a callback for the card screen, bare for the pickup screen. The remaining arguments
 * pass through unchanged or wrap the favourites presenter.
 */
package app.di2;

import android.app.Application;

import androidx.activity.ComponentActivity;

import java.util.Objects;

import address.AddressViewModel;
import app.activity.ActivityProvider;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.ClientModule;
import app.booking.actions.EditCardDismissedFunction;
import app.booking.actions.ObtainRefreshViewModel;
import app.booking.actions.PaymentMethodUpdatedFunction;
import app.booking.actions.PaymentViewModelRetriever;
import app.booking.actions.PlaceholderWiring;
import app.card.validation.CardValidator;
import app.delivery2.DeliveryOrderViewModel2;
import app.di.ViewModelFactory;
import app.locale.GetLocaleListUseCase;
import app.navigation3.FavouritesScreenPresenter;
import app.pairing.lookup.PairingIntentLookup;
import app.payments.DeleteCreditCardUseCase;
import payment.card.ChangeCardViewModel;
import app.payment5.SaveCreditCardPort;
import app.pickupaddress.PickupAddressViewModel;
import app.postalcode.GetLocalePostalCodeDescriptorUseCase;
import inject.Factory;
import kotlin.LazyKt;
import kotlin.Lazy;
import pickup.PickupViewModel2;
import kotlin.jvm.internal.Intrinsics;

public final class ChatModule implements Factory {
    /**
     * Builds the change-card view model. The resolved DeliveryOrderViewModel2 goes into the
     * payment-updated callback, and the FavouritesScreenPresenter goes into the dismissal
     * callback.
     */
    public static ChangeCardViewModel provideChatService(PlaceholderWiring placeholderWiring,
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
                                                                FavouritesScreenPresenter coordinator) {
        Objects.requireNonNull(placeholderWiring);
        // Kotlin's checkNotNullParameter throws NullPointerException for a null appContext and
        // reports it under the name "application", not the Java parameter name.
        Intrinsics.checkNotNullParameter(appContext, "application");
        // The shared view model comes from the current activity's store, if there is one
        ComponentActivity activity = activityProvider.getActivity();
        // Kotlin's lazy initializes under synchronization. This Lazy is local and getValue is
        // called once below, so PaymentViewModelRetriever runs once per call of this method.
        Lazy<DeliveryOrderViewModel2> viewModelLazyF = LazyKt.lazy(
                new PaymentViewModelRetriever(
                        activity == null ? null : activity.getViewModelStore(),
                        viewModelFactory
                )
        );
        // The constructor order differs from the parameters: deleteCreditCardUseCase and
        // saveCreditCardPort follow the postal code descriptor, and then come the analytics use
        // case and the two callbacks.
        return new ChangeCardViewModel(appContext,
                authIntentHolder,
                getLocaleListUseCase,
                localePreferenceHandler,
                getLocalePostalCodeDescriptorUseCase,
                deleteCreditCardUseCase,
                saveCreditCardPort,
                trackAnalyticsEventUseCase,
                new PaymentMethodUpdatedFunction(viewModelLazyF.getValue()),
                new EditCardDismissedFunction(coordinator));
    }

    /**
     * Builds the pickup address view model around the PickupViewModel2 held in the activity's
     * store and the injected AddressViewModel.
     */
    public static PickupAddressViewModel provideDriverService(
            ClientModule clientModule,
            Application appContext,
            ActivityProvider activityProvider,
            ViewModelFactory viewModelFactory,
            AddressViewModel addressViewModel,
            TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        Objects.requireNonNull(clientModule);
        Intrinsics.checkNotNullParameter(appContext, "application");
        // The shared view model comes from the current activity's store, if there is one
        ComponentActivity activity = activityProvider.getActivity();
        // The ternary is written the other way round from the sibling providers, but the result is
        // the same: ObtainRefreshViewModel gets a null store when no activity is current.
        Lazy<PickupViewModel2> viewModelLazyF = LazyKt.lazy(
                new ObtainRefreshViewModel(
                        activity != null ? activity.getViewModelStore() : null,
                        viewModelFactory
                )
        );
        // Unlike the card provider, the resolved PickupViewModel2 goes in directly, with no
        // callback wrapper, as the second argument.
        return new PickupAddressViewModel(appContext,
                viewModelLazyF.getValue(),
                addressViewModel,
                trackAnalyticsEventUseCase);
    }
}
