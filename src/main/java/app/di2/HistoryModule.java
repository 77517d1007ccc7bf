/*
 * Providers for the custom fields view model and the pending ride tracking view model. The custom
 * fields provider looks up the current activity and lazily resolves an OfferViewModelImpl from its
 * ViewModelStore through CustomFieldsViewModelProviderAlt and the ViewModelFactory. It hands that
 * view model to the new model inside the submitted action, and the dismissed action wraps the
 * address screen presenter. The pending tracking provider needs no activity: it passes
 * repositories, session, formatter and payment store through and wraps one ElnoViaCoordinator in
 * action objects at fixed constructor positions.
 */
package app.di2;

import android.app.Application;

import androidx.activity.ComponentActivity;

import java.util.Objects;

import app.activity.ActivityProvider;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.AssigningDriverRef;
import app.booking.actions.ClientModule;
import app.booking.actions.CustomFieldsDismissedAction;
import app.booking.actions.CustomFieldsSubmittedAction;
import app.booking.actions.CustomFieldsViewModelProviderAlt;
import app.booking.actions.GoToDriverDetailsAction;
import app.booking.actions.GoToNotificationsPermissionPromptAction;
import app.booking.actions.GoToRideRatingAction;
import app.booking.actions.GoToWaitingConfirmationAction;
import app.booking.actions.PlaceholderWiring;
import app.booking.actions.RideEndSecondRef;
import app.booking.actions.RideEndThirdRef;
import app.booking.actions.UpdateElnoViaStepAction;
import customfields.CustomFieldsViewModel;
import app.customfields.data.CustomFieldsRepository;
import app.customfields.validation.CustomFieldsValidator;
import app.data.Repository;
import app.di.ViewModelFactory;
import app.filter.ItemFilter;
import app.format.DecimalAmountFormatter;
import app.navigation3.AddressScreenPresenter;
import app.offer.OfferViewModelImpl;
import elnovia.navigation.ElnoViaCoordinator;
import app.elnovia.ui.PendingElnoViaViewModel;
import app.session.Session;
import app.waiting.WaitingTypeUseCase;
import inject.Factory;
import lazy.Lazies;
import lazy.Lazy;
import payment.store.PaymentStore;
import runtime.Intrinsics;

public final class HistoryModule implements Factory {

    /**
     * Builds the custom fields view model. The names do not follow the types: analytics is an
     * ItemFilter and notificationIntentHandler is a CustomFieldsValidator. Both go to the
     * constructor in declared order.
     */
    public static CustomFieldsViewModel provideHistoryService(PlaceholderWiring placeholderWiring,
                                                              Application appContext,
                                                              CustomFieldsRepository customFieldsRepository,
                                                              ItemFilter analytics,
                                                              TrackAnalyticsEventUseCase trackEvent,
                                                              CustomFieldsValidator notificationIntentHandler,
                                                              AddressScreenPresenter coordinator,
                                                              ViewModelFactory viewModelFactory,
                                                              ActivityProvider activityProvider) {
        // A null PlaceholderWiring fails here before the activity is read.
        Objects.requireNonNull(placeholderWiring);
        Intrinsics.checkNotNullParameter(appContext, "application");
        // The shared view model comes from the current activity's store, if there is one
        ComponentActivity activity = activityProvider.getActivity();
        // getValue is called below while the arguments are built, so
        // CustomFieldsViewModelProviderAlt runs inside this provider call.
        Lazy<OfferViewModelImpl> viewModelLazyF = Lazies.lazy(
                new CustomFieldsViewModelProviderAlt(
                        activity == null ? null : activity.getViewModelStore(),
                        viewModelFactory
                )
        );

        // Arguments follow the parameter order up to the validator. Then come the submitted action
        // over the resolved view model and the dismissed action over the presenter.
        return new CustomFieldsViewModel(appContext,
                customFieldsRepository,
                analytics,
                trackEvent,
                notificationIntentHandler,
                new CustomFieldsSubmittedAction(viewModelLazyF.getValue()),
                new CustomFieldsDismissedAction(coordinator));
    }

    /**
     * Builds the pending ride tracking view model. All eight actions wrap the same
     * ElnoViaCoordinator. getAuthUseCase and preBookingStateNc are both Repository, so
     * swapping them in the call still compiles.
     */
    public static PendingElnoViaViewModel provideSupportService(ClientModule clientModule,
                                                                     Application application,
                                                                     Repository getAuthUseCase,
                                                                     Repository preBookingStateNc,
                                                                     Session getSessionUseCase,
                                                                     TrackAnalyticsEventUseCase trackAnalyticsEventUseCase,
                                                                     ElnoViaCoordinator coordinator,
                                                                     WaitingTypeUseCase waitingTypeUseCase,
                                                                     DecimalAmountFormatter decimalAmountFormatter,
                                                                     PaymentStore paymentStore) {
        // A null ClientModule fails here with NullPointerException before any action object is
        // created.
        Objects.requireNonNull(clientModule);
        Intrinsics.checkNotNullParameter(application, "application");
        // The constructor order differs from the parameters. decimalAmountFormatter comes before
        // the actions. paymentStore and waitingTypeUseCase sit between the notification prompt
        // action and AssigningDriverRef. The last four coordinator actions follow them.
        return new PendingElnoViaViewModel(
                application,
                getAuthUseCase,
                preBookingStateNc,
                getSessionUseCase,
                trackAnalyticsEventUseCase,
                decimalAmountFormatter,
                new RideEndSecondRef(coordinator),
                new RideEndThirdRef(coordinator),
                new UpdateElnoViaStepAction(coordinator),
                new GoToNotificationsPermissionPromptAction(coordinator),
                paymentStore,
                waitingTypeUseCase,
                new AssigningDriverRef(coordinator),
                new GoToWaitingConfirmationAction(coordinator),
                new GoToRideRatingAction(coordinator),
                new GoToDriverDetailsAction(coordinator)
        );
    }
}
