/*
 * Stateless singleton that LoadErrorHandler posts as the payload of destination tap events.
 */
package app.booking.callbacks

object EmptyResultHolder
