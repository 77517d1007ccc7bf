/*
 * Declares the callbacks a screen presenter answers, from field and query changes through
 * lifecycle hooks to opening card, favourite and pairing screens. It extends ScreenEventHandler,
 * so every implementation must also take handleEvent. Suspending members must be called from a
 * coroutine. Only validateRange, parseDate and addToCalendar hand back a value; the rest return
 * Unit.
 */
package app.navigation3

import com.belronex.core.domain.model.DomainNavigationParams
import app.result2.Result
import app.result2.Status
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.core.presentation.AddressFieldType
import events.DomainEvent
import java.time.ZonedDateTime

interface AddressScreenPresenter : ScreenEventHandler {
    suspend fun onAddressFieldChanged(type: AddressFieldType)

    fun onQueryChanged(query: String)
    fun onAddAddress()
    suspend fun onRetry()
    suspend fun onSubmit()
    fun onClose()
    suspend fun onRefresh()
    suspend fun onLoadMore()
    fun onPageChanged()
    suspend fun onConfirm()
    suspend fun onFinish()
    suspend fun onDelete()
    suspend fun onUpdate()
    fun onBack()
    /**
     * Receives a validity flag for each AddressFieldType, unlike onAddressFieldChanged, which gets
     * only the type.
     */
    suspend fun setFieldValid(
        field: AddressFieldType,
        isValid: Boolean,
    )

    fun showLoading()
    fun hideLoading()
    fun showError(message: String)
    fun showTitle(message: String)
    fun onCardSelected()
    fun showCard(card: DomainCard)
    fun onFieldFocused()
    fun showHint(message: String)
    fun shouldShowKeyboardAvoiding()
    suspend fun onContinue()
    fun onKeyboardDismissed()
    /**
     * Only start may be null. The outcome arrives as a Result wrapping a ZonedDateTime.
     */
    suspend fun validateRange(
        start: ZonedDateTime?,
        end: ZonedDateTime,
    ): Result<ZonedDateTime>

    fun onLoadComplete()
    fun dismiss()
    suspend fun parseDate(date: ZonedDateTime): Result<ZonedDateTime>
    fun showFavourite(favourite: DomainFavourite)
    suspend fun onSearch()
    fun showSearch()
    fun hideSearch()
    fun onAddressChanged(
        line1: String,
        line2: String,
    )

    /**
     * openEditCard and openCardDetails take the same EditCard params type.
     */
    fun openEditCard(params: DomainNavigationParams.EditCard)
    fun openAlreVel(params: DomainNavigationParams.AlreVel)
    fun openCreateFavourite(params: DomainNavigationParams.CreateFavouriteParams)
    fun openCardDetails(params: DomainNavigationParams.EditCard)
    suspend fun onReady()
    fun onEmptyState()
    fun onResume()
    fun onStart()
    fun onPause()
    /**
     * Takes the same DomainEvent and returns the same Status type as
     * CalendarEventLauncher.createCalendarEvent.
     */
    fun addToCalendar(event: DomainEvent): Status
    fun onStop()
    fun onDetach()
    suspend fun onEdit()
    suspend fun confirmAddress()
    suspend fun onReset()
    fun onDestroy()
    fun onClear()
    fun onShow()
    fun onHelp()
    suspend fun onRetryAll()
    fun onLayout()
    fun onShowMore()
    fun showFavAddress()
    suspend fun onValidate()
    suspend fun onSave()
    fun onInput(text: String)
    fun onScrollEnd()
    fun onRefreshed()
    suspend fun onCreate()
    fun onSwipe()

    /** Into the pairing flow (pair and pay), as GoToPairingRef calls it. */
    suspend fun goToPairing()
}
