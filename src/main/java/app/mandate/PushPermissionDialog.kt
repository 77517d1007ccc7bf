/*
 * Composables that draw the push notification permission prompt and connect it to a
 * NotificationPermissionViewModel. PermissionPromptDialog is stateless: it lays out an image, a
 * title, a description, a confirm button and a dismiss button in a rounded surface column, and
 * forwards taps to the two callbacks it receives. PushPermissionPrompt wraps the dialog in
 * PassengerAppTheme and builds both callbacks from the view model. Confirm goes through
 * PushPermissionRequest, and dismiss goes through DismissPushPermissionPromptRef.
 */
package app.mandate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import app.notification.NotificationPermissionViewModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.PassengerTheme
import app.toolbar.PrimaryButtonModel
import app.ui2.ActionableTextButton
import app.ui2.PrimaryButton
import com.vip.taxi.R

@Composable
fun PermissionPromptDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Padding comes before background, so the rounded surface is inset by dialogPadding and the
    // margin around it stays undrawn.
    Column(
        modifier = Modifier
            .padding(Dimens.dialogPadding)
            .background(MaterialTheme.colors.surface, RoundedCornerShape(6)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.ic_notification_permission_prompt),
            contentDescription = null,
            modifier = Modifier.size(68.dp, 108.dp)
        )
        Spacer(Modifier.height(Dimens.iconSpacing))
        Text(
            text = stringResource(id = R.string.push_notif_permission_dialog_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = PassengerTheme.typography.headline.medium,
        )
        Spacer(Modifier.height(Dimens.iconSpacing))
        Text(
            text = stringResource(id = R.string.push_notif_permission_dialog_description),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            style = PassengerTheme.typography.body.regular,
        )
        Spacer(Modifier.height(Dimens.contentPadding))
        // Confirm and dismiss both take a PrimaryButtonModel, and the two differ only in the
        // composable that renders them.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            model = PrimaryButtonModel(
                title = stringResource(id = R.string.push_notif_permission_dialog_confirm),
                onClick = onConfirm
            ),
        )
        Spacer(Modifier.height(Dimens.buttonSpacing))
        ActionableTextButton(
            modifier = Modifier.fillMaxWidth(),
            model = PrimaryButtonModel(
                title = stringResource(id = R.string.push_notif_permission_dialog_dismiss),
                onClick = onDismiss
            ),
        )
    }
}

/**
 * Screen-level entry point that wraps the dialog in PassengerAppTheme and takes its two actions
 * from the view model.
 */
@Composable
fun PushPermissionPrompt(
    viewModel: NotificationPermissionViewModel
) {
    PassengerAppTheme {
        PermissionPromptDialog(
            onConfirm = PushPermissionRequest(viewModel),
            onDismiss = DismissPushPermissionPromptRef(viewModel),
        )
    }
}
