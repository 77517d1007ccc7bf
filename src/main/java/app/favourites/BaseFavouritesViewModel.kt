/*
 * Shared base for favourites view models, adding one observable favourite to the flow view-model
 * setup.
 */
package app.favourites

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belronex.core.domain.model.DomainNavigationParams
import app.payment.FlowActivityViewModel
import app.session2.Loader
import com.belronex.core.domain.model.favourites.DomainFavourite

abstract class BaseFavouritesViewModel(
    application: Application,
    loader: Loader,
    widgetSelector: suspend (DomainNavigationParams?) -> Unit
) : FlowActivityViewModel(application, loader, widgetSelector) {

    /**
     * Holds a single DomainFavourite, not a list, and has no value until something sets it.
     */
    val favourites = MutableLiveData<DomainFavourite>()
}
