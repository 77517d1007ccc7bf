/*
 * A closed set of screen-level user actions, each one a singleton object that carries no data.
 */
package app.result

sealed class UiEvent {
    object Open : UiEvent()
    object Refresh : UiEvent()
    object Back : UiEvent()
    object Dismiss : UiEvent()
    object Retry : UiEvent()
}
