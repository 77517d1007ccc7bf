/*
 * Holds the confirm-favourite screen's state as LiveData that the fragment binds to. It also
 * carries the use cases and callbacks that SaveFavouriteAction reaches through it. showFavourite
 * fills every field for one favourite type and must run before a save. Fields are written with
 * postValue, so IO coroutines can update them and observers see the change later on the main
 * thread.
 */
package app.payments.ui

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import analytics.FavouriteAddViewedEvent
import app.favourite.CreateFavouriteUseCase
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import app.payment.getAppDrawable
import app.validation.NameValidator
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class ConfirmFavouriteViewModel(
    application: Application,
    val saveFavouriteUseCase: CreateFavouriteUseCase,
    val onCloseCallback: () -> Unit,
    val onSavedCallback: () -> Unit,
    val useCaseExecutor: TrackAnalyticsEventUseCase,
    val nameValidator: NameValidator
) : TabViewModel(application) {

    /**
     * Stays null until showFavourite runs; while it or address is null, the fragment's save tap
     * does nothing.
     */
    var favouriteType: DomainFavouriteType? = null
    var address: DomainAddress? = null
    val title: MutableLiveData<String> = MutableLiveData()
    val icon: MutableLiveData<Drawable> = MutableLiveData()
    val addressDescription: MutableLiveData<String> = MutableLiveData()
    val displayName: MutableLiveData<String?> = MutableLiveData()
    val nameError: MutableLiveData<String> = MutableLiveData()
    val isSaveEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val isNameErrorVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val isNameFieldVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Each success is wrapped in a new LiveEvent, so the fragment shows feedback only once even
     * when the value is redelivered.
     */
    val saveResult: MutableLiveData<LiveEvent<SaveSuccess>> = MutableLiveData()

    fun onCloseTapped() {
        onCloseCallback()
    }

    fun showFavourite(type: DomainFavouriteType, address: DomainAddress) {
        favouriteType = type
        this.address = address
        // SaveFavouriteAction switches to tab 2 while a save runs and returns to tab 0 after Empty
        // or Failure.
        selectTab(0)
        // Starting with this true leaves the toolbar menu enabled, because the fragment ties the
        // menu to this flag.
        isNameErrorVisible.postValue(true)
        isSaveEnabled.postValue(false)
        isNameFieldVisible.postValue(type == DomainFavouriteType.CUSTOM)
        nameError.postValue(getStringFormatted(R.string.favourite_detail_screen_name_error, "30"))
        title.postValue(
            when (type) {
                DomainFavouriteType.HOME -> getStringFromApplication(R.string.favourite_add_screen_title_home)
                DomainFavouriteType.WORK -> getStringFromApplication(R.string.favourite_add_screen_title_work)
                DomainFavouriteType.CUSTOM -> getStringFromApplication(R.string.favourite_add_screen_title_custom)
            }
        )
        icon.postValue(
            when (type) {
                DomainFavouriteType.HOME -> getAppDrawable(R.drawable.ic_home)
                DomainFavouriteType.WORK -> getAppDrawable(R.drawable.ic_business)
                DomainFavouriteType.CUSTOM -> getAppDrawable(R.drawable.ic_favourites)
            }
        )
        addressDescription.postValue(address.description)
        displayName.postValue(
            when (type) {
                DomainFavouriteType.HOME -> getStringFromApplication(R.string.favourite_display_name_home)
                DomainFavouriteType.WORK -> getStringFromApplication(R.string.favourite_display_name_work)
                // CUSTOM starts with an empty name. createFavourite receives whatever
                // displayName.value holds when the save coroutine reads it.
                DomainFavouriteType.CUSTOM -> ""
            }
        )
    }

    override fun refresh() {
        // This runs on Dispatchers.IO inside viewModelScope, so it is cancelled if the view model
        // is cleared first; each call tracks one event.
        viewModelScope.launch(Dispatchers.IO) {
            useCaseExecutor.track(FavouriteAddViewedEvent)
        }
    }
}
