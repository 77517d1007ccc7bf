/*
 * Builds the favourites settings list and turns row taps into navigation and analytics calls.
 * refresh loads the custom, home and work favourites on a background coroutine and stores them in
 * the view model's fields. It then has populateItems post an ordered row list to itemsLiveData.
 * Each row carries a private Function1 handler that receives the tapped position, reads that row
 * from itemsLiveData, calls a navigation callback passed to the constructor and records an
 * analytics event. refreshJob gates reloading: a load starts only while it is null, and
 * openFavourite or a load that ends with an exception clears it.
 */
package app.settings

import com.belronex.core.domain.model.DomainNavigationParams
import android.app.Application
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.FavouriteAddressSelectedEvent
import analytics.FavouriteHomeSelectedEvent
import analytics.FavouriteWorkSelectedEvent
import analytics.FavouritesSettingsViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.TabViewModel
import app.payment.getAppDrawable
import app.payment.getStringFromApplication
import app.recent.RecentBookingsUseCase
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserSettingsViewModel(
    application: Application,
    private val favouritesUseCase: RecentBookingsUseCase,
    private val onSpecialItemClick: (DomainNavigationParams.CreateFavouriteParams) -> Unit,
    private val onFavouriteClick: (DomainNavigationParams.AlreVelParams) -> Unit,
    private val onDismissed: () -> Unit,
    private val analyticsTracker: TrackAnalyticsEventUseCase
) : TabViewModel(application) {
    /**
     * Null means the next refresh reloads favourites. Once a load is launched it holds that job,
     * so later refreshes skip loading until openFavourite clears it or the job completes with an
     * exception.
     */
    private var refreshJob: Job? = null
    /**
     * Custom favourites, shown after the home and work rows in the order fetchFavourites returns
     * them.
     */
    private var favourites: List<DomainFavourite> = arrayListOf()
    /**
     * Null makes populateItems show a non-deletable add-home placeholder instead of an address
     * row; workFavourite works the same way for the work row.
     */
    private var homeFavourite: DomainFavourite? = null
    private var workFavourite: DomainFavourite? = null
    /**
     * Row list for the screen: index 0 is home, 1 is work, then one row per custom favourite and a
     * final add-custom row. With 2 custom favourites, positions run 0 to 4 and position 4 is the
     * add row.
     */
    var itemsLiveData = MutableLiveData<List<SettingsItem>>()

    override fun onStart() {
        onDismissed.invoke()
    }

    /**
     * Wraps one SettingsOption with the resolved drawable. canDelete defaults to true, and only
     * the two placeholder rows pass false.
     */
    private fun createItem(
        favouriteId: String?,
        name: String,
        detail: String?,
        @DrawableRes iconResId: Int,
        clickHandler: (Int) -> Unit,
        canDelete: Boolean = true
    ): SettingsOption =
        SettingsOption(
            favouriteId,
            name,
            detail,
            getAppDrawable(this, iconResId),
            canDelete,
            clickHandler
        )

    /**
     * Resolves a tapped row to its stored favourite by id, searching home, then work, then custom
     * favourites, and navigates to it. Placeholder rows carry a fresh random UUID that matches no
     * favourite, so they return without navigating. A null list value does nothing, but a position
     * outside the list makes List.get throw.
     */
    fun openFavourite(position: Int) {
        // Clearing the job reference makes the next refresh reload favourites.
        refreshJob = null
        itemsLiveData.value?.get(position)?.id?.let { favouriteId ->
            val favourite =
                listOfNotNull(homeFavourite, workFavourite).plus(favourites)
                    .firstOrNull { it.id == favouriteId } ?: return
            onFavouriteClick.invoke(DomainNavigationParams.AlreVelParams(favourite))
        }
    }

    /**
     * Rebuilds the whole row list from the current fields; this order defines the positions that
     * openFavourite and the click handlers index into.
     */
    private fun populateItems() {
        val items = mutableListOf<SettingsItem>().apply {
            // Home row: the saved address when homeFavourite is set, otherwise a placeholder with
            // a random id and the add-home prompt as its detail text.
            add(
                homeFavourite?.let { domainFavourite ->
                    createItem(
                        domainFavourite.id,
                        getStringFromApplication(this@UserSettingsViewModel, R.string.settings_display_name_home),
                        domainFavourite.address.description,
                        R.drawable.ic_home,
                        HomeSelectedFunction(this@UserSettingsViewModel)
                    )
                } ?: createItem(
                    UUID.randomUUID().toString(),
                    getStringFromApplication(this@UserSettingsViewModel, R.string.settings_display_name_home),
                    getStringFromApplication(this@UserSettingsViewModel, R.string.settings_favourite_add_home),
                    R.drawable.ic_home,
                    AddHomeSelectedFunction(this@UserSettingsViewModel),
                    false
                )
            )
            // Work row, built the same way from workFavourite.
            add(
                workFavourite?.let { domainFavourite ->
                    createItem(
                        domainFavourite.id,
                        getStringFromApplication(this@UserSettingsViewModel, R.string.settings_display_name_work),
                        domainFavourite.address.description,
                        R.drawable.ic_business,
                        WorkSelectedFunction(this@UserSettingsViewModel)
                    )
                } ?: createItem(
                    UUID.randomUUID().toString(),
                    getStringFromApplication(this@UserSettingsViewModel, R.string.settings_display_name_work),
                    getStringFromApplication(this@UserSettingsViewModel, R.string.settings_favourite_add_work),
                    R.drawable.ic_business,
                    AddWorkSelectedFunction(this@UserSettingsViewModel),
                    false
                )
            )
            // Custom favourites all get the empty-favourites icon and can be deleted.
            favourites.forEach { domainFavourite ->
                add(
                    SettingsOption(
                        domainFavourite.id,
                        domainFavourite.name,
                        domainFavourite.address.description,
                        getAppDrawable(this@UserSettingsViewModel, R.drawable.ic_favourites_empty),
                        true,
                        CustomSelectedFunction(this@UserSettingsViewModel)
                    )
                )
            }
            // The add-custom row is always last, so its position is favourites.size + 2.
            add(
                AddSettingsItem(
                    null,
                    getStringFromApplication(this@UserSettingsViewModel, R.string.settings_favourite_add_custom),
                    AddFavouriteSelectedFunction(this@UserSettingsViewModel)
                )
            )
        }
        // postValue is used because refresh calls this from Dispatchers.Default, and LiveData's
        // setValue must run on the main thread.
        itemsLiveData.postValue(items)
    }

    /**
     * Records the event matching the type on a background coroutine. A null type records nothing,
     * which the add handlers produce when the tapped row can't be read.
     */
    private fun trackFavouriteSelected(favouriteType: DomainFavouriteType?) {
        viewModelScope.launch(Dispatchers.Default) {
            when (favouriteType) {
                DomainFavouriteType.HOME -> analyticsTracker.track(FavouriteHomeSelectedEvent)
                DomainFavouriteType.WORK -> analyticsTracker.track(FavouriteWorkSelectedEvent)
                DomainFavouriteType.CUSTOM -> analyticsTracker.track(FavouriteAddressSelectedEvent)
                null -> Unit
            }
        }
    }

    /**
     * Records a settings-viewed event on every call, then loads favourites only when no load job
     * is held.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.Default) {
            analyticsTracker.track(FavouritesSettingsViewedEvent)
        }
        if (refreshJob == null) {
            if (refreshJob?.isActive == true) {
                populateItems()
            } else {
                selectTab(2)
                // The three fetches run one after another, and populateItems runs only after all
                // three fields are assigned.
                val job = viewModelScope.launch(Dispatchers.Default) {
                    favourites = favouritesUseCase.fetchFavourites()
                    homeFavourite = favouritesUseCase.fetchHomeFavourite()
                    workFavourite = favouritesUseCase.fetchWorkFavourite()
                    populateItems()
                }.apply {
                    // The cause is non-null on failure or cancellation. In that case refreshJob is
                    // cleared so that a later refresh can try again.
                    invokeOnCompletion { exception ->
                        if (exception != null) {
                            viewModelScope.launch {
                                refreshJob = null
                            }
                        }
                    }
                }
                // Once stored, the job makes every later refresh skip loading, even after this
                // load succeeds.
                refreshJob = job
            }
        }
    }

    /**
     * Handler for the saved home row: opens the favourite at the tapped position and records the
     * stored home favourite's type.
     */
    private class HomeSelectedFunction(
        private val viewModel: UserSettingsViewModel
    ) : Function1<@ParameterName(name = "position") Int, Unit> {
        override fun invoke(position: Int) {
            viewModel.openFavourite(position)
            viewModel.trackFavouriteSelected(viewModel.homeFavourite?.favouriteType)
        }
    }

    /**
     * Handler for the saved work row, the work counterpart of HomeSelectedFunction.
     */
    private class WorkSelectedFunction(
        private val viewModel: UserSettingsViewModel
    ) : Function1<@ParameterName(name = "position") Int, Unit> {
        override fun invoke(position: Int) {
            viewModel.openFavourite(position)
            viewModel.trackFavouriteSelected(viewModel.workFavourite?.favouriteType)
        }
    }

    /**
     * Handler shared by every custom favourite row; it opens the favourite at the tapped position.
     */
    private class CustomSelectedFunction(
        private val viewModel: UserSettingsViewModel
    ) : Function1<@ParameterName(name = "position") Int, Unit> {
        override fun invoke(position: Int) {
            viewModel.openFavourite(position)
            viewModel.trackFavouriteSelected(viewModel.favourites.firstOrNull()?.favouriteType)
        }
    }

    /**
     * Handler for the home placeholder: asks the host to create a HOME favourite. HOME is tracked
     * only when the row at that position is a SettingsOption with a non-null id. The placeholder's
     * random UUID id meets that condition.
     */
    private class AddHomeSelectedFunction(
        private val viewModel: UserSettingsViewModel
    ) : Function1<@ParameterName(name = "position") Int, Unit> {
        override fun invoke(position: Int) {
            viewModel.onSpecialItemClick.invoke(
                DomainNavigationParams.CreateFavouriteParams(
                    favouriteType = DomainFavouriteType.HOME
                )
            )
            viewModel.trackFavouriteSelected(
                (viewModel.itemsLiveData.value?.get(position) as? SettingsOption)?.id?.let {
                    DomainFavouriteType.HOME
                }
            )
        }
    }

    /**
     * Handler for the work placeholder: requests a WORK favourite and tracks WORK under the same
     * condition as the home handler.
     */
    private class AddWorkSelectedFunction(
        private val viewModel: UserSettingsViewModel
    ) : Function1<@ParameterName(name = "position") Int, Unit> {
        override fun invoke(position: Int) {
            viewModel.onSpecialItemClick.invoke(
                DomainNavigationParams.CreateFavouriteParams(
                    favouriteType = DomainFavouriteType.WORK
                )
            )
            viewModel.trackFavouriteSelected(
                (viewModel.itemsLiveData.value?.get(position) as? SettingsOption)?.id?.let {
                    DomainFavouriteType.WORK
                }
            )
        }
    }

    /**
     * Handler for the final add row: requests a CUSTOM favourite and tracks CUSTOM only when the
     * row at that position is an AddSettingsItem.
     */
    private class AddFavouriteSelectedFunction(
        private val viewModel: UserSettingsViewModel
    ) : Function1<@ParameterName(name = "position") Int, Unit> {
        override fun invoke(itemPosition: Int) {
            viewModel.onSpecialItemClick(
                DomainNavigationParams.CreateFavouriteParams(
                    favouriteType = DomainFavouriteType.CUSTOM
                )
            )
            viewModel.trackFavouriteSelected(
                (viewModel.itemsLiveData.value?.get(itemPosition) as? AddSettingsItem)?.let {
                    DomainFavouriteType.CUSTOM
                }
            )
        }
    }
}
