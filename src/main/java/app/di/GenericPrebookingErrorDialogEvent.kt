package app.di

/** The edit screen's name for the pre-booking update's generic error. */
typealias GenericPrebookingErrorDialogEvent = GenericPrebookingUpdateDialogErrorEvent
