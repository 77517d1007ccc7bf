package app.favourites;

import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity;

/**
 * Activity injector of the activity component for the manage-favourites flow (ManageFavouritesFlowActivity).
 */
public interface FavouritesActivityInjector {
    void inject(ManageFavouritesFlowActivity activity);
}
