/*
 * Stateless singleton UiEvent, a type distinct from ClearEvent and ResetEvent.
 */
package app.booking.callbacks

object DismissEvent : UiEvent()
