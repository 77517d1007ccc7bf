/*
 * Loads payment methods, turns them into list rows, and handles selecting and deleting them.
 * refresh runs fetchPaymentMethods on an IO coroutine, which fills the shared paymentMethods list
 * and selection. updateListLiveData then maps a snapshot through mapToPaymentMethodModel and
 * buildItems and posts the rows. Row click and swipe handlers look methods up again by id, so they
 * act on the latest fetch.
 */
package nt

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.attrs.ButtonTextFormatter
import app.net.resource.LiveEvent
import com.belronex.core.domain.model.payment.DomainCard
import com.vip.taxi.R
import app.util.getContentDescription
import app.util.getDetail
import app.util.getLabel
import app.util.getSubtitle
import app.util.isBusiness
import app.util.isPersonal
import app.payment.TabViewModel
import app.payment.getCardBrandIcon
import app.payment.getStringFromApplication
import app.payments.DeleteCreditCardUseCase
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import hr.HeaderContent
import app.paymentcard.PaymentCardRepository
import app.result2.Result
import app.result2.Status
import app.util.parcel.PaymentMethod2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.delivery3.UseCase
import app.di.DeleteCardLoaderInput
import app.di.GenericErrorDialogEvent
import app.di.PromoCodesLoaderDefault
import paymentmethods.FetchPaymentMethodsUseCase

abstract class PaymentMethodListViewModel(
    application: Application,
    private val repository: FetchPaymentMethodsUseCase,
    private val cardsRepository: PaymentCardRepository,
    private val deleteCardUseCase: DeleteCreditCardUseCase,
    private val onPaymentMethodSelected: () -> Unit,
    val onDismiss: () -> Unit,
    val onAddCreditCard: () -> Unit,
    val onDeleteCard: (DomainCard) -> Unit,
    private val canAddCard: UseCase<Boolean>,
) : TabViewModel(application) {
    /**
     * Methods from the last successful fetch; clear, addAll and the snapshot copy lock on it
     * because fetches run on IO threads while handlers read it.
     */
    private val paymentMethods: MutableList<PaymentMethod2> = mutableListOf()
    /**
     * Set from the fetch result and from row clicks, and compared with == in buildItems to flag
     * the selected row.
     */
    private var selectedMethod: PaymentMethod2? = null

    /**
     * This class sets it only with postValue, because the completion handlers that produce the
     * rows may run off the main thread.
     */
    val paymentMethodsLiveData = MutableLiveData<List<PaymentMethodListItem>>()

    /** The screen's states, from the tabs the fetch selects: 2 while loading, 0 once listed, 1 on error. */
    val isLoading: LiveData<Boolean> get() = getThirdTabSelected()
    val isContent: LiveData<Boolean> get() = getFirstTabSelected()
    val isError: LiveData<Boolean> get() = getSecondTabSelected()

    override fun onStart() {
        onDismiss()
    }

    abstract fun onAddCreditCardClick()

    /**
     * Called by refresh before each fetch starts.
     */
    abstract fun resetState()

    /**
     * Called when a swipe deletion returns Status.Loading, just before the list is fetched again.
     */
    abstract fun onCardDeleted()

    /**
     * Called first in every row click, before the new selection is looked up.
     */
    abstract fun clearSelection()

    abstract fun isEmptyState() : Boolean

    /**
     * The list is emptied before loading, so a handler fired meanwhile finds no method by id. On
     * success the row rebuild starts before tab 0 is selected but finishes asynchronously, so the
     * content can show before new rows are posted. On error the list stays empty.
     */
    private suspend fun fetchPaymentMethods() {
        synchronized(paymentMethods) { paymentMethods.clear() }
        selectTab(2)
        when (val result = repository.fetchPaymentMethods()) {
            is Result.SuccessResult -> {
                synchronized(paymentMethods) { paymentMethods.addAll(result.data.items) }
                selectedMethod = result.data.selection
                updateListLiveData()
                selectTab(0)
            }

            is Result.ErrorResult -> {
                mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
                onDismiss()
            }
        }
    }

    /**
     * Row order: personal header, personal rows, the add-card action when canAddCard returns
     * false, a business header only if business methods exist, then business rows. Methods passing
     * neither filter get no row, and one passing both appears in both sections.
     */
    private suspend fun mapToPaymentMethodModel(
        selected: PaymentMethod2?,
        methods: List<PaymentMethod2>
    ): List<PaymentMethodListItem> {
        val personalCards = methods.filter { it.isPersonal() }
        val businessCards = methods.filter { it.isBusiness() }

        val businessControlsVisible = businessCards.isNotEmpty()

        return buildList {
            add(
                HeaderContent(
                    text1 = getStringFromApplication(R.string.payment_method_list_section_heading_personal),
                    text2 = getStringFromApplication(R.string.generic_default)
                )
            )

            addAll(buildItems(selected, personalCards))

            // buildList is inline, so this suspending call runs in the enclosing coroutine.
            val canAddCard = canAddCard.execute()

            if (!canAddCard)
                add(
                    PaymentMethodActionModel(
                        text = ButtonTextFormatter.formatButtonText(
                            getStringFromApplication(R.string.payments_screen_button_addCreditCard)
                        ),
                        icon = R.drawable.ic_add_card,
                        onClick = {
                            onAddCreditCardClick()
                            onAddCreditCard()
                        }
                    )
                )

            if (businessControlsVisible) {
                add(
                    HeaderContent(
                        text1 = getStringFromApplication(R.string.payment_method_list_section_heading_business)
                    )
                )
            }
            addAll(buildItems(selected, businessCards))
        }
    }

    /**
     * Each row's handlers capture only the method id and look it up when fired, so they use the
     * latest fetched instance rather than the rendered one.
     */
    private fun buildItems(
        selected: PaymentMethod2?,
        methods: List<PaymentMethod2>
    ): List<PaymentMethodItemModel> {
        return methods.map { method ->
            val cellModel = AddressSuggestionCell(
                id = method.id,
                label = method.getLabel(getApplication()),
                leadingAction = CellActionModel(icon = method.getCardBrandIcon()),
                subtitle = method.getSubtitle(getApplication()),
                description = method.getDetail(getApplication()),
                contentDescription = method.getContentDescription(getApplication()),
                onClick = {
                    clearSelection()
                    val newSelection = findPaymentMethodById(method.id)
                    if (selectedMethod != newSelection) {
                        // The rows are rebuilt only when the selection actually changes; a null
                        // lookup, after a refetch cleared the list, clears the selection.
                        selectedMethod = newSelection
                        updateListLiveData()
                    }
                    selectedMethod?.let {
                        // The selection is saved on IO; onPaymentMethodSelected runs on completion
                        // whether the save succeeded, failed or was cancelled.
                        viewModelScope.launch(Dispatchers.IO) { cardsRepository.save(it) }
                            .invokeOnCompletion {
                                onPaymentMethodSelected.invoke()
                            }
                    }
                },
                onSwiped = {
                    val card = findPaymentMethodById(method.id) as? DomainCard
                    card?.let {
                        // Deletion runs only for DomainCard methods; DeleteCardLoaderInput is
                        // posted before the call and PromoCodesLoaderDefault after it, whatever
                        // the outcome.
                        viewModelScope.launch(Dispatchers.IO) {
                            quaternaryResults.postValue(LiveEvent(DeleteCardLoaderInput))
                            when (val status = deleteCardUseCase.deleteCreditCard(card)) {
                                is Status.Loading -> {
                                    onCardDeleted()
                                    fetchPaymentMethods()
                                }
                                is Status.ErrorStatus -> {
                                    mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
                                }
                            }
                        }.invokeOnCompletion {
                            quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
                        }
                    }
                },
                // Only personal cards get the options action
                moreOptions = {
                    onDeleteCard(method as DomainCard)
                }.takeIf { method is DomainCard && method.isPersonal() }
                    ?.let {
                        // The cast in the lambda holds because takeIf keeps the lambda only when
                        // method is a DomainCard; otherwise moreOptions is null.
                        CellActionModel(icon = R.drawable.ic_more_vertical, onClick = it)
                    }
            )
            // The selected flag comes from equality with the selected argument, not from the id.
            PaymentMethodItemModel(
                cellModel = cellModel,
                isSelected = method == selected,
            )
        }
    }

    /**
     * Reads without the lock and returns null when no fetched method has this id, including right
     * after a fetch has cleared the list.
     */
    private fun findPaymentMethodById(id: String): PaymentMethod2? {
        return paymentMethods.firstOrNull { it.id == id }
    }

    /**
     * The list is copied under the lock so the IO mapping works on a fixed snapshot, while
     * selectedMethod is read when the coroutine runs. invokeOnCompletion also fires on
     * cancellation, when list may still be empty.
     */
    private fun updateListLiveData() {
        val list: MutableList<PaymentMethodListItem> = mutableListOf()
        val methods = synchronized(paymentMethods) { paymentMethods.toList() }
        viewModelScope.launch(Dispatchers.IO) {
            list.addAll(mapToPaymentMethodModel(selectedMethod, methods))
        }.invokeOnCompletion {
            paymentMethodsLiveData.postValue(list)
        }
    }

    /**
     * Subclass state is reset first, then the fetch runs on IO.
     */
    override fun refresh() {
        resetState()
        viewModelScope.launch(Dispatchers.IO) { fetchPaymentMethods() }
    }
}
