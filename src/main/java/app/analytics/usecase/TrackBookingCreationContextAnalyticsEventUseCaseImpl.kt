package app.analytics.usecase

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.analytics.FareEstimateParams
import app.booking.current.TripRepository
import app.favourites3.FavouritesRepository
import app.result2.Result
import app.util.parcel.DomainBusinessSolutionPayment
import app.util.parcel.DomainCash
import app.util.parcel.DomainGooglePay
import com.belronex.core.data.model.booking.network.BookingPayment
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.fare.FareType
import com.belronex.core.domain.model.payment.DomainCard
import domain.DomainFlag
import fare.DomainFareType
import holder.FlagHolder

/**
 * Base implementation of [TrackAnalyticsEventUseCase] that forwards given [event]
 * with additional shared analytics params and asks [AnalyticsLogger] to log it with
 * given name and extended context.
 *
 * @property paymentProvider to provide the fare of the current booking
 * @property fareProvider to provide [DomainFlag] whose fleet id is used when the booking has none
 * @property bookingProvider to provide the current booking
 * @property trackEventUseCase to log the extended event with
 */
internal class TrackBookingCreationContextAnalyticsEventUseCaseImpl(
    private val paymentProvider: FavouritesRepository,
    private val fareProvider: FlagHolder<DomainFlag>,
    private val bookingProvider: TripRepository,
    private val trackEventUseCase: AnalyticsLogger
) : TrackAnalyticsEventUseCase {

  /**
   * Every lookup failure degrades to null fields, and the event is always logged.
   */
  override suspend fun track(event: AnalyticsEvent) {
    // Get current booking to track details about current booking
    val booking = when (val bookingResult = bookingProvider.getActiveTrip()) {
      is Result.Success -> bookingResult.data
      is Result.Error -> null
    }

    // Get current booking fare to track details about current booking fare
    val fare = when (val fareResult = paymentProvider.getFavourites()) {
      is Result.Success -> fareResult.data
      else -> null
    }
    // The flag is only used as the fleetId fallback.
    val flag = when (val flagResult = fareProvider.get()) {
      is Result.Success -> flagResult.data
      else -> null
    }
    val offer = booking?.offer
    // Extract booking price, value will be poured into this field only if fare type is
    // ESTIMATE or FIXED
    val bookingPrice: Int? = when (fare?.type) {
      // RANGE fares get no single price and report minPrice and maxPrice instead.
      DomainFareType.FIXED,
      DomainFareType.ESTIMATE -> {
        // Converted to hundredths and truncated, not rounded. For example, 12.5 becomes 1250 and
        // 12.349 becomes 1234.
        fare?.price?.let { price -> (price * 100).toInt() }
      }
      else -> null
    }
    // Resolve fare type name if there is any fare type
    val fareTypeName: String? = fare?.type?.let {
      // No else branch, so this must cover every DomainFareType. Adding a type breaks compilation
      // here.
      when (it) {
        DomainFareType.FIXED -> FareType.FIXED_FARE.toString()
        DomainFareType.ESTIMATE -> FareType.ESTIMATE.toString()
        DomainFareType.RANGE -> FareType.RANGE.toString()
      }
    }

    // An unrecognised payment method, or no booking at all, leaves cardType null.
    val bookingPayment = when (val paymentMethod = booking?.paymentMethod) {
      is DomainCash -> BookingPayment(BookingPaymentType.cash)
      is DomainBusinessSolutionPayment -> BookingPayment(BookingPaymentType.businessAccount, paymentMethod.id)
      is DomainGooglePay -> BookingPayment(BookingPaymentType.googlePay, paymentMethod.id, null, null, null)
      is DomainCard -> BookingPayment(BookingPaymentType.creditCard, paymentMethod.id, null, null, null)
      else -> null
    }
    // Enum constant name, for example creditCard.
    val paymentType = bookingPayment?.type?.name
    // The booking's fleet takes precedence over the flag's fleet
    val fleetId = booking?.coupon?.fleetId ?: flag?.fleetId
    // Zero both when there is no booking and when vias is null.
    val travelRoutes = booking?.vias?.size ?: 0

    // Replaces any params already set on the event.
    event.params = FareEstimateParams(
        fareEstimate = bookingPrice,
        fareType = fareTypeName,
        cardType = paymentType,
        fleetId = fleetId,
        minPrice = fare?.priceRange?.minimumPrice,
        maxPrice = fare?.priceRange?.maximumPrice,
        offerId = offer?.key,
        couponCode = booking?.coupon?.code,
        travelRoutes = travelRoutes
    )
    trackEventUseCase.logEvent(event)
  }
}
