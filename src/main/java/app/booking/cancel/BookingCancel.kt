/*
 * Builds the booking cancellation sheet: CancelScreen collects the title, texts, booking details
 * and button state from WaitingConfirmationViewModel LiveData and hands them to CancelSheet, which
 * lays them out in a scrollable ActionSheetLayout. The cancel button calls requestCancellation on
 * the view model. The close button runs the onCancel action and then onDismiss. The value of
 * canCancel chooses between a loading indicator and a check icon on the button.
 */
package app.booking.cancel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.payment.ButtonState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import com.vip.taxi.R
import app.ui.graphics.ContentBox as ActionButtonIcon
import app.ui.graphics.ActionSheetLayout
import gr.BookingDetailsModel
import hr.CancelButtonModel
import app.elnovia.presentation.WaitingConfirmationViewModel
import app.booking.ui2.BookingDetailsCard

/**
 * Scrollable sheet with a close button drawn over the top-end corner. A non-null onDismiss runs when
 * the close button is clicked, after onCancel.
 */
@Composable
fun CancelSheet(
    title: String,
    subtitle: String,
    description: String,
    bookingDetails: BookingDetailsModel,
    cancelButton: CancelButtonModel,
    isCancelling: Boolean,
    onCancel: () -> Unit = NoOpAction,
    onDismiss: (() -> Unit)? = null
) {
    // The content Box and the close-button Box are siblings inside this scrolling Box; the later
    // one is drawn on top, so the close button overlays the sheet and scrolls with it.
    Box(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Box(
            modifier = Modifier.padding(
                start = Dimens.horizontalPadding,
                top = Dimens.topPadding,
                end = Dimens.horizontalPadding,
                bottom = Dimens.bottomPadding
            )
        ) {
            // The subtitle takes the theme's subtitle font weight and family, while the
            // description is appended with no span of its own.
            val text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        fontWeight = PassengerAppTheme.typography.subtitle.fontWeight,
                        fontFamily = PassengerAppTheme.typography.subtitle.fontFamily
                    )
                ) {
                    append(subtitle)
                }
                // A newline separates the two parts only when both are non-empty: subtitle "" and
                // description "B" give just "B", with no leading blank line, while "A" and "B"
                // give "A\nB".
                if (subtitle.length > 0 && description.length > 0) {
                    append("\n")
                }
                append(description)
            }
            // The button icon builds a new CancelStateContent from isCancelling on each
            // recomposition and passes it the modifier that ActionButtonIcon supplies.
            ActionSheetLayout(
                title,
                text,
                cancelButton,
                content = {
                    BookingDetailsCard(
                        Modifier.padding(
                            start = Dimens.contentHorizontalPadding,
                            top = Dimens.contentTopPadding,
                            end = Dimens.contentHorizontalPadding,
                            bottom = Dimens.contentBottomPadding
                        ),
                        bookingDetails,
                        expanded = true
                    )
                },
                buttonIcon = {
                    ActionButtonIcon { modifier -> CancelStateContent(isCancelling).invoke(modifier) }
                }
            )
        }
        // Close button in the top-end corner
        Box(
            modifier = Modifier
                .padding(
                    start = Dimens.contentTopPadding,
                    top = Dimens.contentHorizontalPadding + Dimens.contentTopPadding,
                    end = Dimens.contentBottomPadding + Dimens.contentTopPadding,
                    bottom = Dimens.contentTopPadding
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = Dimens.rippleRadius),
                    role = Role.Button,
                    onClick = {
                        onCancel()
                        onDismiss?.invoke()
                    }
                )
                .align(Alignment.TopEnd),
            contentAlignment = Alignment.Center
        ) {
            // The icon itself has no content description; the enclosing Box is the clickable
            // element with Role.Button, and because its padding comes before clickable in the
            // modifier chain, the padding lies outside the clickable area.
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = null,
                tint = PassengerAppTheme.colors.iconTint
            )
        }
    }
}

/**
 * Until each LiveData emits, the sheet shows empty strings, an empty BookingDetailsModel and a
 * disabled cancel button.
 */
@Composable
fun CancelScreen(viewModel: WaitingConfirmationViewModel, onDismiss: (() -> Unit)? = null) {
    val titleModel by viewModel.titleLiveData.observeAsState("")
    val subtitleModel by viewModel.subtitleLiveData.observeAsState("")
    val descriptionModel by viewModel.descriptionLiveData.observeAsState("")
    val bookingDetailsModel by viewModel.uiState.observeAsState(BookingDetailsModel())
    // The button asks to cancel while the base view model's cancel state allows it.
    val cancelState by viewModel.cancelButtonLive.observeAsState(ButtonState.DISABLED)
    // The button is enabled only when the observed state equals ENABLED, so the DISABLED default
    // and any other state both give a disabled button; clicking it calls requestCancellation.
    val actionModel = CancelButtonModel(stringResource(R.string.elnoVia_screen_button_cancel), cancelState == ButtonState.ENABLED, viewModel::requestCancellation)
    // This is kept as a State and read through value below; true makes the button icon a loading
    // indicator instead of the check.
    val isCancelling = viewModel.canCancel.observeAsState(false)
    // CancelSheet reads PassengerAppTheme typography and colors, so it is composed inside this
    // theme.
    PassengerAppTheme {
        // The arguments are positional: CancelAction(viewModel) fills onCancel, so tapping the
        // close button calls viewModel.onStart() before onDismiss.
        CancelSheet(
            titleModel,
            subtitleModel,
            descriptionModel,
            bookingDetailsModel,
            actionModel,
            isCancelling.value,
            CancelAction(viewModel),
            onDismiss
        )
    }
}
