/*
 * Static factory methods build the cancellation-reasons view model, the ElnoVia flow coordinator
 * and the notes view model. Each one fails fast on a null module or application. It then wraps its
 * navigation collaborator, a coordinator or a screen presenter, in callback objects passed to the
 * constructor. The notes method also obtains an offer view model through the current activity's
 * view model store and binds it into the notes-submitted callback, so the notes view model depends
 * on that activity being available when it is built.
 */
package app.module;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.activity.ActivityProvider;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.EndRideAction;
import app.booking.actions.GoToAssigningDriverCustomCancellationReasonAction;
import app.booking.actions.ModuleHost;
import app.booking.actions.NotesDismissedRef;
import app.booking.actions.OnNotesSubmittedRef;
import app.booking.actions.PaymentViewModelInitializerAlt;
import app.booking.actions.PlaceholderWiring;
import app.cancellation.CancellationReasonsViewModel;
import app.card.validation.LocaleCheck;
import elnovia.coordinator.ElnoViaFlowCoordinator;
import app.di.ViewModelFactory;
import app.navigation3.AddressScreenPresenter;
import app.navigation3.FavouritesScreenPresenter;
import app.notes.NotesViewModel;
import app.alravel.SaveAlraVelUseCase;
import booking.notes2.AlraVelUseCase;
import app.offer.OfferViewModelImpl;
import app.payments.DeleteCreditCardUseCase;
import app.reasons.ReasonProvider;
import elnovia.navigation.ElnoViaCoordinator;

import java.util.Objects;

public final class CancellationProviders {
    /**
     * Both navigation callbacks wrap the same elnoViaCoordinator. In the constructor,
     * reasonProvider follows them, and the analytics use case comes last.
     */
    public static CancellationReasonsViewModel provideCancellationReasonsViewModel(ModuleHost module, Application application, ElnoViaCoordinator elnoViaCoordinator, ReasonProvider reasonProvider, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new CancellationReasonsViewModel(application, new EndRideAction(elnoViaCoordinator), new GoToAssigningDriverCustomCancellationReasonAction(elnoViaCoordinator), reasonProvider, trackAnalyticsEventUseCase);
    }

    /**
     * The dismiss and edit-card callbacks share one favouritesScreenPresenter, and the delete use
     * case goes in after them.
     */
    public static ElnoViaFlowCoordinator provideElnoViaFlowCoordinator(EmptyNavigationRef module, Application application, FavouritesScreenPresenter favouritesScreenPresenter, DeleteCreditCardUseCase deleteCreditCardUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new ElnoViaFlowCoordinator(application, new OnCreditCardActionsDismissedDeliveryRef(favouritesScreenPresenter), new GoToEditCardDeliveryRef(favouritesScreenPresenter), deleteCreditCardUseCase, trackAnalyticsEventUseCase);
    }

    public static NotesViewModel provideNotesViewModel(PlaceholderWiring module, Application application, AlraVelUseCase alraVelUseCase, SaveAlraVelUseCase saveAlraVelUseCase, LocaleCheck localeCheck, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, AddressScreenPresenter addressScreenPresenter, ViewModelFactory viewModelFactory, ActivityProvider activityProvider) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // View model shared through the current activity's store
        ComponentActivity activity = activityProvider.getActivity();
        // When there is no current activity the store is null, and it is handed to the initializer
        // as it is.
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        // getValue is called on this Lazy in the next statement, so the initializer runs within
        // this call. Its result is cast to OfferViewModelImpl, and any other type throws
        // ClassCastException.
        kotlin.Lazy offerViewModelLazy = kotlin.LazyKt.lazy(new PaymentViewModelInitializerAlt(viewModelStore, viewModelFactory));
        // Only the submitted callback depends on the store lookup; the dismissed callback uses
        // addressScreenPresenter alone.
        return new NotesViewModel(application, alraVelUseCase, saveAlraVelUseCase, localeCheck, trackAnalyticsEventUseCase, new OnNotesSubmittedRef((OfferViewModelImpl) ((kotlin.Lazy) offerViewModelLazy).getValue()), new NotesDismissedRef(addressScreenPresenter));
    }
}
