/*
 * Combines the injector interfaces of the app's fragment-level screens, sheets and menus into one
 * abstract component type, so one component object can be cast to whichever injector a screen
 * needs. LoginActivityInjectionListener uses the same cast at activity level with
 * LoginActivityInjector. Hilt's FragmentEntryPoint is mixed in so fragments served by this
 * component can reach their default ViewModel factories, and GeneratedComponent marks the type as
 * a Hilt component.
 */
package app.di;

import app.address.search.DestinationFragmentInjector;
import app.address.search.PickupFragmentInjector;
import app.address.search.ViaFragmentInjector;
import app.coupon.list.CouponListFragmentInjector;
import app.email2.EmailFragmentInjector;
import app.favourite.edit.AlreVelFragmentInjector;
import app.favourites.nav.FavouriteAddressFragmentInjector;
import app.favourites.nav.FavouriteMapFragmentInjector;
import app.favourites.nav.FavouriteSearchFragmentInjector;
import app.favourites.nav.FavouritesListFragmentInjector;
import app.favourites2.AlreVelAddressInjector;
import app.fees.tooltip.FeesTooltipFragmentInjector;
import app.history.details.HistoryDetailsFragmentInjector;
import app.history.past.PastBookingDetailsFragmentInjector;
import app.history.past.PastBookingsFragmentInjector;
import app.history.prebooking.PrebookingDateInjector;
import app.history.prebooking.PrebookingDetailsInjector;
import app.history.prebooking.PrebookingCaltaRixInjector;
import app.history.prebooking.PrebookingInjector;
import app.history.prebooking.PrebookingVehicleListInjector;
import app.history3.HistoryListFragmentInjector;
import app.onboarding.email.OnboardingEmailFragmentInjector;
import app.onboarding.paymentmethod.OnboardingPaymentMethodFragmentInjector;
import app.onboarding.terms.OnboardingTermsInjector;
import app.onboarding3.OnboardingNameInjector;
import app.payments.injection.AddCardFlowInjector;
import app.payments.injection.EditCardFlowInjector;
import app.payments.injection.ManageMethodsAddCardInjector;
import app.payments.injection.ManageMethodsEditCardInjector;
import app.payments.methods.PaymentMethodsFragmentInjector;
import app.profile.editnames.EditNamesFragmentInjector;
import app.profile.language.LanguageFragmentInjector;
import app.profile.userprofile.UserProfileFragmentInjector;
import app.settings.UserSettingsInjector;
import app.tips.CustomTipMenuInjector;
import app.tips.DefaultTipMenuInjector;
import app.trip.TripFragmentInjector;
import app.ui.favourites.FavouriteActionsSheetInjector;
import creditcard.actions.CardActionsFragmentInjector;

/**
 * The body is empty, so a concrete subclass must implement every method these interfaces declare.
 * Removing an interface here breaks any code that casts this component to it. Because all the
 * interfaces meet in one object, two of them declaring the same method signature share a single
 * implementation.
 */
public abstract class ActivityComponentBase implements DestinationFragmentInjector,
    PickupFragmentInjector, ViaFragmentInjector, CouponListFragmentInjector,
    FavouritesListFragmentInjector, FavouriteAddressFragmentInjector, FavouriteSearchFragmentInjector, FavouriteMapFragmentInjector,
    FavouriteActionsSheetInjector, AlreVelFragmentInjector, AlreVelAddressInjector,
    FeesTooltipFragmentInjector, PrebookingDateInjector, PrebookingCaltaRixInjector,
    PrebookingInjector, PrebookingVehicleListInjector, PrebookingDetailsInjector, PastBookingsFragmentInjector, PastBookingDetailsFragmentInjector,
    HistoryDetailsFragmentInjector, HistoryListFragmentInjector, OnboardingEmailFragmentInjector, OnboardingNameInjector,
    OnboardingPaymentMethodFragmentInjector, OnboardingTermsInjector, AddCardFlowInjector, EditCardFlowInjector,
    ManageMethodsAddCardInjector, ManageMethodsEditCardInjector, CardActionsFragmentInjector, PaymentMethodsFragmentInjector,
    LanguageFragmentInjector, EmailFragmentInjector, EditNamesFragmentInjector,
    UserProfileFragmentInjector, UserSettingsInjector, CustomTipMenuInjector,
    DefaultTipMenuInjector, TripFragmentInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {}
