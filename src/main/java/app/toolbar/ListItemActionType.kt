package app.toolbar

/** The kind of a sheet's row: an action the user can pick. */
enum class ListItemActionType { ACTION }
