/*
 * Static factory methods build the alternate pre-booking address, pre-booking cancellation, menu
 * and pre-booking via-address view models. Each fails fast on a null module or application, then
 * constructs its view model. Navigation callbacks wrap addressScreenPresenter or
 * elnoViaCoordinator. The via-address method also resolves a PrebookingRideDetailsViewModel from
 * the current activity's view model store through a Lazy that is read at once, and binds it into
 * the via-set callback.
 */
package app.module;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.activity.ActivityProvider;
import address.autocomplete.AddressAutoCompleteSource;
import app.address.history.AddressHistorySource;
import saveaddress.SaveAddressUseCase;
import app.booking.search.PrebookingViaAddressViewModel;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.auth4.AuthGateway;
import app.booking.actions.DismissAddressAndOfferFunction;
import app.booking.actions.EndPrebookingCustomCancellationRef;
import app.booking.actions.FavouriteActionsNavigation;
import app.booking.actions.GoToCreateFavouriteAction;
import app.booking.actions.GoToCreateFavouriteFromPrebookAddressRef;
import app.booking.actions.GoToFavouriteActionsFromPrebookAddressRef;
import app.booking.actions.GoToOfferScreenFromAddressFunction;
import app.booking.actions.ModuleHost;
import app.booking.actions.NavigationHost;
import app.booking.actions.OnViaAddressDismissedAction;
import app.booking.actions.OnViaSetAction;
import app.booking.actions.ReceiptViewModelProvider;
import app.booking.remote.BookingRemoteSource;
import app.card.validation.LocaleCheck;
import app.di.ViewModelFactory;
import app.flags.FlagLoader;
import app.menu.MenuAltViewModel;
import app.menu.settings.MenuSettingsSource;
import app.navigation3.AddressScreenPresenter;
import app.prebooking.PrebookingRideDetailsViewModel;
import app.prebooking.address.PrebookAddressAltViewModel;
import app.prebooking.cancel.PrebookingCancelAltViewModel;
import elnovia.navigation.ElnoViaCoordinator;
import app.support.SupportNavigation;
import app.delivery3.UseCase;

import java.util.Objects;

public final class PrebookAltProviders {
    /**
     * The four callbacks, for offer screen, dismiss, create favourite and favourite actions, all
     * wrap addressScreenPresenter and follow useCase in the constructor. Unlike the other address
     * methods, no SaveAddressUseCase is passed.
     */
    public static PrebookAddressAltViewModel providePrebookAddressAltViewModel(NavigationHost module, Application application, AddressAutoCompleteSource addressAutoCompleteSource, AddressHistorySource addressHistorySource, BookingRemoteSource bookingRemoteSource, AuthGateway authGateway, AddressScreenPresenter addressScreenPresenter, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, UseCase useCase) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new PrebookAddressAltViewModel(application, addressAutoCompleteSource, addressHistorySource, bookingRemoteSource, authGateway, trackAnalyticsEventUseCase, useCase, new GoToOfferScreenFromAddressFunction(addressScreenPresenter), new DismissAddressAndOfferFunction(addressScreenPresenter), new GoToCreateFavouriteFromPrebookAddressRef(addressScreenPresenter), new GoToFavouriteActionsFromPrebookAddressRef(addressScreenPresenter));
    }

    /**
     * The end-cancellation callback wraps elnoViaCoordinator and comes second. bookingRemoteSource
     * follows localeCheck in the constructor, which is the reverse of the parameter order.
     */
    public static PrebookingCancelAltViewModel providePrebookingCancelAltViewModel(ModuleHost module, Application application, ElnoViaCoordinator elnoViaCoordinator, BookingRemoteSource bookingRemoteSource, LocaleCheck localeCheck, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new PrebookingCancelAltViewModel(application, new EndPrebookingCustomCancellationRef(elnoViaCoordinator), localeCheck, bookingRemoteSource, trackAnalyticsEventUseCase);
    }

    /**
     * No callbacks are built here. The constructor takes useCase before flagLoader, the reverse of
     * this method's parameter order.
     */
    public static MenuAltViewModel provideMenuAltViewModel(EmptyNavigationRef module, Application application, SupportNavigation supportNavigation, MenuSettingsSource menuSettingsSource, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, FlagLoader flagLoader, UseCase useCase) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new MenuAltViewModel(application, supportNavigation, menuSettingsSource, trackAnalyticsEventUseCase, useCase, flagLoader);
    }

    /**
     * activityProvider comes before viewModelFactory in this signature, unlike the other
     * store-resolving methods.
     */
    public static PrebookingViaAddressViewModel providePrebookingViaAddressViewModel(NavigationHost module, Application application, AddressAutoCompleteSource addressAutoCompleteSource, AddressHistorySource addressHistorySource, SaveAddressUseCase saveAddressUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, AddressScreenPresenter addressScreenPresenter, ActivityProvider activityProvider, ViewModelFactory viewModelFactory) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // View model shared through the current activity's store
        ComponentActivity activity = activityProvider.getActivity();
        // Without a current activity the store is null, and it is passed on unchanged.
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        // The Lazy is read in the next statement, so the initializer runs during this call.
        kotlin.Lazy rideDetailsViewModelLazy = kotlin.LazyKt.lazy(new ReceiptViewModelProvider(viewModelStore, viewModelFactory));
        // Three navigation callbacks share addressScreenPresenter. The via-set callback gets the
        // resolved ride-details view model, and the cast throws ClassCastException on any other
        // type.
        return new PrebookingViaAddressViewModel(application, addressAutoCompleteSource, addressHistorySource, new OnViaAddressDismissedAction(addressScreenPresenter), new GoToCreateFavouriteAction(addressScreenPresenter), new FavouriteActionsNavigation(addressScreenPresenter), trackAnalyticsEventUseCase, saveAddressUseCase, new OnViaSetAction((PrebookingRideDetailsViewModel) ((kotlin.Lazy) rideDetailsViewModelLazy).getValue()));
    }
}
