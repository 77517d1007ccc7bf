package app.favourite.edit;

import com.belronex.passengerapp.presentation.favourites.presentation.alrevel.AlreVelFragment;

/**
 * Fragment injector of the fragment component for the favourite editor (AlreVelFragment).
 */
public interface AlreVelFragmentInjector {
    void inject(AlreVelFragment fragment);
}
