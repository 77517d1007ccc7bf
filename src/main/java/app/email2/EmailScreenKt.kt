/*
 * Renders the email screen. EmailScreen turns the view model's LiveData and Compose state into
 * plain values, and the private EmailContent lays them out inside PassengerAppTheme. EmailContent
 * shows an input field, an optional banner or confirmation row, an optional resend button and a
 * save button that is always shown. Which banner form appears depends on the resend button's
 * visibility. Recomposition follows every new emission, so EmailContent holds no state of its own.
 */
package app.email2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.ThemeHolder
import app.passenger.theme.Dimens
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.toolbar.InputFieldModel
import app.toolbar.BannerModel
import app.ui2.ColoredButton
import app.ui2.FormInputTextField
import app.ui2.PrimaryButton
import app.ui2.ToolbarScaffold
import app.email2.EmailViewModel
import com.vip.taxi.R

@Composable
fun EmailScreen(viewModel: EmailViewModel) {
    // isError reads the second-tab flag and isContent reads the first-tab flag. Both start as
    // false, so the first composition passes false for both until the LiveData emits.
    val isError: Boolean by viewModel.getSecondTabSelected().observeAsState(initial = false)
    val isContent: Boolean by viewModel.getFirstTabSelected().observeAsState(initial = false)
    val toolbarModel: ToolbarModel by viewModel.headerState.observeAsState(initial = ToolbarModel())
    // formState and bannerState are read by delegation through Compose's getValue rather than
    // observeAsState, so they are State values and changes to them recompose directly. bannerState
    // may hold null.
    val formModel: InputFieldModel by viewModel.formState
    val bannerModel: BannerModel? by viewModel.bannerState
    // Until the first emission this placeholder has an empty title and a click that does nothing.
    // isVisible is left at its default, so that default decides whether the resend button and
    // white banner appear on the first frame.
    val resendButtonModel: PrimaryButtonModel by viewModel.resendButtonState.observeAsState(
        initial = PrimaryButtonModel(
            title = "",
            onClick = {},
        )
    )
    val saveButtonModel: PrimaryButtonModel by viewModel.saveButtonState.observeAsState(
        initial = PrimaryButtonModel(
            title = "",
            onClick = {},
        )
    )

    PassengerAppTheme {
        EmailContent(
            isError = isError,
            isContent = isContent,
            toolbarModel = toolbarModel,
            formModel = formModel,
            bannerModel = bannerModel,
            resendModel = resendButtonModel,
            saveModel = saveButtonModel,
        )
    }
}

@Composable
private fun EmailContent(
    isError: Boolean,
    isContent: Boolean,
    toolbarModel: ToolbarModel,
    formModel: InputFieldModel,
    bannerModel: BannerModel?,
    resendModel: PrimaryButtonModel,
    saveModel: PrimaryButtonModel,
) {
    // isLoading is always false here.
    ToolbarScaffold(
        isLoading = false,
        isError = isError,
        isContent = isContent,
        toolbarModel = toolbarModel,
    ) {
        Column {
            // singleLine is forced on a copy, so the field is single-line whatever the view
            // model's model says, and the view model's state is not changed.
            FormInputTextField(
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                enabled = true,
                model = formModel.copy(singleLine = true),
                focusRequester = FocusRequester(),
            )

            // There are three layouts. With no banner, nothing sits between the field and the
            // buttons. With a banner and a visible resend button, a BannerCard is shown. With a
            // banner and a hidden resend button, a check-icon row is shown.
            if (bannerModel != null) {
                if (resendModel.isVisible) {
                    Spacer(modifier = Modifier.height(Dimens.spacingLarge))
                    // On a white background.
                    BannerCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.horizontalPadding),
                        model = bannerModel,
                        color = Color.White,
                    )
                } else {
                    // Only the banner cell's title is used in this branch. If it is null, no row
                    // is drawn, but the large spacer after this block is still added because the
                    // banner is non-null.
                    val confirmationText: String? = bannerModel.cell.title
                    if (confirmationText != null) {
                        Spacer(modifier = Modifier.height(Dimens.spacingMedium))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = Dimens.horizontalPadding)
                        ) {
                            // The icon has no content description, so accessibility services read
                            // only the text beside it.
                            Image(
                                painter = painterResource(R.drawable.ic_confirm),
                                contentDescription = null,
                            )
                            // The text keeps its own width after the icon, and the small start
                            // padding separates the two.
                            Text(
                                text = confirmationText,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(start = Dimens.spacingSmall),
                                color = MaterialTheme.colors.primary,
                                style = ThemeHolder.typography.caption,
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(Dimens.spacingLarge))
            }

            // The same isVisible flag that chose the banner form above also controls this button,
            // so a white banner card and the resend button always appear together.
            if (resendModel.isVisible) {
                ColoredButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.horizontalPadding),
                    model = resendModel,
                )
                Spacer(modifier = Modifier.height(Dimens.spacingLarge))
            }

            // The save button is drawn unconditionally as the last element.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.horizontalPadding),
                model = saveModel,
            )
        }
    }
}
