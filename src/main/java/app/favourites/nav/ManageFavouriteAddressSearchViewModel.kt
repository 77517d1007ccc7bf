/*
 * Passes the application, loader and suspend navigate callback unchanged to
 * BaseFavouritesViewModel and declares nothing else.
 */
package app.favourites.nav

import android.app.Application
import app.favourites.BaseFavouritesViewModel
import com.belronex.core.domain.model.DomainNavigationParams
import app.session2.Loader

class ManageFavouriteAddressSearchViewModel(
    application: Application,
    loader: Loader,
    navigate: suspend (DomainNavigationParams?) -> Unit
) : BaseFavouritesViewModel(application, loader, navigate)
