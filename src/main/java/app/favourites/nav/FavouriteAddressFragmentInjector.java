package app.favourites.nav;

import com.belronex.passengerapp.presentation.favourites.presentation.confirm.AddConfirmFavouriteFragment;
import com.belronex.passengerapp.presentation.favourites.presentation.confirm.ManageConfirmFavouriteFragment;

/**
 * Injector of the activity component for the confirm step of a new favourite, its name and address (ManageConfirmFavouriteFragment and AddConfirmFavouriteFragment).
 */
public interface FavouriteAddressFragmentInjector {
    void inject(ManageConfirmFavouriteFragment fragment);

    void inject(AddConfirmFavouriteFragment fragment);
}
