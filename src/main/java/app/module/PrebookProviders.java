/*
 * Static factory methods build the pre-booking address, pre-booking cancellation,
 * favourite-actions and pre-booking pickup-address view models. Each fails fast on a null module
 * or application, then constructs the view model with callbacks that wrap addressScreenPresenter
 * or elnoViaCoordinator. Nothing is resolved from an activity store here. The pickup-address
 * method receives its PrebookingRideDetailsViewModel from the caller and binds it into the
 * pickup-set callback.
 */
package app.module;

import android.app.Application;

import address.autocomplete.AddressAutoCompleteSource;
import app.address.history.AddressHistorySource;
import saveaddress.SaveAddressUseCase;
import app.booking.search.PrebookingPickupAddressViewModel;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.auth4.AuthGateway;
import app.booking.actions.DismissAddressFromOfferFunction;
import app.booking.actions.EndPrebookingCancellationRef;
import app.booking.actions.GoToCreateFavouriteAction2;
import app.booking.actions.GoToCreateFavouriteParamsFunction;
import app.booking.actions.GoToDriverDetailsCustomCancellationReasonRef;
import app.booking.actions.GoToFavouriteActionsAction;
import app.booking.actions.GoToFavouriteActionsOfferFunction;
import app.booking.actions.ModuleHost;
import app.booking.actions.NavigationHost;
import app.booking.actions.OfferScreenFromAddressAction;
import app.booking.actions.PickupAddressDismissedRef;
import app.booking.actions.PickupAddressSetAction;
import app.booking.remote.BookingRemoteSource;
import app.ui.favourites.FavouriteActionsViewModel;
import favourites.DeleteFavouriteUseCase;
import app.navigation3.AddressScreenPresenter;
import app.prebooking.PrebookingRideDetailsViewModel;
import app.prebooking.address.PrebookAddressViewModel;
import app.prebooking.cancel.PrebookingCancelViewModel;
import app.reasons.ReasonProvider;
import elnovia.navigation.ElnoViaCoordinator;
import app.delivery3.UseCase;

import java.util.Objects;

public final class PrebookProviders {
    /**
     * The parameters and argument order match providePrebookAddressAltViewModel in
     * PrebookAltProviders, but a different set of four callback classes is used, each around
     * addressScreenPresenter.
     */
    public static PrebookAddressViewModel providePrebookAddressViewModel(NavigationHost module, Application application, AddressAutoCompleteSource addressAutoCompleteSource, AddressHistorySource addressHistorySource, BookingRemoteSource bookingRemoteSource, AuthGateway authGateway, AddressScreenPresenter addressScreenPresenter, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, UseCase useCase) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new PrebookAddressViewModel(application, addressAutoCompleteSource, addressHistorySource, bookingRemoteSource, authGateway, trackAnalyticsEventUseCase, useCase, new OfferScreenFromAddressAction(addressScreenPresenter), new DismissAddressFromOfferFunction(addressScreenPresenter), new GoToCreateFavouriteParamsFunction(addressScreenPresenter), new GoToFavouriteActionsOfferFunction(addressScreenPresenter));
    }

    /**
     * Two callbacks wrap the same elnoViaCoordinator, with reasonProvider between them.
     * bookingRemoteSource goes in after the second callback, ahead of the analytics use case.
     */
    public static PrebookingCancelViewModel providePrebookingCancelViewModel(ModuleHost module, Application application, ElnoViaCoordinator elnoViaCoordinator, BookingRemoteSource bookingRemoteSource, ReasonProvider reasonProvider, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new PrebookingCancelViewModel(application, new EndPrebookingCancellationRef(elnoViaCoordinator), reasonProvider, new GoToDriverDetailsCustomCancellationReasonRef(elnoViaCoordinator), bookingRemoteSource, trackAnalyticsEventUseCase);
    }

    /**
     * The dismiss and alternate-navigation callbacks share addressScreenPresenter, and
     * deleteFavouriteUseCase follows them.
     */
    public static FavouriteActionsViewModel provideFavouriteActionsViewModel(EmptyNavigationRef module, Application application, AddressScreenPresenter addressScreenPresenter, DeleteFavouriteUseCase deleteFavouriteUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new FavouriteActionsViewModel(application, new OnFavouriteActionsDismissedRef(addressScreenPresenter), new GoToAlreVelRef(addressScreenPresenter), deleteFavouriteUseCase, trackAnalyticsEventUseCase);
    }

    /**
     * prebookingRideDetailsViewModel comes from the caller. Pickup changes are applied to that
     * instance through the final PickupAddressSetAction argument.
     */
    public static PrebookingPickupAddressViewModel providePrebookingPickupAddressViewModel(NavigationHost module, Application application, AddressAutoCompleteSource addressAutoCompleteSource, AddressHistorySource addressHistorySource, SaveAddressUseCase saveAddressUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, PrebookingRideDetailsViewModel prebookingRideDetailsViewModel, AddressScreenPresenter addressScreenPresenter) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // A null argument throws NullPointerException with editPrebookingConfirmationViewModel in
        // the message rather than this parameter's name.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(prebookingRideDetailsViewModel, "editPrebookingConfirmationViewModel");
        // The three navigation callbacks share addressScreenPresenter, and saveAddressUseCase
        // comes just before the pickup-set callback.
        return new PrebookingPickupAddressViewModel(application, addressAutoCompleteSource, addressHistorySource, new PickupAddressDismissedRef(addressScreenPresenter), new GoToCreateFavouriteAction2(addressScreenPresenter), new GoToFavouriteActionsAction(addressScreenPresenter), trackAnalyticsEventUseCase, saveAddressUseCase, new PickupAddressSetAction(prebookingRideDetailsViewModel));
    }
}
