package com.belronex.core.presentation

import java.io.Serializable

/**
 * Which address field of the booking form is meant: the pickup, the destination, or (in
 * subclasses) a via. Serializable so it can travel in navigation arguments; the two objects resolve
 * back to themselves when read, so == still holds after a round trip.
 */
abstract class AddressFieldType : Serializable {

    object PICKUP : AddressFieldType() {
        private fun readResolve(): Any = PICKUP
    }

    object DESTINATION : AddressFieldType() {
        private fun readResolve(): Any = DESTINATION
    }
}
