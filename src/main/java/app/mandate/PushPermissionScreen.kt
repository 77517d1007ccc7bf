/*
 * Onboarding terms screen that turns view model state into a toolbar layout holding a clickable
 * description and a continue button. ScreenContent observes three LiveData streams of
 * OnboardingTermsViewModel as Compose state and supplies a default for each until the stream
 * emits. ContentLayout places the description and the button in ToolbarLayout's bottom slot and
 * leaves the top slot empty. ClickableTextSection underlines the startIndex to endIndex span of
 * the description. Any tap on the text, even outside that span, reaches the model's onClick.
 */
package app.mandate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.onboarding.terms.OnboardingTermsViewModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerTheme
import app.toolbar.ClickableTextModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui2.PrimaryButton
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding

@Composable
fun ScreenContent(viewModel: OnboardingTermsViewModel) {
    val toolbar by viewModel.termsState.observeAsState(ToolbarModel())
    val clickableTextModel by viewModel.descriptionState.observeAsState(ClickableTextModel())
    // Before uiState emits, the button has an empty title, is disabled and does nothing.
    val continueButton by viewModel.uiState.observeAsState(
        // blank action for initial state
        PrimaryButtonModel(title = "", isEnabled = false, onClick = EmptyClickAction)
    )
    ContentLayout(toolbar, clickableTextModel, continueButton)
}

@Composable
fun ContentLayout(
    toolbar: ToolbarModel,
    clickableTextModel: ClickableTextModel,
    continueButton: PrimaryButtonModel
) {
    ToolbarLayout(
        toolbar = toolbar,
        topContent = { },
        bottomContent = {
            ClickableTextSection(clickableTextModel, continueButton)
        },
        showDivider = true
    )
}

@Composable
fun ClickableTextSection(
    clickableTextModel: ClickableTextModel,
    continueButton: PrimaryButtonModel
) {
    // The end index is exclusive and both indices must fall within the text. For example, with
    // "Read terms", start 5 and end 10 underline "terms".
    val text = buildAnnotatedString {
        append(clickableTextModel.text)
        addStyle(
            style = SpanStyle(textDecoration = TextDecoration.Underline),
            start = clickableTextModel.startIndex,
            end = clickableTextModel.endIndex
        )
    }
    Column(
        Modifier
            .padding(Dimens.contentPadding)
    ) {
        ClickableText(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            style = PassengerTheme.typography.body.regular.copy(color = PassengerTheme.colors.textSecondary),
            onClick = remember(clickableTextModel) { ClickableTextHandler(clickableTextModel) }
        )
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.contentPadding),
            model = continueButton.copy(onClick = continueButton.onClick)
        )
    }
}
