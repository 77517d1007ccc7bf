package app.navigation3

import com.belronex.core.domain.model.DomainNavigationParams
import app.result2.Result
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.payment.DomainCard
import java.time.ZonedDateTime

/**
 * Presenter for favourites screens; navigation params come in through the inherited handleEvent.
 */
interface FavouritesScreenPresenter : ScreenEventHandler {
    /**
     * start may be null while end is required; success carries one ZonedDateTime.
     */
    suspend fun validateRange(
        start: ZonedDateTime?,
        end: ZonedDateTime,
    ): Result<ZonedDateTime>

    fun showFavourite(favourite: DomainFavourite)
    fun showLoading()
    fun dismissLoading()
    suspend fun onSave()
    fun showCard(card: DomainCard)
    fun onShowError()
    fun onReset()
    suspend fun onRefresh()
    fun onBackPressed()
    fun openEditCard(params: DomainNavigationParams.EditCard)
    fun onAddressChanged(
        line1: String,
        line2: String,
    )

    fun openCardDetails(params: DomainNavigationParams.EditCard)
    fun onDestroy()
    fun onCancel()
    suspend fun onClear()
    fun onShow()
    fun onCreate()
    fun onHelp()
    fun openCreateFavourite(params: DomainNavigationParams.CreateFavouriteParams)
    fun onDetach()
    fun onStop()
    suspend fun parseDate(date: ZonedDateTime): Result<ZonedDateTime>
}
