/*
 * Two-state enum marking something as either available or busy.
 */
package app.availability

enum class Availability {
  AVAILABLE, BUSY;
}
