package app.favourite.edit

/** Posted through deleteConfirmEvent when delete is tapped: the view asks to confirm. */
object DeleteConfirmation
