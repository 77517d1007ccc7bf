/*
 * Renders the edit-names form. EditNamesScreen collects the view model's LiveData and Compose
 * state into plain values, and EditNamesContent lays out a first-name field, a last-name field and
 * a save button inside a toolbar scaffold. Next on the first field moves focus to the second. Done
 * on the last field and a tap on the button both run one shared action, which hides the software
 * keyboard and then calls the button model's onClick. Done runs it only while that model is
 * enabled.
 */
package app.profile.editnames

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusOrder
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.runtime.livedata.observeAsState
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui2.PrimaryButton
import app.ui2.ToolbarScaffold

@Composable
fun EditNamesScreen(viewModel: EditNamesViewModel) {
    // The tab flags drive the scaffold's error and content states. Both read false until their
    // LiveData delivers a value.
    val isError by viewModel.getSecondTabSelected().observeAsState(false)
    val isContent by viewModel.getFirstTabSelected().observeAsState(false)
    val toolbarModel by viewModel.toolbarModel.observeAsState(ToolbarModel())
    // These are Compose MutableState read by delegation rather than observed LiveData, so writes
    // from the view model recompose this screen directly.
    val firstName by viewModel.firstNameState
    val lastName by viewModel.lastNameState
    // The placeholder, with an empty title and a no-op click, shows only until the observer
    // receives saveButtonState's current value.
    val saveButtonLiveData by viewModel.saveButtonState.observeAsState(
        PrimaryButtonModel(title = "", onClick = {})
    )
    PassengerAppTheme {
        // Passed by position: isError lands in isSaving and isContent in isLoading.
        // EditNamesContent then hands these to the scaffold's isError and isContent.
        EditNamesContent(
            isError,
            isContent,
            toolbarModel,
            firstName,
            lastName,
            saveButtonLiveData
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EditNamesContent(
    isSaving: Boolean,
    isLoading: Boolean,
    toolbarModel: ToolbarModel,
    firstName: InputFieldModel,
    lastName: InputFieldModel,
    saveButtonModel: PrimaryButtonModel
) {
    // Remembered so the same requester instances survive recomposition. The focusOrder link and
    // the text fields both depend on stable instances.
    val firstNameFocusRequester = remember { FocusRequester() }
    val lastNameFocusRequester = remember { FocusRequester() }
    val rootFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on the controller and the button model, so the lambda is rebuilt whenever the model
    // changes and always calls the current onClick. When no keyboard controller is available, only
    // onClick runs.
    val onSaveFirstName = remember(keyboardController, saveButtonModel) {
        {
            keyboardController?.hide()
            saveButtonModel.onClick()
        }
    }
    ToolbarScaffold(
        isError = isSaving,
        isContent = isLoading,
        toolbarModel = toolbarModel
    ) {
        FormInputTextField(
            modifier = Modifier
                .padding(horizontal = Dimens.horizontalPadding)
                .focusOrder(firstNameFocusRequester) {
                    // With ImeAction.Next, the keyboard's Next moves focus along this custom order
                    // to the last-name field.
                    lastNameFocusRequester.requestFocus()
                },
            expandTitleOnEnabled = true,
            inputField = firstName,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            focusRequester = firstNameFocusRequester
        )
        Spacer(
            modifier = Modifier.height(Dimens.inputSpacing)
        )
        FormInputTextField(
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
            expandTitleOnEnabled = true,
            inputField = lastName,
            keyboardCallback = KeyboardActions(
                onDone = remember<KeyboardActionScope.() -> Unit>(saveButtonModel, onSaveFirstName) {
                    {
                        // This mirrors the button's enabled flag, so Done does nothing while the
                        // names are not valid for saving.
                        if (saveButtonModel.isEnabled) {
                            onSaveFirstName()
                        }
                    }
                }
            ),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            focusRequester = lastNameFocusRequester
        )
        Spacer(
            modifier = Modifier.height(Dimens.buttonSpacing)
        )
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.horizontalPadding)
                .focusTarget()
                .focusRequester(rootFocusRequester),
            model = saveButtonModel.copy(onClick = onSaveFirstName)
        )
    }
}
