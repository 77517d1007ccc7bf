/*
 * Stateless marker that PickupAddressViewModel posts through closeEvents.
 */
package app.pickupaddress

object CloseSignal
