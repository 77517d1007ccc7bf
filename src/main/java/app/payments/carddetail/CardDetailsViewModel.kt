/*
 * Backs a card-entry form. It builds Compose input-field states, filters and limits what is typed
 * into each field, and checks the card from the subclass with CardValidator, turning each result
 * into a per-field error message. Subclasses supply the title, the subtitle, saving and the
 * current DomainCard, and the open flags let them hide the name and country fields or disable the
 * number field. Each on...Changed method stores the filtered text, writes it back into its field
 * state and checks that one field. validateCard checks every visible field together and writes all
 * the error texts in one pass.
 */
package app.payments.carddetail

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.VisualTransformation
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.card.format.CardNumberVisualTransformation
import app.card.format.ExpiryDateVisualTransformation
import app.card.validation.CardValidationError
import app.card.validation.CardValidationResult
import app.card.validation.CardValidator
import app.locale.GetLocaleListUseCase
import app.postalcode.GetLocalePostalCodeDescriptorUseCase
import app.locale.PostalCodeDescriptor
import app.net.resource.keepDigitsAndSlashes
import app.net.resource.keepDigitsAndWhitespace
import app.pairing.lookup.PairingIntentLookup
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.payment5.SaveCreditCardPort
import app.cell.CellActionModel
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui.attrs.accessibilityText
import app.util.parcel.CardBrandRules
import com.belronex.core.domain.model.payment.DomainCard
import com.vip.taxi.R
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared base for card-entry screens. All state lives in mutable fields here and is changed in
 * place by the handlers below.
 */
abstract class CardDetailsViewModel(application: Application,
                                    val paymentRepository: SaveCreditCardPort,
                                    val cardValidator: CardValidator,
                                    val cardNumberFormatter: PairingIntentLookup,
                                    val resourceProvider: GetLocaleListUseCase,
                                    val postalCodeResolver: GetLocalePostalCodeDescriptorUseCase,
                                    val dismissAction: () -> Unit) : TabViewModel(application) {

/**
 * The toolbar is posted once, during construction. getTitle and getSubtitle are called at that
 * moment, and the back arrow is wired to requestDismiss.
 */
val toolbarState = MutableLiveData<ToolbarModel>().apply {
        postValue(ToolbarModel(title = getTitle(),
                               subtitle = getSubtitle(),
                               navigationIconModel = CellActionModel(R.drawable.ic_arrow_left, onClick = ::requestDismiss)))
    }
    /**
     * Tapping save starts a coroutine on Dispatchers.Default that calls saveSelected with this
     * view model, so the save work runs off the main thread.
     */
    val saveButtonState = MutableLiveData<PrimaryButtonModel>().apply {
        postValue(PrimaryButtonModel(title = getStringFromApplication(R.string.payments_screen_button_save)) {
            viewModelScope.launch(Dispatchers.Default) {
                saveSelected(this@CardDetailsViewModel)
            }
        })
    }

    var selectedCountry: String? = null
    var card: DomainCard? = null
    /**
     * Searched by findLocaleByCountry, matching each locale's display name against the country
     * field's text. resetForm empties it.
     */
    val countries = mutableListOf<Locale>()

    /**
     * Last accepted card-number text, holding only digits and whitespace. When new input is too
     * long it is kept and sent back to the field instead.
     */
    var formattedNumber = ""
    /**
     * Last accepted expiry text, holding only digits and slashes and at most 4 characters.
     */
    var formattedExpiry = ""
    /**
     * Last accepted security code, stored as typed but capped at 4 characters.
     */
    var cvc = ""
    var postalCode = ""
    var country = ""
    var holderName = ""

    val numberFieldState = mutableStateOf(InputFieldModel())
    val expiryFieldState = mutableStateOf(InputFieldModel())
    val cvcFieldState = mutableStateOf(InputFieldModel())
    /**
     * The three nullable states stay null while their field is hidden. Code that touches them uses
     * ?.copy, so a hidden field stays null.
     */
    val nameFieldState = mutableStateOf<InputFieldModel?>(null)
    val countryFieldState = mutableStateOf<InputFieldModel?>(null)
    val postalFieldState = mutableStateOf<InputFieldModel?>(null)

    override fun requestDismiss() {
        dismissAction()
    }

    open fun createCardNumberFormatter(): VisualTransformation =
        CardNumberVisualTransformation(cardNumberFormatter)

    open fun isCardNumberRequired() = true

    open fun hasNameField() = true

    open fun hasCountryField() = true

    abstract fun getTitle(): String

    abstract fun getSubtitle(): String

    open fun setupFields() {
        // The loading tab is selected while the fields are built. finishLoading switches to the
        // content tab at the end of this method.
        selectTab(2)

        val centerAlignedPlaceholder = getStringFromApplication(R.string.payment_method_add_card_number_placeholder)
        val cardNumberAccessibility =
            accessibilityText(getStringFromApplication(R.string.payment_method_add_card_number_placeholder))
        val requiredCard = isCardNumberRequired()
        val transformation = createCardNumberFormatter()

        // The number field starts focused, and it is enabled only when the subclass requires a
        // card number.
        numberFieldState.value = InputFieldModel(title = centerAlignedPlaceholder,
                                                           value = "",
                                                           hint = cardNumberAccessibility,
                                                           isFocused = true,
                                                           isEnabled = requiredCard,
                                                           visualTransformation = transformation,
                                                           onValueChange = NumberInputHandler(this@CardDetailsViewModel)
        )

        val expiryPlaceholder =
            getStringFromApplication(R.string.payment_method_add_card_expiration_date_placeholder)
        val expiryAccessibility =
            accessibilityText(getStringFromApplication(R.string.payment_method_add_card_expiration_date_placeholder))
        val expiryFormatter = ExpiryDateVisualTransformation()

        expiryFieldState.value = InputFieldModel(title = expiryPlaceholder,
                                                           value = "",
                                                           hint = expiryAccessibility,
                                                           isFocused = false,
                                                           visualTransformation = expiryFormatter,
                                                           onValueChange = ExpirationInputHandler(this@CardDetailsViewModel)
        )

        val cvcPlaceholder =
            getStringFromApplication(R.string.payment_method_add_card_cvc_placeholder)
        val cvcAccessibility =
            getStringFromApplication(R.string.payment_method_add_card_cvc_placeholder)

        cvcFieldState.value = InputFieldModel(title = cvcPlaceholder,
                                                        value = "",
                                                        hint = cvcAccessibility,
                                                        isFocused = false,
                                                        onValueChange = CvcInputHandler(this@CardDetailsViewModel)
        )

        if (hasNameField()) {
            val namePlaceholder =
                getStringFromApplication(R.string.payment_method_add_card_name_placeholder)
            val nameAccessibility =
                accessibilityText(getStringFromApplication(R.string.payment_method_add_card_name_placeholder))

            nameFieldState.value = InputFieldModel(title = namePlaceholder,
                                                             value = "",
                                                             hint = nameAccessibility,
                                                             isFocused = false,
                                                             onValueChange = NameInputHandler(this@CardDetailsViewModel)
            )
        }

        if (hasCountryField()) {
            val countryPlaceholder =
                getStringFromApplication(R.string.payment_method_add_card_country_placeholder)
            val countryAccessibility = accessibilityText(
                getStringFromApplication(
                    R.string.payment_method_add_card_country_placeholder))

            countryFieldState.value = InputFieldModel(title = countryPlaceholder,
                                                                value = "",
                                                                hint = countryAccessibility,
                                                                isFocused = false,
                                                                onValueChange = CountryInputHandler(this@CardDetailsViewModel),
                                                                onFocusChange = BooleanStateHandler(this@CardDetailsViewModel))
        }

        // The postal field uses the same hasCountryField flag as the country field, so the two
        // appear together or not at all.
        if (hasCountryField()) {
            // The country field has just been set to an empty value. Unless a locale in countries
            // has an empty display country, this label resolves to the generic zip/postal string.
            val postalLabel = getPostalCodeLabel()
            postalFieldState.value = InputFieldModel(title = postalLabel,
                                                               value = "",
                                                               hint = postalLabel,
                                                               isFocused = false,
                                                               onValueChange = PostalCodeInputHandler(this@CardDetailsViewModel))
        }
        // Country setup runs in the background, and CoroutineErrorHandler receives its completion.
        // finishLoading below is called right away and does not wait for it.
        viewModelScope.launch(Dispatchers.Default) { setupCountries(this@CardDetailsViewModel) }
            .invokeOnCompletion(CoroutineErrorHandler(this@CardDetailsViewModel))
        finishLoading()
    }

    open fun finishLoading() = selectTab(0)

    fun getPostalCodeLabel(): String {
        val locale = findLocaleByCountry()
        // Only Canada, the UK and the US get their own label. Any other locale, or no matching
        // locale, falls back to the combined zip/postal label.
        val resId = when (locale?.country) {
            Locale.CANADA.country -> R.string.payment_method_add_card_address_label_postal_code
            Locale.UK.country -> R.string.payment_method_add_card_address_label_postcode
            Locale.US.country -> R.string.payment_method_add_card_address_label_zip_code
            else -> R.string.payment_method_add_card_address_label_zip_postal_code
        }

        return getStringFromApplication(resId)
    }

    fun findLocaleByCountry(): Locale? {
        // Reads the text in the country field, or null if that field is hidden. This is compared
        // case-insensitively with displayCountry, which is shown in the default locale's language.
        // The first match wins, and the result is null when nothing matches or countries is empty.
        val selectedCountry = countryFieldState.value?.value
        return countries.firstOrNull {
            it.displayCountry.equals(
                selectedCountry,
                ignoreCase = true)
        }
    }

    open fun onCardNumberChanged(value: String) {
        // The format is looked up from the raw input, and its maxLength caps the filtered text.
        // For example, with a maxLength of 19, a filtered input of 20 characters is rejected and
        // the previous formattedNumber is shown again.
        val format = cardNumberFormatter.findIntent(value)
        val maxLength = format.maxLength
        formattedNumber = if (keepDigitsAndWhitespace(value).length <= maxLength) {
            keepDigitsAndWhitespace(value)
        } else {
            formattedNumber
        }
        numberFieldState.value = numberFieldState.value.copy(value = formattedNumber)

        // When the subclass has no current card, the method stops here: the new text is kept, but
        // no validation is done.
        val result = cardValidator.validateCardNumber(getCurrentCard() ?: return)
        when (result) {
            is CardValidationResult.Empty -> numberFieldState.value = numberFieldState.value.copy(errorText = null, value = formattedNumber)
            is CardValidationResult.Error -> {
                // A length error alone does not set an error text and leaves any existing one
                // unchanged. This keeps partly typed numbers from being flagged while the user
                // types.
                if (result.errors != null && result.errors.contains(CardValidationError.LENGTH_VALIDATION_ERROR)) {
                    return
                }
                numberFieldState.value =
                    numberFieldState.value.copy(errorText = getStringFromApplication(R.string.payment_method_add_card_invalid_card_number),
                                                value = formattedNumber)
            }
        }
    }

    open fun onExpiryChanged(value: String) {
        // Accepts at most 4 filtered characters. For example, "1226" is accepted, while "12/26" is
        // 5 characters and is rejected, so the previous value stays.
        formattedExpiry = if (keepDigitsAndSlashes(value).length < 5) {
            keepDigitsAndSlashes(value)
        } else {
            formattedExpiry
        }
        expiryFieldState.value = expiryFieldState.value.copy(value = formattedExpiry)

        val card = getCurrentCard() ?: return
        val result = cardValidator.validateExpiryDate(card)
        when (result) {
            is CardValidationResult.Empty -> expiryFieldState.value =
                expiryFieldState.value.copy(errorText = null, value = formattedExpiry)
            is CardValidationResult.Error -> {
                if (result.errors != null && result.errors.contains(CardValidationError.LENGTH_VALIDATION_ERROR)) {
                    return
                }
                // The expiry error appears only once 4 characters are present, so an incomplete
                // date shows no message.
                if (formattedExpiry.length == 4) {
                    expiryFieldState.value =
                        expiryFieldState.value.copy(errorText = invalidExpiryMessage(), value = formattedExpiry)
                }
            }
        }
    }

    open fun onCvcChanged(value: String) {
        // Longer input is rejected and the previous code is kept. The text is not filtered here,
        // so any characters up to 4 are accepted.
        cvc = if (value.length <= 4) value else cvc
        cvcFieldState.value = cvcFieldState.value.copy(value = cvc)

        val domainCard = getCurrentCard() ?: return
        // While the card brand is UNKNOWN, the security-code error text is left untouched, because
        // the rules for a code depend on the brand.
        if (domainCard.brand != CardBrandRules.UNKNOWN) {
            cvcFieldState.value = cvcFieldState.value.copy(errorText = cvcErrorMessage(domainCard))
        }
    }

    /**
     * Treats an Empty result as valid, giving null; any Error gives the invalid-code message. Both
     * onCvcChanged and validateCard use this.
     */
    fun cvcErrorMessage(domainCard: DomainCard): String? {
        val errorMessage =
            when (cardValidator.validateSecurityCode(domainCard)) {
                is CardValidationResult.Empty -> null
                is CardValidationResult.Error -> invalidCvcMessage()
            }
        return errorMessage
    }

    /**
     * Despite the name, no error texts are changed here. It stops the save button's spinner and
     * enables the fields again; the number field is enabled only when a card number is required.
     * The button uses postValue, which queues the update for the main thread.
     */
    fun clearFieldErrors() {
        saveButtonState.postValue(saveButtonState.value?.copy(isLoading = false))
        numberFieldState.value = numberFieldState.value.copy(isEnabled = isCardNumberRequired())
        expiryFieldState.value = expiryFieldState.value.copy(isEnabled = true)
        cvcFieldState.value = cvcFieldState.value.copy(isEnabled = true)
        nameFieldState.value = nameFieldState.value?.copy(isEnabled = true)
        postalFieldState.value = postalFieldState.value?.copy(isEnabled = true)
        countryFieldState.value = countryFieldState.value?.copy(isEnabled = true)
    }

    /**
     * Sets the optional states back to null and the required ones back to blank models, so
     * setupFields has to run again before the form is shown.
     */
    open fun resetForm() {
        countries.clear()
        selectedCountry = null
        card = null
        numberFieldState.value = InputFieldModel()
        expiryFieldState.value = InputFieldModel()
        cvcFieldState.value = InputFieldModel()
        nameFieldState.value = null
        countryFieldState.value = null
        postalFieldState.value = null
    }

    open fun invalidExpiryMessage(): String {
        return getStringFromApplication(R.string.payment_method_add_card_invalid_expiry_date)
    }

    open fun invalidCvcMessage(): String {
        return getStringFromApplication(R.string.payment_method_add_card_invalid_cvc)
    }

    suspend fun validateCard(card: DomainCard?): Boolean {
        // A null card fails at once, and no field state is changed.
        card ?: return false

        // When no card number is required, the number is not checked and gives no error.
        val cardNumberError: String? = if (isCardNumberRequired()) {
            when (cardValidator.validateCardNumber(card)) {
                is CardValidationResult.Empty -> {
                    null
                }
                is CardValidationResult.Error -> {
                    getStringFromApplication(R.string.payment_method_add_card_invalid_card_number)
                }
            }
        } else {
            null
        }

        val expiryError: String? =
            when (cardValidator.validateExpiryDate(card)) {
                is CardValidationResult.Empty -> {
                    null
                }
                is CardValidationResult.Error -> {
                    invalidExpiryMessage()
                }
            }

        val cvcError: String? = cvcErrorMessage(card)

        val nameError: String? = if (hasNameField()) {
            when (cardValidator.validateHolderName(card)) {
                is CardValidationResult.Empty -> null
                is CardValidationResult.Error -> getStringFromApplication(R.string.payment_method_add_card_invalid_name)
            }
        } else {
            null
        }

        // The helper returns a two-element list, and it is destructured here in order as postal
        // error, then country error.
        val (postalError, countryError) = computePostalCodeAndCountryErrors(card)

        // Every error is worked out before any state is written, so all fields update together.
        // Each error text is replaced, which also clears errors that are now fixed.
        numberFieldState.value = numberFieldState.value.copy(errorText = cardNumberError)
        expiryFieldState.value = expiryFieldState.value.copy(errorText = expiryError)
        cvcFieldState.value = cvcFieldState.value.copy(errorText = cvcError)
        nameFieldState.value = nameFieldState.value?.copy(errorText = nameError)
        postalFieldState.value = postalFieldState.value?.copy(errorText = postalError)
        countryFieldState.value = countryFieldState.value?.copy(errorText = countryError)

        // The result is true only when every field has no error. Hidden fields always give null,
        // so they never block a save.
        return cardNumberError == null && expiryError == null && cvcError == null && nameError == null && postalError == null && countryError == null
    }

    suspend fun computePostalCodeAndCountryErrors(card: DomainCard): List<String?> {
        // Without a country field, neither address error can apply.
        if (!hasCountryField()) {
            return listOf(null, null)
        }

        val selectedLocale = findLocaleByCountry()
        // postalCodeResolver is called as a function for the matched locale. When no locale
        // matches, a default PostalCodeDescriptor is used instead.
        val postalDescriptor = selectedLocale?.let { postalCodeResolver(it) } ?: PostalCodeDescriptor()

        return when (val result = cardValidator.validateAddress(card, postalDescriptor)) {
            is CardValidationResult.Empty -> listOf(null, null)
            is CardValidationResult.Error -> {
                val errors = result.errors
                // Only the error codes in the result matter here. When the errors are null, both
                // messages are null, even though the result is an Error.
                val postalError = if (errors?.contains(CardValidationError.POSTAL_CODE_VALIDATION_ERROR) == true) {
                    val locale = findLocaleByCountry()
                    val message = when (locale?.country) {
                        // Canada shares the combined zip/postal message with the fallback branch.
                        // Only the UK and the US get their own wording.
                        Locale.CANADA.country -> getStringFromApplication(R.string.payment_method_add_card_address_zip_postal_invalid)
                        Locale.UK.country -> getStringFromApplication(R.string.payment_method_add_card_address_postcode_invalid)
                        Locale.US.country -> getStringFromApplication(R.string.payment_method_add_card_address_zip_invalid)
                        else -> getStringFromApplication(R.string.payment_method_add_card_address_zip_postal_invalid)
                    }
                    message
                } else {
                    null
                }

                val countryError = if (errors?.contains(CardValidationError.COUNTRY_VALIDATION_ERROR) == true) {
                    getStringFromApplication(R.string.payment_method_add_card_invalid_country)
                } else {
                    null
                }

                listOf(postalError, countryError)
            }
        }
    }

    /**
     * Every change handler and validation path depends on this. Returning null stops validation in
     * the handlers and makes validateCard return false.
     */
    abstract fun getCurrentCard(): DomainCard?

    /** A save of the form failed (the subclasses track it). */
    open fun onFormSubmitted() = Unit

    /** The form's states, from the tabs: 2 while the fields are built, 0 once shown, 1 on error. */
    val isLoading: LiveData<Boolean> get() = getThirdTabSelected()
    val isContent: LiveData<Boolean> get() = getFirstTabSelected()
    val isError: LiveData<Boolean> get() = getSecondTabSelected()

    abstract fun saveCard()

    abstract fun onCardSelected(domainCard: DomainCard)

    fun parseExpiryMonth(expiryDate: String?): Int? {
        // Only accepts a 4-character MMYY string with no slash, such as "0726", which gives 7. Any
        // other length gives null.
        return if (expiryDate != null && expiryDate.length == 4) {
            val monthStr = expiryDate.substring(0, 2)
            monthStr.toIntOrNull()
        } else {
            null
        }
    }

    // The expiry holds a two-digit year, taken as 20YY.
    fun parseExpiryYear(expiryDate: String?): Int? {
        // For example, "0726" gives 26 + 2000 = 2026. A non-numeric year part, such as "12/2"
        // giving "/2", makes toIntOrNull return null.
        if (expiryDate != null && expiryDate.length == 4) {
            val yearStr = expiryDate.substring(2, 4)
            val year = yearStr.toIntOrNull()
            return if (year != null) year + 2000 else null
        }
        return null
    }
}
