/*
 * Injection entry point that the favourites actions bottom-sheet fragment's base class calls on
 * its generated component.
 */
package app.ui.favourites;

import com.belronex.passengerapp.presentation.favourites.presentation.components.HistoryFavouriteActionsBottomSheetFragment;

public interface FavouriteActionsSheetInjector {
    void inject(HistoryFavouriteActionsBottomSheetFragment fragment);
}
