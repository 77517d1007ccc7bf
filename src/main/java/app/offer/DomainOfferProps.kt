/*
 * Mutable holder for an optional domain fare and an optional eta; both default to null.
 */
package app.offer

import fare.DomainFare

data class DomainOfferProps(
  var domainFare: DomainFare? = null,
  var eta: String? = null
)
