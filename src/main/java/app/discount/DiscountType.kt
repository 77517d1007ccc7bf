/*
 * Enumerates the discount kinds, with an UNKNOWN case alongside the two specific ones.
 */
package app.discount

enum class DiscountType {
  CURRENCY,
  PERCENTAGE,
  UNKNOWN
}
