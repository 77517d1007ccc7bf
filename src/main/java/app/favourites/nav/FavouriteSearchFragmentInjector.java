package app.favourites.nav;

import com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress.AddFavouriteAddressFragment;
import com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress.ManageFavouriteAddressFragment;

/**
 * Injector of the activity component for the address search of a new favourite (ManageFavouriteAddressFragment and AddFavouriteAddressFragment).
 */
public interface FavouriteSearchFragmentInjector {
    void inject(ManageFavouriteAddressFragment fragment);

    void inject(AddFavouriteAddressFragment fragment);
}
