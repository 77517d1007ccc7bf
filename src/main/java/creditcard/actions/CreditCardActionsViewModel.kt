/*
 * Drives a card's action sheet: loadItems lists edit and delete once setCard has supplied a card,
 * and each action logs an analytics event through the open track methods. Delete takes two steps,
 * since onDeleteCard only asks for confirmation and onDeleteConfirmation then runs the deletion on
 * the IO dispatcher, showing a loader and, on an error status, a generic error dialog. Edit closes
 * the sheet and hands the card id to onEditListener.
 */
package creditcard.actions

import analytics.PaymentMethodDeleteConfirmSelectedEvent
import analytics.PaymentMethodDeleteSelectedEvent
import analytics.PaymentMethodEditSelectedEvent
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.card.canBeDeleted
import app.cell.CellActionModel
import app.dialog2.DialogViewModel
import app.di.CardDeletionConfirmationEvent
import app.di.DeleteCardLoaderInput
import app.di.GenericErrorDialogEvent
import app.di.PromoCodesLoaderDefault
import com.belronex.core.domain.model.DomainNavigationParams
import app.net.resource.LiveEvent
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.payments.DeleteCreditCardUseCase
import app.result2.Status
import app.toolbar.ListItemActionModel
import com.belronex.core.domain.model.payment.DomainCard
import com.vip.taxi.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

open class CreditCardActionsViewModel(
		application: Application,
		private val onCloseListener: () -> Unit,
		private val onEditListener: (DomainNavigationParams.EditCard) -> Unit,
		private val cardRepository: DeleteCreditCardUseCase,
		private val dispatcher: TrackAnalyticsEventUseCase) : DialogViewModel(application, onCloseListener) {
	
	/**
	 * Stays null until setCard, and every action reads it at the moment it runs.
	 */
	private var card: DomainCard? = null
	
	val viewState = MutableLiveData<LiveEvent<DismissState>>()
	
	/**
	 * Edit and delete are listed only when a card has been set and canBeDeleted (the passenger may
	 * edit it) is true. With no card, the list is empty.
	 */
	override fun loadItems(): MutableList<ListItemActionModel> {
		return mutableListOf<ListItemActionModel>().apply {
			// Both items share the canBeDeleted test, so they appear together or not at all, with
			// edit first.
			if (card?.canBeDeleted() == true) add(editAction)
			if (card?.canBeDeleted() == true) add(deleteAction)
		}
	}
	
	private val deleteAction: ListItemActionModel = ListItemActionModel(
			text = getStringFromApplication(this, R.string.delete_label),
			action = ::onDeleteCard,
			icon = CellActionModel(R.drawable.ic_trash))
	
	fun setCard(card: DomainCard) {
		this.card = card
	}
	
	private val editAction: ListItemActionModel = ListItemActionModel(
			text = getStringFromApplication(this, R.string.edit_label),
			action = ::onEditCard)
	
	private fun onDeleteCard() {
		trackDeleteCard()
		// Nothing is deleted here; the event carries onDeleteConfirmation as the callback to run
		// once the user confirms.
		secondaryResults.postValue(LiveEvent(CardDeletionConfirmationEvent(::onDeleteConfirmation)))
	}
	
	private fun onDeleteConfirmation() {
		trackDeleteConfirmation()
		card?.let { c ->
			quaternaryResults.postValue(LiveEvent(DeleteCardLoaderInput))
			viewModelScope.launch(Dispatchers.IO) {
				val operationState = cardRepository.deleteCreditCard(c)
				// Only an error status shows the dialog; success and loading post nothing.
				if (operationState !is Status.Loading) {
					if (operationState is Status.ErrorStatus) {
						mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
					}
				}
			}.invokeOnCompletion {
				quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
				viewState.postValue(LiveEvent(DismissState))
				onCloseListener()
			}
		}
	}
	
	private fun onEditCard() {
		trackEditCard()
		// A card without an id does nothing and leaves the sheet open.
		card?.id?.let { id ->
			val navParams = DomainNavigationParams.EditCard(id)
			onCloseListener()
			onEditListener(navParams)
		}
	}
	
	open fun trackDeleteConfirmation() {
		trackAnalyticsEventAsync(this, dispatcher,
				PaymentMethodDeleteConfirmSelectedEvent)
	}
	
	open fun trackDeleteCard() {
		trackAnalyticsEventAsync(this, dispatcher,
				PaymentMethodDeleteSelectedEvent)
	}
	
	open fun trackEditCard() {
		trackAnalyticsEventAsync(this, dispatcher,
				PaymentMethodEditSelectedEvent)
	}
}
