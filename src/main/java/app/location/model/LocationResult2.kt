/*
 * Outcome of a location fetch: coordinates, an optional error, or no location available. The
 * toString overrides label the first two as Location and Error.
 */
package app.location.model

import app.address4.DomainCoordinates
import app.error.AppError

sealed class LocationResult2 {
  data class Success(val coordinates: DomainCoordinates) : LocationResult2() {
    override fun toString(): String = "Location(coordinates=$coordinates)"
  }

  data class Failure(val error: AppError? = null) : LocationResult2() {
    override fun toString(): String = "Error(error=$error)"
  }

  object Unavailable : LocationResult2()
}
