/*
 * Enumerates promotion kinds; COUPON is the only specific case besides UNKNOWN.
 */
package app.discount

enum class PromotionType {
  COUPON,
  UNKNOWN
}
