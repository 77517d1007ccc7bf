/*
 * Builds the add-card form as a Compose screen. AddCardScreen reads loading, error and content
 * flags, the toolbar, six input field models and the save button from a CardDetailsViewModel,
 * wraps them in the app theme and hands them to ScreenContent. ScreenContent shows the titles and
 * then either the form, a loading indicator or an error view. MandateContent lays out the fields
 * and links them with focus requesters, so the keyboard's Next key moves through the fields in
 * on-screen order and skips optional fields whose model is null. firstNonNullAction picks that
 * next target for the optional fields.
 */
package app.mandate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import app.payments.carddetail.CardDetailsViewModel
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui2.CardTitles
import app.ui2.ErrorView
import app.ui2.FormInputField
import app.ui2.FormInputWithTrailingIcon
import app.ui2.LoadingIndicator
import app.ui2.PrimaryButton
import com.vip.taxi.R
import util.fieldRow

/**
 * Turns the view model's LiveData into Compose state, with a fallback for the first composition.
 * All three flags start false, and the button starts with an empty title and a no-op click, so
 * ScreenContent shows only the titles until the view model emits. The six field models are read by
 * delegation from the view model's own state holders instead of through observeAsState.
 */
@Composable
fun AddCardScreen(viewModel: CardDetailsViewModel){

    val isLoading by viewModel.isLoading.observeAsState(false)
    val isError by viewModel.isError.observeAsState(false)
    val isContent by viewModel.isContent.observeAsState(false)

    val toolbarModel by viewModel.toolbarState.observeAsState(ToolbarModel())
    val cardNumberFieldModel by viewModel.numberFieldState
    val cardExpiryDateFieldModel by viewModel.expiryFieldState
    val cvcFieldModel by viewModel.cvcFieldState
    val cardTitlemodel by viewModel.nameFieldState
    val countryFieldModel by viewModel.countryFieldState
    val postalFieldModel by viewModel.postalFieldState
    val submitButtonModel by viewModel.saveButtonState.observeAsState(PrimaryButtonModel(title = "", onClick = {}))

    PassengerAppTheme{
            ScreenContent(
                isLoading = isLoading,
                isError = isError,
                isContent = isContent,
                toolbarModel = toolbarModel,
                primaryModel = cardNumberFieldModel,
                secondaryModel = cardExpiryDateFieldModel,
                tertiaryModel = cvcFieldModel,
                quaternaryModel = cardTitlemodel,
                quinaryModel = countryFieldModel,
                senaryModel = postalFieldModel,
                submitModel = submitButtonModel
            )
    }
}

/**
 * Lays the form out top to bottom. primaryModel comes first, then secondaryModel and tertiaryModel
 * side by side at equal weight, then the quaternary, senary and quinary fields only when their
 * models are non-null, then the submit button and the mandate caption. Each field gets its own
 * focusRequester, and its nextFocusRequester is where Next sends focus.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MandateContent(
    primaryModel: InputFieldModel?,
    secondaryModel: InputFieldModel?,
    tertiaryModel: InputFieldModel?,
    quaternaryModel: InputFieldModel?,
    quinaryModel: InputFieldModel?,
    senaryModel: InputFieldModel?,
    submitModel: PrimaryButtonModel
){
    // Remembered so the same requester objects survive recomposition, since a field and the field
    // pointing at it must share one instance. Requesters of skipped fields are never attached,
    // which is why the next-field choices below only pick requesters of models that are present.
    val primaryFocusRequester = remember { FocusRequester() }
    val secondaryFocusRequester = remember { FocusRequester() }
    val tertiaryFocusRequester = remember { FocusRequester() }
    val quaternaryFocusRequester = remember { FocusRequester() }
    val senaryFocusRequester = remember { FocusRequester() }
    val quinaryFocusRequester = remember { FocusRequester() }
    val submitFocusRequester = remember { FocusRequester() }
    // Scrolls vertically, so the submit button and caption can still be reached when the form is
    // taller than the space left to it.
    Column(
        modifier = Modifier
            .padding(
                start = Dimens.horizontalPadding,
                top = dimensionResource(R.dimen.padding_xsmall),
                end = Dimens.horizontalPadding,
                bottom = Dimens.horizontalPadding
            )
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_xsmall)))
        FormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.verticalSpacing),
            inputModel = primaryModel,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            focusRequester = primaryFocusRequester,
            nextFocusRequester = secondaryFocusRequester
        )
        Row(
            modifier = Modifier.fieldRow(1).padding(bottom = Dimens.verticalSpacing).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            FormInputField(
                modifier = Modifier.weight(1f).padding(end = dimensionResource(R.dimen.padding_xsmall)),
                inputModel = secondaryModel,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                focusRequester = secondaryFocusRequester,
                nextFocusRequester = tertiaryFocusRequester
            )
            FormInputField(
                modifier = Modifier.weight(1f).padding(start = dimensionResource(R.dimen.padding_xsmall)),
                inputModel = tertiaryModel,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
                focusRequester = tertiaryFocusRequester,
                nextFocusRequester = when {
                    // Checks the optional fields in on-screen order (quaternary, senary, quinary),
                    // not in parameter order. For example, with only quinaryModel present, Next
                    // from this field jumps straight to it, and with none present it lands on the
                    // submit button.
                    quaternaryModel != null -> quaternaryFocusRequester
                    senaryModel != null -> senaryFocusRequester
                    quinaryModel != null -> quinaryFocusRequester
                    else -> submitFocusRequester
                }
            )
        }
        // When quaternaryModel is null, nothing is drawn here and quaternaryFocusRequester stays
        // unattached.
        quaternaryModel?.let {
            // Passes senary as the second pair and quinary as the third so the search follows the
            // on-screen order; the first slot is left at its null default.
            FormInputField(
                modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.verticalSpacing),
                inputModel = it,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                focusRequester = quaternaryFocusRequester,
                nextFocusRequester = firstNonNullAction(
                    second = senaryModel to senaryFocusRequester,
                    third = quinaryModel to quinaryFocusRequester,
                    submit = submitModel to submitFocusRequester
                )
            )
        }
        // Drawn with a trailing icon, unlike the other fields. It sits before the quinary field on
        // screen, so its Next can only go to quinary or to submit.
        senaryModel?.let {
            FormInputWithTrailingIcon(
                modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.verticalSpacing),
                inputModel = it,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                focusRequester = senaryFocusRequester,
                nextFocusRequester = firstNonNullAction(
                    third = quinaryModel to quinaryFocusRequester,
                    submit = submitModel to submitFocusRequester
                )
            )
        }
        // Read once and shared by the Done action and the button, so both hide the soft keyboard
        // before running submitModel.action; if it is null, only the action runs.
        val keyboardController = LocalSoftwareKeyboardController.current
        // Last text field, with Done instead of Next and autocorrect off, so pressing Done submits
        // the form the same way tapping the button does. Its nextFocusRequester always resolves to
        // the submit requester, because firstNonNullAction gets only the submit pair.
        quinaryModel?.let {
            FormInputField(
                modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.verticalSpacing),
                inputModel = it,
                keyboardOptions = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                    submitModel.action()
                }),
                focusRequester = quinaryFocusRequester,
                nextFocusRequester = firstNonNullAction(submit = submitModel to submitFocusRequester)
            )
        }
        // The button is the final link of the focus chain. It is given a copy of the model whose
        // onClick hides the keyboard and calls submitModel.action, so the model's own onClick is
        // not used here.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().focusTarget().focusRequester(submitFocusRequester),
            model = submitModel.copy(onClick = {
                keyboardController?.hide()
                submitModel.action()
            })
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_default)))
        Text(
            text = stringResource(R.string.add_card_mandate_text),
            style = PassengerAppTheme.typography.caption.regular,
            color = LocalPassengerAppColors.current.secondaryText
        )
    }

}

@Composable
fun ScreenContent(
    isLoading: Boolean,
    isError: Boolean,
    isContent: Boolean,
    toolbarModel: ToolbarModel,
    primaryModel: InputFieldModel?,
    secondaryModel: InputFieldModel?,
    tertiaryModel: InputFieldModel?,
    quaternaryModel: InputFieldModel?,
    quinaryModel: InputFieldModel?,
    senaryModel: InputFieldModel?,
    submitModel: PrimaryButtonModel
){
    Surface {
        Column {
            Spacer(modifier = Modifier.height(Dimens.verticalSpacing))
            CardTitles(toolbarModel)
            // isContent is checked first, then isLoading, then isError. If several flags are true
            // the form wins, and if none is, only the spacer and CardTitles are shown.
            when{
                isContent -> MandateContent(primaryModel, secondaryModel, tertiaryModel, quaternaryModel, quinaryModel, senaryModel, submitModel)
                isLoading -> LoadingIndicator(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.padding_large))
                        .align(Alignment.CenterHorizontally)
                )
                isError -> ErrorView(modifier = Modifier.align(Alignment.CenterHorizontally))
            }
        }

    }
}


/**
 * Returns the focus requester of the first pair whose input field is present,
 * falling back to the submit button's focus requester.
 */
fun firstNonNullAction(
    first: Pair<InputFieldModel?, FocusRequester>? = null,
    second: Pair<InputFieldModel?, FocusRequester>? = null,
    third: Pair<InputFieldModel?, FocusRequester>? = null,
    submit: Pair<PrimaryButtonModel, FocusRequester>
): FocusRequester {
    // Example: called from the quaternary field with senaryModel null and quinaryModel set, the
    // second pair is skipped and the third returns the quinary requester; with both null it falls
    // through to submit. The submit pair's model is never checked.
    if (first?.first != null) return first.second
    if (second?.first != null) return second.second
    if (third?.first != null) return third.second
    return submit.second
}
