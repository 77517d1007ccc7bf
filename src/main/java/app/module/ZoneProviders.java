/*
 * Static factory methods build the tracked, zone (coupon) and tip view models. Each fails fast on
 * a null module or application, then constructs its view model. Callbacks wrap
 * addressScreenPresenter or elnoViaCoordinator. The zone method also resolves an
 * OfferViewModelImpl from the current activity's view model store, through a Lazy read at once,
 * and binds it into the coupon-selected callback.
 */
package app.module;

import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import app.activity.ActivityProvider;
import app.analytics.usecase.TrackAnalyticsEventUseCase;
import app.booking.actions.CouponsDismissedRef;
import app.booking.actions.ModuleHost;
import app.booking.actions.NavigationHost;
import app.booking.actions.OnCouponSelectedRef;
import app.booking.actions.PaymentViewModelInitializer;
import app.booking.actions.SetTipDismissedAction;
import app.tracking.TrackedViewModel;
import app.card.validation.AmountLimits;
import app.coupons.ZoneViewModel;
import app.coupons.mapping.ZoneMapper;
import app.coupons.repository.ZoneRepository;
import coupon.SetCurrentSelectedCouponUseCase;
import app.coupons.settings.ZoneSettings;
import app.di.ViewModelFactory;
import app.format.DateFormatter;
import app.format.DecimalAmountFormatter;
import app.format.IntegerAmountFormatter;
import app.navigation3.AddressScreenPresenter;
import app.offer.OfferViewModelImpl;
import app.payments.DeleteCreditCardUseCase;
import elnovia.navigation.ElnoViaCoordinator;
import app.tips2.SetTipBookingViewModel;
import app.currency.input.AmountInputFilter;
import app.amount.AmountStrategy;
import app.tip.BookingTipUseCase;

import java.util.Objects;

public final class ZoneProviders {
    /**
     * The dismiss and edit-card callbacks share addressScreenPresenter, and
     * deleteCreditCardUseCase follows them.
     */
    public static TrackedViewModel provideTrackedViewModel(EmptyNavigationRef module, Application application, AddressScreenPresenter addressScreenPresenter, DeleteCreditCardUseCase deleteCreditCardUseCase, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        return new TrackedViewModel(application, new OnCreditCardActionsDismissedRef(addressScreenPresenter), new GoToEditCardBookingRef(addressScreenPresenter), deleteCreditCardUseCase, trackAnalyticsEventUseCase);
    }

    /**
     * The constructor takes dateFormatter, then integerAmountFormatter, then
     * decimalAmountFormatter, which is a different order from these parameters. zoneSettings goes
     * second to last.
     */
    public static ZoneViewModel provideZoneViewModel(ModuleHost module, Application application, ZoneRepository zoneRepository, AddressScreenPresenter addressScreenPresenter, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, ZoneMapper zoneMapper, SetCurrentSelectedCouponUseCase setCurrentSelectedCouponUseCase, DecimalAmountFormatter decimalAmountFormatter, DateFormatter dateFormatter, IntegerAmountFormatter integerAmountFormatter, ViewModelFactory viewModelFactory, ActivityProvider activityProvider, ZoneSettings zoneSettings) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // View model shared through the current activity's store
        ComponentActivity activity = activityProvider.getActivity();
        // Without a current activity the store is null, and it is handed to the initializer
        // unchanged.
        ViewModelStore viewModelStore = activity == null ? null : activity.getViewModelStore();
        // Reading the Lazy on the next line runs the initializer during this call. The cast to
        // OfferViewModelImpl throws ClassCastException on any other type.
        kotlin.Lazy offerViewModelLazy = kotlin.LazyKt.lazy(new PaymentViewModelInitializer(viewModelStore, viewModelFactory));
        // Dismissal goes through addressScreenPresenter. Coupon selection is the final argument
        // and reaches the store-resolved offer view model.
        return new ZoneViewModel(application, zoneRepository, dateFormatter, integerAmountFormatter, decimalAmountFormatter, new CouponsDismissedRef(addressScreenPresenter), trackAnalyticsEventUseCase, zoneMapper, setCurrentSelectedCouponUseCase, zoneSettings, new OnCouponSelectedRef((OfferViewModelImpl) ((kotlin.Lazy) offerViewModelLazy).getValue()));
    }

    /**
     * The two AmountStrategy and two AmountInputFilter parameters are passed as pairs in the same
     * order. Because the types match, swapping either pair would still compile.
     */
    public static SetTipBookingViewModel provideSetTipBookingViewModel(NavigationHost module, Application application, BookingTipUseCase bookingTipUseCase, AmountStrategy amountStrategy, AmountStrategy amountStrategy2, AmountInputFilter amountInputFilter, AmountInputFilter amountInputFilter2, AmountLimits amountLimits, TrackAnalyticsEventUseCase trackAnalyticsEventUseCase, ElnoViaCoordinator elnoViaCoordinator) {
        Objects.requireNonNull(module);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        // The dismissed callback wraps elnoViaCoordinator and is the only callback, placed last.
        return new SetTipBookingViewModel(application, bookingTipUseCase, amountStrategy, amountStrategy2, amountInputFilter, amountInputFilter2, amountLimits, trackAnalyticsEventUseCase, new SetTipDismissedAction(elnoViaCoordinator));
    }
}
