package base

/**
 * The booking flow's name for the pre-booking edit screen's fragment base (the edit form over its
 * view model), the one the history's edit screen is built on.
 */
typealias BaseViewModelFragment<T> = app.booking.prebooking.BaseViewModelFragment<T>
