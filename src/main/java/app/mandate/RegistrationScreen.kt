/*
 * Builds the onboarding name and email screens in Compose. Each route composable reads its view
 * model's state, using fallback models until the LiveData emits. It hands plain models to a
 * scaffold that puts a title in the top slot of ToolbarLayout and the form in the bottom slot.
 * Both forms wrap the continue button's click so the software keyboard is hidden before the view
 * model's action runs. The keyboard's Done action goes through that same wrapper, but only while
 * the button model is enabled.
 */
package app.mandate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusOrder
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.onboarding.email.OnboardingEmailViewModel
import app.onboarding3.OnboardingNameViewModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.ThemeHolder
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui2.FormInputTextField
import app.ui2.PrimaryButton
import app.ui2.decoratedTextField
import com.vip.taxi.R
import modifiers.withFocusRequester

@Composable
private fun showRegistrationContent(
    toolbar: ToolbarModel,
    firstName: InputFieldModel,
    lastName: InputFieldModel,
    continueButton: PrimaryButtonModel
) {
    ToolbarLayout(
        toolbar,
        { showScreenTitle() },
        { showAddressFields(firstName, lastName, continueButton) }
    )
}

/** The name step's screen, under the name its host (OnboardingNameFragment) calls. */
@Composable
fun RegistrationScreen(viewModel: OnboardingNameViewModel) = showRegistrationForm(viewModel)

/**
 * Collects the name step's state and passes it down. The toolbar and button follow their LiveData,
 * while both name fields are taken from the view model's current values when this composes.
 */
@Composable
fun showRegistrationForm(viewModel: OnboardingNameViewModel) {
    val toolbar by viewModel.toolbarState.observeAsState(ToolbarModel())
    val firstName = viewModel.firstNameField.value
    val lastName = viewModel.lastNameField.value
    // Until the button LiveData emits, this fallback model is disabled, so the keyboard's Done
    // does nothing and the button shows an empty title.
    val continueButton by viewModel.continueButton.observeAsState(
        PrimaryButtonModel(title = "", isEnabled = false, onClick = {})
    )

    showRegistrationContent(toolbar, firstName, lastName, continueButton)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun showAddressFields(
    firstName: InputFieldModel,
    lastName: InputFieldModel,
    continueButton: PrimaryButtonModel
) {
    // Remembered so the same instances survive recomposition. The first two chain the fields for
    // the Next action, and the third is attached to the button.
    val firstNameFocus = remember { FocusRequester() }
    val lastNameFocus = remember { FocusRequester() }
    val buttonFocus = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Hides the keyboard before running the button's own action
    val onSubmit: () -> Unit = remember(keyboardController, continueButton) {
        {
            // The remember keys rebuild this lambda whenever the button model changes, so it calls
            // the current model's onClick rather than the one captured in the first composition.
            keyboardController?.hide()
            continueButton.onClick()
        }
    }

    Column(modifier = Modifier.padding(Dimens.screenPadding)) {
        // The IME Next action on the first name moves focus to the last name (nextFocusRequester).
        FormInputTextField(
            model = firstName,
            enabled = true,
            modifier = Modifier
                .fillMaxWidth(),
            focusRequester = firstNameFocus,
            nextFocusRequester = lastNameFocus,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        // The keyboard bypasses the button, so Done has to check isEnabled itself; with the
        // fallback model from showRegistrationForm it is a no-op. It is keyed like onSubmit so it
        // reads the latest model.
        val onDone: KeyboardActionScope.() -> Unit = remember(continueButton, onSubmit) {
            {
                if (continueButton.isEnabled) onSubmit()
            }
        }
        FormInputTextField(
            model = lastName,
            enabled = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_default)),
            focusRequester = lastNameFocus,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = onDone)
        )
        // The button gets a copy of its model whose click is onSubmit, so tapping it also hides
        // the keyboard. The title and enabled state pass through from the view model's model
        // unchanged.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_medium))
                .focusTarget()
                .focusRequester(buttonFocus),
            model = continueButton.copy(onClick = onSubmit)
        )
    }
}

/**
 * Title in the top slot of the name screen, drawn in the theme's primary colour with the title
 * text style.
 */
@Composable
private fun showScreenTitle() {
    val screenLabelString = stringResource(id = R.string.registrationNames_screen_title)

    Text(
        text = screenLabelString,
        color = PassengerAppTheme.colors.primary,
        style = ThemeHolder.typography.title,
    )
}


/**
 * Email-step counterpart of showRegistrationContent: EmailTitle fills the top slot of
 * ToolbarLayout and RegistrationContent fills the bottom slot.
 */
@Composable
internal fun RegistrationScaffold(
    toolbar: ToolbarModel,
    emailInput: InputFieldModel,
    continueButton: PrimaryButtonModel,
) {
    ToolbarLayout(
        toolbar = toolbar,
        topContent = { EmailTitle() },
        bottomContent = { RegistrationContent(emailInput, continueButton) }
    )
}

@Composable
internal fun EmailTitle() {
    Text(
        text = stringResource(R.string.registrationEmail_screen_title),
        style = PassengerAppTheme.typography.appBody1,
        color = PassengerAppTheme.colors.textPrimary
    )
}

/**
 * Single-field email form built the same way as the name form. A remembered wrapper hides the
 * keyboard and then calls the button model's onClick. The button uses it directly, and the
 * keyboard's Done uses it only while the button is enabled.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RegistrationContent(
    emailInput: InputFieldModel,
    continueButton: PrimaryButtonModel,
) {
    val fieldFocusRequester = remember { FocusRequester() }
    val buttonFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Hides the keyboard before running the button's own action
    val onContinue: () -> Unit = remember(keyboardController, continueButton) {
        {
            keyboardController?.hide()
            continueButton.onClick()
        }
    }

    Column(modifier = Modifier.padding(Dimens.contentPadding)) {
        // The keyboard's Done action only continues while the button is enabled
        val onDone: KeyboardActionScope.() -> Unit = remember(continueButton, onContinue) {
            {
                if (continueButton.isEnabled) {
                    onContinue()
                }
            }
        }

        // A null value or hint in the model is shown as an empty string. Each edit is forwarded to
        // the model's onValueChange together with the field's tag.
        decoratedTextField(
            value = emailInput.value.orEmpty(),
            onValueChange = { emailInput.onValueChange(it, emailInput.tag) },
            hint = emailInput.hint.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = onDone),
            focusRequester = fieldFocusRequester
        )

        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_medium))
                .focusTarget()
                .withFocusRequester(buttonFocusRequester),
            model = continueButton.copy(onClick = onContinue),
        )
    }
}

@Composable
fun RegistrationRoute(viewModel: OnboardingEmailViewModel) {
    // ToolbarModel() is shown until the toolbar LiveData emits.
    val toolbar by viewModel.toolbarState.observeAsState(initial = ToolbarModel())
    // Declared with by, so formState must provide a getValue operator, such as a Compose State,
    // and emailInput reads through it on each access. Unlike the other two values, it has no
    // LiveData fallback.
    val emailInput by viewModel.formState
    // Until the LiveData first emits, the button is disabled with an empty title and an empty click
    // action, so the keyboard's Done is ignored.
    val continueButton by viewModel.buttonState.observeAsState(
        initial = PrimaryButtonModel(title = "", isEnabled = false, onClick = {})
    )
    RegistrationScaffold(
        toolbar = toolbar,
        emailInput = emailInput,
        continueButton = continueButton
    )
}
