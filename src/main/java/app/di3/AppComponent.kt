/*
 * Declares a no-argument getter for each of a long list of dependencies, from formatters and
 * validators to use cases, repositories, stores and navigation helpers. Every return type is
 * non-null, so an implementation must supply each one, and a caller reaches one only by naming its
 * getter. Many return types repeat, with the later copies marked Second to Seventh in the method
 * name. For those, the type alone does not say which object a caller gets, and exchanging two such
 * calls still compiles.
 */
package app.di3

import account.AccountFlow
import app.activity.ActivityProvider
import addressfield.AddressFieldFlag
import app.toolbar.AddressInputFieldModel
import address2.AddressUseCase
import app.currency.input.AmountInputFilter
import app.format.DecimalAmountFormatter
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.holder.ApiHolder
import appversion.AppVersionUseCase
import app.auth4.AuthGateway
import autocomplete.AutoCompleteProvider
import autocomplete.AutoCompleteSource
import booking.Booking
import app.bookinghistory.FetchBookingHistoryDetailsUseCase
import app.usecase.request.GetBookingRequestUseCase
import bookings.BookingsInProgressUseCase
import bookingstore.BookingStore
import app.tip.BookingTipUseCase
import app.payment.business.BusinessPromptFlag
import app.navigation3.CalendarEventLauncher
import cardformat.CardFormatter
import app.card.validation.CardValidator
import config.AppConfig
import app.confirm.ConfirmPaymentUseCase
import couponapply.ApplyCouponUseCase
import coupons.CouponFormatter
import coupons.CouponListRepository
import coupons.CouponRepository
import coupons.CouponUseCase
import app.location2.CurrentLocationUseCase
import app.format.DateFormatter
import defaultcard.SetDefaultCardUseCase
import deletecard.DeleteCardPort
import app.payments.DeleteCreditCardUseCase
import domainurl.DomainUrlProvider
import eventrepo.EventRepository
import events.EventHandler
import app.usecase.fare.FetchFareByBookingUseCase
import fare2.FareRepository
import app.format.FareFormatter
import fareformat.FareLabelFormatter
import fareformat.FareSummaryFormatter
import app.fare2.FareValidator
import favourites.DeleteFavouriteUseCase
import app.favourites3.FavouritesRepository
import fetchfare.FetchFareUseCase
import app.validation.FieldValidator
import payment.store.FlagStore
import flow.FlagFlow
import flow.ValueStore
import app.navigation3.FlowNavigator
import app.format.IntegerAmountFormatter
import layoutdirection.LayoutDirectionHolder
import app.session2.Loader
import app.card.validation.LocaleCheck
import localeflag.LocaleFlagHolder
import localelist.LocaleListUseCase
import app.location3.LocationChecker
import navigation.FlowLauncher
import navigation.IntentLookup
import app.navigation3.UrlLauncher
import noshow.NoShowTimeDiffUseCase
import app.fleet.OfferCellModel
import offers.OfferFlow
import outcome.Outcome
import pagecontent.PageContentModel
import app.usecase.pairing.ConfirmPairingInfoUseCase
import app.pairing.resend.ResendPairingCodeUseCase
import paymentcreator.PaymentMethodCreator
import paymentflow.PaymentFlow
import paymentmethods.FetchPaymentMethodsUseCase
import paymentmapper.PaymentMethodMapper
import paymentrepo.PaymentRepository
import paymentstore.PaymentStore
import app.permission.PermissionRequest
import postalcode.PostalCodeDescriptorUseCase
import app.ratingfeedback.FetchRatingFeedbacksUseCase
import app.reasons.ReasonProvider
import app.payment5.SaveCreditCardPort
import screens.ScreenEntry
import screens.ScreenFactory
import screens.ScreenRouter
import session.Session
import app.mapping.SuspendMapper
import app.passenger.theme.ThemeHolder
import app.booking.ui2.TicketCards
import app.navigation3.ToastPresenter
import trackevent.TrackEventUseCase
import app.booking.current.TripRepository
import app.domainconfig.DomainUrlConfig
import app.delivery3.UseCase

interface AppComponent {
    fun getLocaleCheck(): LocaleCheck
    fun getPostalCodeDescriptorUseCase(): PostalCodeDescriptorUseCase
    fun getCardFormatter(): CardFormatter
    fun getCardValidator(): CardValidator
    fun getLocaleFlagHolder(): LocaleFlagHolder
    /**
     * First of four PermissionRequest getters, along with getSecondPermissionRequest,
     * getThirdPermissionRequest and getFourthPermissionRequest; only the method name tells them
     * apart.
     */
    fun getPermissionRequest(): PermissionRequest
    fun getPaymentMethodMapper(): PaymentMethodMapper
    fun getPaymentMethodCreator(): PaymentMethodCreator
    fun getAddressFieldFlag(): AddressFieldFlag
    fun getNoShowTimeDiffUseCase(): NoShowTimeDiffUseCase
    /**
     * First of five FlowLauncher getters, the others running from getSecondFlowLauncher to
     * getFifthFlowLauncher.
     */
    fun getFlowLauncher(): FlowLauncher
    fun getAppVersionUseCase(): AppVersionUseCase
    /**
     * getSecondIntentLookup returns the same type, so the two can be swapped without a compile
     * error.
     */
    fun getIntentLookup(): IntentLookup
    /**
     * Shares its return type with getSecondFieldValidator.
     */
    fun getFieldValidator(): FieldValidator
    fun getLocaleListUseCase(): LocaleListUseCase
    fun getFareRepository(): FareRepository
    fun getFetchFareUseCase(): FetchFareUseCase
    fun getBookingStore(): BookingStore
    fun getConfirmPairingInfoUseCase(): ConfirmPairingInfoUseCase
    fun getResendPairingCodeUseCase(): ResendPairingCodeUseCase
    fun getCalendarEventLauncher(): CalendarEventLauncher
    /**
     * One of three ScreenEntry getters, with getSecondScreenEntry and getThirdScreenEntry, the
     * last method of the interface.
     */
    fun getScreenEntry(): ScreenEntry
    fun getAutoCompleteSource(): AutoCompleteSource
    fun getLayoutDirectionHolder(): LayoutDirectionHolder
    fun getBookingsInProgressUseCase(): BookingsInProgressUseCase
    /**
     * Unlike the UseCase<Boolean> getters, this one yields DomainUrlConfig wrapped in Outcome, so
     * a caller works with the Outcome type rather than the config directly.
     */
    fun getUrlConfigUseCase(): UseCase<Outcome<DomainUrlConfig>>
    fun getSecondScreenEntry(): ScreenEntry
    fun getSecondPermissionRequest(): PermissionRequest
    fun getActivityProvider(): ActivityProvider
    /**
     * First of seven UseCase<Boolean> getters, named up to getSeventhBooleanUseCase; since they
     * share one type, nothing in a caller's types shows which of them it holds.
     */
    fun getBooleanUseCase(): UseCase<Boolean>
    fun getLoader(): Loader
    fun getAutoCompleteProvider(): AutoCompleteProvider
    fun getSecondBooleanUseCase(): UseCase<Boolean>
    fun getSecondFlowLauncher(): FlowLauncher
    fun getSession(): Session
    fun getAuthGateway(): AuthGateway
    fun getApiHolder(): ApiHolder
    fun getScreenFactory(): ScreenFactory
    /**
     * getSecondCouponUseCase returns the same CouponUseCase type.
     */
    fun getCouponUseCase(): CouponUseCase
    /**
     * One of three TrackAnalyticsEventUseCase getters; TrackEventUseCase from getTrackEventUseCase
     * is a different type.
     */
    fun getTrackAnalyticsEventUseCase(): TrackAnalyticsEventUseCase
    fun getOfferFlow(): OfferFlow
    /**
     * Paired with getPageContentNavigator: one returns a SuspendMapper and the other a
     * FlowNavigator, both parameterised by PageContentModel.
     */
    fun getPageContentMapper(): SuspendMapper<PageContentModel>
    fun getUrlLauncher(): UrlLauncher
    fun getToastPresenter(): ToastPresenter
    fun getDeleteCardPort(): DeleteCardPort
    /**
     * The doubled prefix follows from the type name GetBookingRequestUseCase and is part of the
     * name callers must use.
     */
    fun getGetBookingRequestUseCase(): GetBookingRequestUseCase
    fun getThirdFlowLauncher(): FlowLauncher
    fun getSecondFieldValidator(): FieldValidator
    fun getThirdBooleanUseCase(): UseCase<Boolean>
    fun getBookingTipUseCase(): BookingTipUseCase
    fun getTicketCards(): TicketCards
    fun getReasonProvider(): ReasonProvider
    fun getFetchBookingHistoryDetailsUseCase(): FetchBookingHistoryDetailsUseCase
    /**
     * Returns the nested Provider type of AppConfig, not AppConfig itself.
     */
    fun getAppConfigProvider(): AppConfig.Provider
    fun getDecimalAmountFormatter(): DecimalAmountFormatter
    fun getFourthBooleanUseCase(): UseCase<Boolean>
    fun getSecondCouponUseCase(): CouponUseCase
    /**
     * Same return type as getSecondDeleteFavouriteUseCase.
     */
    fun getDeleteFavouriteUseCase(): DeleteFavouriteUseCase
    fun getApplyCouponUseCase(): ApplyCouponUseCase
    fun getPageContentNavigator(): FlowNavigator<PageContentModel>
    fun getLocationChecker(): LocationChecker
    fun getFareValidator(): FareValidator
    fun getSecondBookingsInProgressUseCase(): BookingsInProgressUseCase
    /**
     * getSecondFlagStore returns the same FlagStore type.
     */
    fun getFlagStore(): FlagStore
    /**
     * getSecondFlagFlow has this same FlagFlow<Boolean> type.
     */
    fun getFlagFlow(): FlagFlow<Boolean>
    fun getFetchRatingFeedbacksUseCase(): FetchRatingFeedbacksUseCase
    fun getIntegerAmountFormatter(): IntegerAmountFormatter
    fun getDateFormatter(): DateFormatter
    fun getFareFormatter(): FareFormatter
    fun getAmountInputFilter(): AmountInputFilter
    fun getFavouritesRepository(): FavouritesRepository
    fun getSaveCreditCardPort(): SaveCreditCardPort
    fun getPaymentFlow(): PaymentFlow
    fun getSecondIntentLookup(): IntentLookup
    fun getFifthBooleanUseCase(): UseCase<Boolean>
    fun getSecondTrackAnalyticsEventUseCase(): TrackAnalyticsEventUseCase
    fun getThirdPermissionRequest(): PermissionRequest
    fun getSecondFlagStore(): FlagStore
    fun getAccountFlow(): AccountFlow
    fun getFourthPermissionRequest(): PermissionRequest
    fun getSetDefaultCardUseCase(): SetDefaultCardUseCase
    fun getCouponListRepository(): CouponListRepository
    fun getSecondDeleteFavouriteUseCase(): DeleteFavouriteUseCase
    fun getFetchPaymentMethodsUseCase(): FetchPaymentMethodsUseCase
    fun getFourthFlowLauncher(): FlowLauncher
    fun getCouponFormatter(): CouponFormatter
    fun getDeleteCreditCardUseCase(): DeleteCreditCardUseCase
    fun getConfirmPaymentUseCase(): ConfirmPaymentUseCase
    fun getTripRepository(): TripRepository
    fun getSecondFlagFlow(): FlagFlow<Boolean>
    /**
     * Differs from getBookingValueStore only by type argument: Boolean here, Booking there.
     */
    fun getFlagValueStore(): ValueStore<Boolean>
    /**
     * The only getter here whose type argument is Any.
     */
    fun getEventHandler(): EventHandler<Any>
    fun getThirdTrackAnalyticsEventUseCase(): TrackAnalyticsEventUseCase
    fun getDomainUrlProvider(): DomainUrlProvider
    fun getFetchFareByBookingUseCase(): FetchFareByBookingUseCase
    fun getPaymentStore(): PaymentStore
    fun getSixthBooleanUseCase(): UseCase<Boolean>
    fun getPaymentRepository(): PaymentRepository
    fun getAddressInputFieldModel(): AddressInputFieldModel
    fun getAddressUseCase(): AddressUseCase
    fun getFifthFlowLauncher(): FlowLauncher
    fun getEventRepository(): EventRepository
    fun getTrackEventUseCase(): TrackEventUseCase
    fun getBusinessPromptFlag(): BusinessPromptFlag
    fun getOfferCellModel(): OfferCellModel
    fun getThemeHolder(): ThemeHolder
    fun getCurrentLocationUseCase(): CurrentLocationUseCase
    fun getFareLabelFormatter(): FareLabelFormatter
    fun getScreenRouter(): ScreenRouter
    /**
     * Last of the seven getters typed UseCase<Boolean>.
     */
    fun getSeventhBooleanUseCase(): UseCase<Boolean>
    fun getFareSummaryFormatter(): FareSummaryFormatter
    fun getBookingValueStore(): ValueStore<Booking>
    fun getCouponRepository(): CouponRepository
    fun getThirdScreenEntry(): ScreenEntry
}
