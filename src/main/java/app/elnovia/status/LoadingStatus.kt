package app.elnovia.status

/** The cancel button's state as the ride-tracking screens follow it. */
typealias LoadingStatus = button.CancelButtonState
