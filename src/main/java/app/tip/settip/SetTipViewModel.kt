/*
 * Drives a tip editing screen. load fetches the saved tip, records its type and amount as the
 * originals, and fills the input for that type. Edits pass through onInputChanged into the
 * currency or percentage filter. The primary button submits the current value through the matching
 * amount strategy. Each type keeps its own text, so switching types restores what was typed, and
 * the button is enabled only when hasChanged finds a valid value that differs from the loaded one.
 */
package app.tip.settip

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.card.validation.AmountLimits
import app.cell.CellActionModel
import app.currency.input.AmountInputFilter
import app.di.GenericErrorDialogEvent
import app.discount.DiscountType
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.result2.Result
import app.result2.Status
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.toolbar.toToolbarTitle
import app.amount.AmountStrategy
import app.tip.BookingTipUseCase
import com.belronex.passengerapp.PassengerAppApplication
import com.vip.taxi.R
import java.text.NumberFormat
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class SetTipViewModel(
    application: Application,
    private val tipRepository: BookingTipUseCase,
    private val fixedTipUseCase: AmountStrategy,
    private val percentageTipUseCase: AmountStrategy,
    private val fixedTipValidator: AmountInputFilter,
    private val percentageTipValidator: AmountInputFilter,
    private val tipValidator: AmountLimits,
    private val dismissAction: (() -> Unit)?,
) : TabViewModel(application) {

    /**
     * The display symbol of the currency_iso_code currency, trimmed in init and read by
     * tipSuffixFor.
     */
    private val currencySymbol = MutableLiveData<String>()
    val tipMenuState = MutableLiveData<PrimaryButtonModel>()
    /**
     * Null until load or selectTipType sets it; while it is null, input is ignored, submit returns
     * early and hasChanged is false.
     */
    protected var tipType: DiscountType? = null
    private var percentageText: String? = null
    private var amountText: String? = null
    /**
     * Compared by hasChanged; both stay null after a failed fetch, so any valid entry then counts
     * as a change.
     */
    private var originalTipType: DiscountType? = null
    private var originalAmount: Double? = null
    private var amount: Double? = null
    var amountInputState: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())

    val toolbarState = MutableLiveData<ToolbarModel>()

    init {
        // A symbol longer than one character keeps only its last character, so "US$" becomes "$".
        Currency.getInstance(getStringFromApplication(R.string.currency_iso_code)).symbol?.also {
            currencySymbol.value = if (it.length > 1) it.last().toString() else it
        }

        // The button starts disabled; only hasChanged, run from selectTipType and onInputChanged,
        // enables it.
        tipMenuState.value =
            PrimaryButtonModel(
                title = getInitialTip(),
                isLoading = false,
                isEnabled = false,
                onClick = {
                    onSubmitStart()
                    setLoading(true)
                    viewModelScope.launch(Dispatchers.Default) {
                        // The type is read once so the result clears the text that was submitted
                        val type = tipType

                        // If the type is null or the text is missing or unparseable, no strategy
                        // is called; StopLoadingHandler still clears loading when the job ends.
                        val finalAmount = when (type) {
                            DiscountType.PERCENTAGE -> {
                                percentageText?.toIntOrNull()?.let { float ->
                                    percentageTipUseCase.calculate(float)
                                } ?: return@launch
                            }

                            DiscountType.CURRENCY -> {
                                parseAmount()?.let { number ->
                                    fixedTipUseCase.calculate(number)
                                } ?: return@launch

                            }

                            else -> {
                                return@launch
                            }
                        }

                        // A Loading status takes the success path: it clears the submitted type's
                        // text, notifies the subclass and dismisses. An error posts a generic
                        // error dialog, using postValue because this runs on Dispatchers.Default.
                        when (finalAmount) {
                            is Status.Loading -> {
                                if (type == DiscountType.PERCENTAGE) percentageText = null else amountText = null
                                onSubmitSuccess()
                                requestDismiss()
                            }
                            is Status.ErrorStatus -> {
                                onSubmitFailure()
                                mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
                            }
                            else ->
                                Unit
                        }
                    }.invokeOnCompletion(StopLoadingHandler(this@SetTipViewModel))
                },
            )
    }

    internal abstract fun getTitle(): String?

    internal open fun onTipLoaded() = Unit

    internal open fun onTipTypeChanged() = Unit

    abstract fun onSubmitSuccess()

    abstract fun onSubmitFailure()

    abstract fun onSubmitStart()

    /**
     * Does nothing when no dismissAction was given; the toolbar back icon and a successful submit
     * both end here.
     */
    override fun requestDismiss() {
        dismissAction?.invoke()
    }

    /**
     * Posts a copy with only isLoading changed, so background coroutines and the completion
     * handler can call it.
     */
    internal open fun setLoading(isLoading: Boolean) {
        tipMenuState.postValue(tipMenuState.value?.copy(isLoading = isLoading))
    }

    override fun refresh() {
        reload()
    }

    abstract fun getInitialTip(): String

    abstract fun reload()

    /**
     * Shows tab 2 while fetching, then tab 0 after an error or success; any other result leaves
     * tab 2.
     */
    override fun load() {
        toolbarState.postValue(
            ToolbarModel(
                title = getTitle()?.toToolbarTitle(),
                navigationIconModel = CellActionModel(
                    icon = R.drawable.ic_arrow_left,
                    onClick = RequestDismissFunction(this)
                )
            )
        )
        selectTab(2)
        viewModelScope.launch(Dispatchers.Default) {
            val tipResult = tipRepository.fetchTip(forceRefresh = true)

            when (tipResult) {
                is Result.ErrorResult -> {
                    // With no stored tip, percentage is the fallback type.
                    tipType = DiscountType.PERCENTAGE
                    selectTab(0)
                }

                is Result.SuccessResult -> {
                    tipType = tipResult.data.amount.type
                    amount = tipResult.data.amount.amountAsType
                    originalTipType = tipType
                    originalAmount = amount
                    setTipValue(amount.toString())
                    selectTab(0)
                }

                else -> Unit
            }

            // selectTipType runs last, so the field shows the stored text for the type and the
            // button state is recomputed.
            onTipLoaded()
            tipType?.let { selectTipType(it) }
        }
    }

    /**
     * Null arguments become empty text. A null filter result rejects the entry and returns the
     * previous amountText unchanged.
     */
    fun applyAmount(text: String? = "", editingText: String?): String? {

        val currencyFilter = fixedTipValidator.filterAmountInput(
            existingText = text ?: "",
            enteredText = editingText ?: "",
            maxAmount = getApplication<PassengerAppApplication>()
                .resources
                .getInteger(R.integer.currency_max_amount),
        )
        if (currencyFilter != null) {
            amountText = currencyFilter
            amount = currencyFilter.toDoubleOrNull()
            setAmountInput(amountText)
        }
        return amountText
    }

    /**
     * Same flow as applyAmount with the percentage filter; the accepted percentage also becomes
     * amount.
     */
    fun applyPercentage(text: String? = "", editingText: String?): String? {
        val percentageFilter = percentageTipValidator.filterAmountInput(
            existingText = text ?: "",
            enteredText = editingText ?: "",
            maxAmount = getApplication<PassengerAppApplication>()
                .resources
                .getInteger(R.integer.percentage_max_amount),
        )
        if (percentageFilter != null) {
            percentageText = percentageFilter
            amount = percentageFilter.toDoubleOrNull()
            setAmountInput(percentageText)
        }
        return percentageText
    }

    /**
     * Redisplays the text saved for the new type, or "0" if none, through that type's filter, then
     * recomputes the button state.
     */
    fun selectTipType(type: DiscountType) {
        tipType = type
        when (tipType) {
            DiscountType.CURRENCY -> setTipValue(amountText)
            DiscountType.PERCENTAGE -> setTipValue(percentageText)
            else -> Unit
        }
        onTipTypeChanged()
        tipMenuState.postValue(tipMenuState.value?.copy(isEnabled = hasChanged()))
    }

    // Strips the type's suffix from the input; percentages keep only their digits
    fun onInputChanged(value: String) {
        when (tipType) {
            // Only digits are kept, so "1a2" becomes "12". When the previous text is "0", the
            // digits are applied as a fresh entry, so the zero is replaced instead of kept.
            DiscountType.PERCENTAGE -> value.replace(tipSuffixFor(tipType), "").run {
                val currentValue = amountInputState.value.text.replace(
                    tipSuffixFor(tipType),
                    ""
                )
                if (isNotBlank()) {
                    StringBuilder().also { text ->
                        forEach {
                            if (it.isDigit().not()) return@forEach
                            text.append(it)
                        }
                    }.toString().also {
                        when (currentValue) {
                            "0" -> applyPercentage(editingText = it)?.also { result ->
                                setAmountInput(result)
                            }
                            else -> applyPercentage(currentValue, it)?.also { result -> setAmountInput(result) }
                        }
                    }
                } else {
                    applyPercentage(editingText = "0")
                }
            }
            DiscountType.CURRENCY -> value.replace(tipSuffixFor(tipType), "").run {
                val currentValue = amountInputState.value.text.replace(
                    tipSuffixFor(tipType),
                    ""
                )
                // Currency text keeps its non-digit characters, such as the decimal separator, and
                // a blank field resets to "0".
                if (isBlank()) applyAmount(editingText = "0")
                else applyAmount(currentValue, this)?.also { result -> setAmountInput(result) }
            }
            else -> Unit
        }
        tipMenuState.postValue(tipMenuState.value?.copy(isEnabled = hasChanged()))
    }

    /**
     * Example: a loaded CURRENCY 5.0 tip, then PERCENTAGE with 5 entered, gives amount 5.0 again,
     * but the type differs, so this is true if isValidPercentage accepts 5.
     */
    private fun hasChanged() =
        ((tipType != originalTipType || originalAmount != amount) &&
            when (tipType) {
                DiscountType.CURRENCY -> tipValidator.isValidCurrencyAmount(amount = parseAmount())
                DiscountType.PERCENTAGE -> tipValidator.isValidPercentage(percentageText?.toIntOrNull())
                else -> false
            })

    /**
     * Also used to strip the suffix from input before filtering.
     */
    internal fun tipSuffixFor(type: DiscountType? = tipType) = when (type) {
        DiscountType.CURRENCY -> currencySymbol.value ?: ""
        DiscountType.PERCENTAGE -> getStringFromApplication(R.string.generic_percentage)
        else -> ""
    }

    /**
     * Null text is shown as "0"; with no type, nothing is applied.
     */
    private fun setTipValue(text: String?) = when (tipType) {
        DiscountType.CURRENCY -> applyAmount(editingText = text ?: "0")
        DiscountType.PERCENTAGE -> applyPercentage(editingText = text ?: "0")
        else -> null
    }

    /**
     * Parses with the default locale's NumberFormat, so amountText's decimal separator must match
     * that locale.
     */
    private fun parseAmount() = amountText?.let {
        NumberFormat.getInstance().parse(it)?.toDouble()
    }

    // Prefixes the suffix when missing and puts the cursor at the end
    private fun setAmountInput(formattedText: String?) = (formattedText ?: "").run {
        val tipSuffix = tipSuffixFor()
        (if (startsWith(tipSuffix)) this else "$tipSuffix$this").apply {
            amountInputState.value = TextFieldValue(
                selection = TextRange(length, length),
                text = this
            )
        }
    }
}
