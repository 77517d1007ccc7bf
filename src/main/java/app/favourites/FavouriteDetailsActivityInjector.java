package app.favourites;

import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity;

/**
 * Activity injector of the activity component for the add-favourite flow (AddFavouriteFlowActivity).
 */
public interface FavouriteDetailsActivityInjector {
    void inject(AddFavouriteFlowActivity activity);
}
