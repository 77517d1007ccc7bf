package caltarix

/**
 * The booking flow's name for the flight form's fragment (the form over its view model), the one
 * the history's edit screen hosts the form in.
 */
typealias CaltaRixDialogFragment<T> = BaseCaltaRixFragment<T>
