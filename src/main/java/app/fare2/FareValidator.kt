package app.fare2

import fare.DomainFare

/**
 * Determines whether a fare should be considered valid and displayed to the user.
 *
 * A fare is valid when it contains enough information (for example a non-zero price or
 * a valid min/max range) to be shown in the UI.
 */
interface FareValidator {
    /**
     * Returns true if the given fare is valid and should be presented to the user.
     */
    fun isValid(fare: DomainFare): Boolean
}
