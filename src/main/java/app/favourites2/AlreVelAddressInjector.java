package app.favourites2;

import com.belronex.passengerapp.presentation.favourites.presentation.favouriteaddress.AlreVelAddressFragment;

/**
 * BaseAlreVelAddressFragment casts its component from a() to this type to inject itself.
 */
public interface AlreVelAddressInjector {
    void inject(AlreVelAddressFragment alreVelAddressFragment);
}
