package app.toolbar

/**
 * The kind of a sheet's row: an action the user can pick. The sheets' list tints its icon by
 * position: the first in the primary colour, the second in the secondary one, the third untinted.
 */
enum class ListItemActionType { ACTION, SECONDARY, UNTINTED }
