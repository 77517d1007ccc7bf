package booking.mapping

import app.booking.request.SelectionKey
import app.vehicle.VehicleTypeCodes
import com.belronex.core.data.model.offer.Offer

/**
 * A null offer gives null; a missing id or name becomes empty, missing seats zero, a missing fee
 * flag false.
 */
internal fun toDomainOffer(offer: Offer?): SelectionKey? =
    offer?.let {
        // If several codes match the vehicle type, the first in codes() wins.
        SelectionKey(
            id = it.id ?: "",
            name = it.name ?: "",
            seats = it.properties?.seats ?: 0,
            // falls back to code 1 when no code matches the vehicle type
            vehicleType = VehicleTypeCodes.codes().find { code ->
                VehicleTypeCodes.typeOf(code) == it.properties?.vehicleType
            } ?: 1,
            vehicleAlias = it.properties?.vehicleAlias,
            estimatedPickupTime = it.eta?.duration,
            offerKey = it.fleetId,
            operatorName = it.properties?.companyName,
            logoUrl = it.properties?.iconUrl,
            isFeeApplied = it.isBookingFeeApplied ?: false,
        )
    }

private val fleetTypes = listOf("taxi", "private", "courier")

/** The backend's fleet type as a code: 1 taxi, 2 private (partner) fleet, 3 courier, 0 any other. */
internal fun toFleetTypeCode(fleetType: String): Int = fleetTypes.indexOf(fleetType) + 1
