/*
 * Providers for a payment card sheet view model, the prebooking confirmation view model and a
 * crash reporter. The card sheet provider resolves a PaymentViewModel from the current activity's
 * ViewModelStore through ViewModelLazyMd and the ViewModelFactory. It reads that value at once and
 * wraps it in the refresh callback, while the dismiss callback wraps the favourites presenter. The
 * confirmation provider wraps one AddressScreenPresenter in three actions and passes the
 * formatters, auth gateway, booking source and fare use case through. Every provider rejects a
 * null module receiver, and both view model providers also reject a null application.
 */
package app.di2;

import android.app.Application;

import androidx.activity.ComponentActivity;

import java.util.Objects;

import app.activity.ActivityProvider;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.auth4.AuthGateway;
import app.booking.actions.AddToCalendarAction;
import app.booking.actions.BookingConfirmationDismissedAction;
import app.booking.actions.ClientModule;
import app.booking.actions.EditCardDismissedNavigationFunction;
import app.booking.actions.EditPrebookingAction;
import app.booking.actions.PaymentMethodsRefreshFunction;
import app.booking.actions.PlaceholderWiring;
import app.booking.actions.ViewModelLazyMd;
import booking.fare.CurrentBookingFareUseCase;
import app.booking.remote.BookingRemoteSource;
import app.card.validation.CardValidator;
import app.crash.CrashReporter;
import app.crash.CrashReporterImpl;
import app.di.ViewModelFactory;
import app.format.DateFormatter;
import app.locales.GetLocaleListUseCase;
import app.navigation3.AddressScreenPresenter;
import app.navigation3.FavouritesScreenPresenter;
import app.pairing.lookup.PairingIntentLookup;
import app.payments.DeleteCreditCardUseCase;
import app.payment2.PaymentCardSheetViewModel;
import app.payment3.PaymentViewModel;
import app.payment5.SaveCreditCardPort;
import app.postalcode.GetLocalePostalCodeDescriptorUseCase;
import app.prebooking.PrebookingConfirmationViewModel;
import app.format.FareFormatter;
import inject.Factory;
import lazy.Lazies;
import lazy.Lazy;
import runtime.Intrinsics;

public final class InboxModule implements Factory {

    /**
     * Builds the payment card sheet view model. The resolved PaymentViewModel goes into the
     * refresh callback, and the FavouritesScreenPresenter goes into the dismissal callback.
     */
    public static PaymentCardSheetViewModel provideInboxService(PlaceholderWiring placeholderWiring,
                                                                Application application,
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
        // A null PlaceholderWiring fails here before the activity is read.
        Objects.requireNonNull(placeholderWiring);
        Intrinsics.checkNotNullParameter(application, "application");
        // The shared view model comes from the current activity's store, if there is one
        ComponentActivity activity = activityProvider.getActivity();
        // ViewModelLazyMd runs when getValue is called in the constructor call below, which
        // happens during this provider call.
        Lazy<PaymentViewModel> viewModelLazyF = Lazies.lazy(
                new ViewModelLazyMd(
                        activity == null ? null : activity.getViewModelStore(),
                        viewModelFactory
                )
        );

        // Compared with the parameter list, saveCreditCardPort moves after
        // deleteCreditCardUseCase. The refresh callback comes before the dismiss callback.
        return new PaymentCardSheetViewModel(application,
                authIntentHolder,
                getLocaleListUseCase,
                localePreferenceHandler,
                getLocalePostalCodeDescriptorUseCase,
                deleteCreditCardUseCase,
                saveCreditCardPort,
                trackAnalyticsEventUseCase,
                new PaymentMethodsRefreshFunction(viewModelLazyF.getValue()),
                new EditCardDismissedNavigationFunction(coordinator));

    }

    /**
     * The two DateFormatter parameters share one type. Only their position tells them apart: the
     * non-localised formatter is the second constructor argument and the localised one the third.
     * Swapping them would still compile.
     */
    public static PrebookingConfirmationViewModel provideSearchService(ClientModule clientModule,
                                                                       Application application,
                                                                       AddressScreenPresenter coordinator,
                                                                       DateFormatter nonLocalisedDateFormatterUiModel,
                                                                       DateFormatter localisedDateFormatterUiModel,
                                                                       FareFormatter vehicleFareFeatureComponentFactory,
                                                                       BookingRemoteSource bookingRemoteSource,
                                                                       AuthGateway getAuthUseCase,
                                                                       TrackAnalyticsEventUseCase trackAnalyticsEventUseCase,
                                                                       CurrentBookingFareUseCase currentBookingFareUseCase) {
        Objects.requireNonNull(clientModule);
        Intrinsics.checkNotNullParameter(application, "application");
        // The constructor order differs from the parameters. The three presenter actions follow
        // getAuthUseCase, bookingRemoteSource moves after them, and the analytics use case is
        // last.
        return new PrebookingConfirmationViewModel(
                application,
                nonLocalisedDateFormatterUiModel,
                localisedDateFormatterUiModel,
                vehicleFareFeatureComponentFactory,
                getAuthUseCase,
                new EditPrebookingAction(coordinator),
                new AddToCalendarAction(coordinator),
                new BookingConfirmationDismissedAction(coordinator),
                bookingRemoteSource,
                currentBookingFareUseCase,
                trackAnalyticsEventUseCase);
    }

    /**
     * Each call returns a new CrashReporterImpl once the AppModule passes the null check.
     */
    public static CrashReporter provideCrashReporter(AppModule appModule) {
        Objects.requireNonNull(appModule);
        return new CrashReporterImpl();
    }
}
