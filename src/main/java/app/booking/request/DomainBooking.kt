/*
 * Holds one booking in the domain layer. Every constructor field except scheduleType is nullable
 * with a null default, so DomainBooking() with no arguments is valid, and most fields are vars
 * that callers can change in place. Computed properties in the body expose the same data under
 * other names, and scheduledDate is derived from scheduleType and pickupDate. As a data class, its
 * equals, hashCode and copy use only the constructor fields.
 */
package app.booking.request

import app.util.parcel.DomainPaymentMetadata
import app.util.parcel.PaymentMethod2
import fields.BookingFields
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.booking.DomainBookingPricing
import fare.DomainFare
import flight.FlightInfo
import java.time.ZonedDateTime
import amount.AmountPayload
import eta.Eta
import app.coupon.model.Coupon
import app.booking.request.SelectionKey as BookingFragmentCallback
import app.booking.request.DomainRating as BookingRating

/**
 * scheduleType defaults to 0, so a booking built without it reports pickupDate as scheduledDate;
 * only a value of exactly 1 makes scheduledDate null.
 */
data class DomainBooking constructor(
    var version: Int? = null,
    var bookingId: String? = null,
    val dispatchId: String? = null,
    var offer: BookingFragmentCallback? = null,
    val createdDate: ZonedDateTime? = null,
    var pickupDate: ZonedDateTime? = null,
    var status: BookingStatus2? = null,
    var pickup: DomainAddress? = null,
    var destination: DomainAddress? = null,
    var vias: List<DomainAddress>? = null,
    val driver: DomainDriver? = null,
    val vehicle: DomainVehicle? = null,
    var eta: Eta? = null,
    val pricing: DomainBookingPricing? = null,
    var paymentMethod: PaymentMethod2? = null,
    val paymentMetadata: DomainPaymentMetadata? = null,
    var tip: AmountPayload? = null,
    var fields: BookingFields? = null,
    var notes: String? = null,
    var deliveryInfo: DomainDeliveryInfo? = null,
    var waitingType: WaitingType? = null,
    var waitingTime: Int? = null,
    var coupon: Coupon? = null,
    var pairingIntentId: String? = null,
    var rating: BookingRating? = null,
    var flightInfo: FlightInfo? = null,
    var fare: DomainFare? = null,
    val scheduleType: Int = 0,
    val elnoViaShareUrl: String? = null

) {
    // The names the booking map's view-model reads.
    var pickupAddress: DomainAddress?
        get() = pickup
        set(value) { pickup = value }
    /**
     * Unlike pickupAddress, these aliases have no setter, so changes must go through destination,
     * vias or bookingId.
     */
    val destinationAddress: DomainAddress? get() = destination
    val stops: List<DomainAddress>? get() = vias
    val id: String? get() = bookingId
    /** The pickup time of a booking for later (scheduleType 2) or of one being put together (0); null for a ride now (1). */
    val scheduledDate: ZonedDateTime? get() = if (scheduleType != 1) pickupDate else null
}
