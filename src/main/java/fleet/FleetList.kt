package fleet

import app.booking.request.SelectionKey
import com.belronex.core.domain.model.address.DomainAddress

/** The fleets serving the booking's route, as the offer sheet lists them. */
data class FleetList(val fleets: List<Fleet>)

/** A fleet and the offers (vehicle classes) it makes. */
data class Fleet(val id: String, val name: String, val type: FleetType, val offers: List<Offer>) {
    constructor(fleet: app.booking.request.Fleet) :
        this(fleet.id, fleet.name, FleetType.entries.getOrElse(fleet.type) { FleetType.OTHER }, fleet.selections.map(::Offer))

    /** The offers under the name the offer list's selection reads. */
    val items: List<Offer> get() = offers
}

/** The backend's fleet types, in the order of their codes (OfferMapper.toFleetTypeCode). */
enum class FleetType { OTHER, TAXI, PARTNER, COURIER }

/** The vehicle types, in the order of their codes (VehicleTypeCodes): standard 1, wheelchair 2. */
enum class VehicleType { STANDARD, WHEELCHAIR }

/** One offer of a fleet: the selection the booking carries, with what the sheet shows of it. */
data class Offer(val key: SelectionKey) {
    val id: String get() = key.id
    val name: String get() = key.vehicleAlias ?: key.name
    val description: String? get() = key.operatorName
    val capacity: Int get() = key.seats
    val vehicleType: VehicleType get() = VehicleType.entries.getOrElse(key.vehicleType - 1) { VehicleType.STANDARD }
    val etaMinutes: Int? get() = key.estimatedPickupTime
    val isHighlighted: Boolean get() = key.isFeeApplied
}

/** The booking's pickup and destination. */
data class BookingAddresses(val pickup: DomainAddress?, val destination: DomainAddress?)
