/*
 * Stateless singleton with no members; every reference shares one instance.
 */
package app.booking.callbacks

object HiddenStateHolder
