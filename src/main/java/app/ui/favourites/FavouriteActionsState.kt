package app.ui.favourites

/** What the favourite actions sheet reports once an action is over. */
sealed class FavouriteActionsState {
    /** The action has finished (a delete, whatever its result): the sheet is closing. */
    object Ready : FavouriteActionsState()
}
