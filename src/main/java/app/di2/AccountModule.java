/*
 * Static providers that build two view models from injected collaborators: the add-card view model
 * and the pairing destination view model. Each method first rejects a null module receiver and a
 * null application. It then reads the current activity from ActivityProvider and builds a lazy
 * resolver over that activity's ViewModelStore and the shared ViewModelFactory. The view model
 * that the resolver returns goes into the new view model inside a callback object. The other
 * callbacks wrap the navigation presenter or navigator that is passed in.
 */
package app.di2;

import android.app.Application;

import androidx.activity.ComponentActivity;

import java.util.Objects;

import app.activity.ActivityProvider;
import address.autocomplete.AddressAutoCompleteSource;
import saveaddress.SaveAddressUseCase;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.ClientModule;
import app.booking.actions.DestinationDismissedFunction;
import app.booking.actions.DestinationSelectedFunction;
import app.booking.actions.DestinationViewModelRetriever;
import app.booking.actions.EditCardDismissedRef;
import app.booking.actions.GoToCreateFavouriteFunction;
import app.booking.actions.GoToFavouriteActionsFunction;
import app.booking.actions.PaymentMethodUpdatedRef;
import app.booking.actions.PlaceholderWiring;
import app.booking.actions.ViewModelResolver;
import app.card.validation.CardValidator;
import app.di.ViewModelFactory;
import app.locales.GetLocaleListUseCase;
import app.navigation3.AddressScreenPresenter;
import app.offer.OfferViewModelImpl;
import app.pairing.destination.PairingDestinationViewModel;
import app.pairing.finalization.PairingFinalizationViewModelImpl;
import app.pairing.lookup.PairingIntentLookup;
import finalization.FinalizationNavigator;
import payment.card.AddCardViewModel;
import app.payments.DeleteCreditCardUseCase;
import app.payment5.SaveCreditCardPort;
import app.places.PlacesRepository;
import app.postalcode.GetLocalePostalCodeDescriptorUseCase;
import inject.Factory;
import lazy.Lazies;
import lazy.Lazy;
import runtime.Intrinsics;

public final class AccountModule implements Factory {
    /**
     * Builds the add-card view model. The constructor order differs from the parameter order: the
     * intent lookup, the locale list, the card validator and the postal code descriptor come
     * first, then deleteCreditCardUseCase, then saveCreditCardPort.
     */
    public static AddCardViewModel provideAccountService(PlaceholderWiring placeholderWiring,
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
                                                         AddressScreenPresenter coordinator) {
        // A null PlaceholderWiring fails here with NullPointerException before the activity is
        // read or anything is built.
        Objects.requireNonNull(placeholderWiring);
        Intrinsics.checkNotNullParameter(appContext, "application");
        // The shared view model comes from the current activity's store, if there is one
        ComponentActivity activity = activityProvider.getActivity();
        // getValue is called on this Lazy while the constructor arguments below are built, so
        // ViewModelResolver runs during this provider call, not when the new view model first
        // needs it.
        Lazy<OfferViewModelImpl> viewModelLazyF = Lazies.lazy(
                new ViewModelResolver(
                        activity == null ? null : activity.getViewModelStore(),
                        viewModelFactory
                )
        );

        // The ninth argument wraps the OfferViewModelImpl resolved from the activity store. The
        // tenth wraps the AddressScreenPresenter. Everything before them passes through unchanged.
        return new AddCardViewModel(appContext,
                authIntentHolder,
                getLocaleListUseCase,
                localePreferenceHandler,
                getLocalePostalCodeDescriptorUseCase,
                deleteCreditCardUseCase,
                saveCreditCardPort,
                trackAnalyticsEventUseCase,
                new PaymentMethodUpdatedRef(viewModelLazyF.getValue()),
                new EditCardDismissedRef(coordinator));
    }

    /**
     * Builds the pairing destination view model. Three of its callbacks wrap the same
     * FinalizationNavigator. Only the selection callback wraps the view model resolved from the
     * activity store.
     */
    public static PairingDestinationViewModel provideProfileService(
            ClientModule clientModule,
            Application appContext,
            AddressAutoCompleteSource addressAutoCompleteSource,
            PlacesRepository placesRepository,
            SaveAddressUseCase saveAddressUseCase,
            TrackAnalyticsEventUseCase trackAnalyticsEventUseCase,
            ViewModelFactory viewModelFactory,
            ActivityProvider activityProvider,
            FinalizationNavigator finalizationNavigator
    ) {
        Objects.requireNonNull(clientModule);
        Intrinsics.checkNotNullParameter(appContext, "application");

        // The shared view model comes from the current activity's store, if there is one
        ComponentActivity activity = activityProvider.getActivity();
        // DestinationViewModelRetriever is resolved at once through getValue in the constructor
        // call below, so the lookup happens inside this provider.
        Lazy<PairingFinalizationViewModelImpl> viewModelLazyF = Lazies.lazy(
                new DestinationViewModelRetriever(
                        activity == null ? null : activity.getViewModelStore(),
                        viewModelFactory
                )
        );
        // The three navigator callbacks sit between placesRepository and the analytics use case.
        // saveAddressUseCase comes after analytics, and the selection callback is last.
        return new PairingDestinationViewModel(appContext,
                addressAutoCompleteSource,
                placesRepository,
                new DestinationDismissedFunction(finalizationNavigator),
                new GoToCreateFavouriteFunction(finalizationNavigator),
                new GoToFavouriteActionsFunction(finalizationNavigator),
                trackAnalyticsEventUseCase,
                saveAddressUseCase,
                new DestinationSelectedFunction(viewModelLazyF.getValue()));
    }
}
