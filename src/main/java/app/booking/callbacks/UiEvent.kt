/*
 * Open, empty base class; ClearEvent, DismissEvent and ResetEvent extend it.
 */
package app.booking.callbacks

open class UiEvent
