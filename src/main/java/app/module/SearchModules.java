/*
 * Builds the view models for payment authorization, payment cards and the trip summary, each
 * through a stateless static factory that rejects a null holder or application. The payment
 * authorization and payment card factories have the same shape as LocationModules'
 * PaymentAuthorizationViewModel2 and PaymentCardViewModel2 factories. They route navigation
 * through addressScreenPresenter, and the card view model reports selections to the offer view
 * model instead of the pairing finalization one. The trip summary factory uses
 * finalizationNavigator and reads no activity state.
 */
package app.module;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import java.util.Objects;

import app.booking.actions.BackFromPaymentAuthorizationAction;
import app.booking.actions.BackFromPaymentAuthorizationRetryAction;
import app.booking.actions.DismissPaymentSelectorAction2;
import app.booking.actions.GoToAddCreditCardAction;
import app.booking.actions.GoToCreditCardActions;
import actions.ModuleHolder;
import actions.OfferViewModelProvider;
import app.booking.actions.PaymentAuthorizationConfirmedRef;
import app.booking.actions.PaymentMethodSelectedAction;
import app.booking.actions.PreAuthErrorBackAction;
import actions.ViewModelModule;
import app.activity.ActivityProvider;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import authorization.PaymentAuthorizationViewModel;
import app.booking.BookingUseCase;
import app.booking.remote.BookingRemoteSource;
import app.confirm.ConfirmPaymentUseCase;
import app.payments.DeleteCreditCardUseCase;
import app.di.ViewModelFactory;
import finalization.FinalizationNavigator;
import app.navigation3.AddressScreenPresenter;
import app.offer.OfferViewModelImpl;
import paymentauth.PaymentAuthorizationRepository;
import app.payment.viewmodel.PaymentCardViewModel;
import paymentcards.PaymentCardRepository;
import paymentmethods.FetchPaymentMethodsUseCase;
import app.delivery3.UseCase;
import app.tripsummary.TripSummaryViewModel;

/**
 * Creates the view models of the payment authorization, payment card
 * and trip summary screens.
 */
public final class SearchModules {

    /** Factory for {@link PaymentAuthorizationViewModel}. */
    public static PaymentAuthorizationViewModel providePaymentAuthorizationViewModel(
            ModuleHolder holder,
            Application application,
            BookingUseCase bookingUseCase,
            ConfirmPaymentUseCase confirmPaymentUseCase,
            PaymentAuthorizationRepository paymentAuthorizationRepository,
            BookingRemoteSource bookingRemoteSource,
            AddressScreenPresenter addressScreenPresenter,
            TrackAnalyticsEventUseCase analyticsEventUseCase) {
        // Throws NullPointerException on a null holder before anything is built.
        Objects.requireNonNull(holder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // The four navigation actions all wrap the same addressScreenPresenter instance and sit
        // between bookingRemoteSource and the analytics use case in the constructor's positional
        // order.
        return new PaymentAuthorizationViewModel(
                application,
                bookingUseCase,
                confirmPaymentUseCase,
                paymentAuthorizationRepository,
                bookingRemoteSource,
                new PaymentAuthorizationConfirmedRef(addressScreenPresenter),
                new BackFromPaymentAuthorizationAction(addressScreenPresenter),
                new BackFromPaymentAuthorizationRetryAction(addressScreenPresenter),
                new PreAuthErrorBackAction(addressScreenPresenter),
                analyticsEventUseCase);
    }

    /** Factory for {@link PaymentCardViewModel}. */
    public static PaymentCardViewModel providePaymentCardViewModel(
            ViewModelModule holder,
            Application application,
            TrackAnalyticsEventUseCase analyticsEventUseCase,
            FetchPaymentMethodsUseCase fetchPaymentMethodsUseCase,
            PaymentCardRepository paymentCardRepository,
            DeleteCreditCardUseCase deleteCreditCardUseCase,
            AddressScreenPresenter addressScreenPresenter,
            ViewModelFactory viewModelFactory,
            ActivityProvider activityProvider,
            UseCase topUpUseCase) {
        Objects.requireNonNull(holder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // Null when no activity is current; the next line turns that into a null store instead of
        // dereferencing it.
        ComponentActivity componentActivity = activityProvider.getActivity();
        ViewModelStore viewModelStore = componentActivity == null ? null : componentActivity.getViewModelStore();
        // The offer view model is taken lazily from the current activity's store.
        kotlin.Lazy offerViewModel$delegate = kotlin.LazyKt.lazy(new OfferViewModelProvider(viewModelStore, viewModelFactory));
        // getValue() runs while the arguments are built, so the offer view model is looked up
        // during this call, not later. Its cast to OfferViewModelImpl throws ClassCastException if
        // the provider returns another type. topUpUseCase sits between the add card and card
        // actions hooks, matching the constructor's order.
        return new PaymentCardViewModel(
                application,
                analyticsEventUseCase,
                fetchPaymentMethodsUseCase,
                paymentCardRepository,
                deleteCreditCardUseCase,
                new PaymentMethodSelectedAction((OfferViewModelImpl) ((kotlin.Lazy) offerViewModel$delegate).getValue()),
                new DismissPaymentSelectorAction2(addressScreenPresenter),
                new GoToAddCreditCardAction(addressScreenPresenter),
                topUpUseCase,
                new GoToCreditCardActions(addressScreenPresenter));
    }

    /** Factory for {@link TripSummaryViewModel}. */
    public static TripSummaryViewModel provideTripSummaryViewModel(
            EmptyNavigationRef holder,
            Application application,
            FinalizationNavigator finalizationNavigator,
            DeleteCreditCardUseCase deleteCreditCardUseCase,
            TrackAnalyticsEventUseCase analyticsEventUseCase) {
        Objects.requireNonNull(holder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // Both refs wrap the one finalizationNavigator, so dismissing card actions and opening
        // card editing go through the same navigator; deleteCreditCardUseCase follows them by
        // position.
        return new TripSummaryViewModel(
                application,
                new OnCreditCardActionsDismissedFinalizationRef(finalizationNavigator),
                new GoToEditCardFinalizationRef(finalizationNavigator),
                deleteCreditCardUseCase,
                analyticsEventUseCase);
    }
}
