/*
 * Draws the custom reason form: a heading, a text field bound to the view model's text state, and
 * a submit button that calls submit.
 */
package app.cancellation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cancellation.CustomCancellationReasonViewModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import com.vip.taxi.R

/** The custom reason's text and its submit button. */
@Composable
fun CustomCancellationReasonScreen(viewModel: CustomCancellationReasonViewModel) {
    PassengerAppTheme {
        Column(Modifier.fillMaxWidth().padding(Dimens.contentPadding)) {
            Text(stringResource(R.string.cancellation_option_other_text), style = PassengerAppTheme.typography.body.title)
            Spacer(Modifier.height(Dimens.spacing))
            // The field reads and writes viewModel.text, a mutableStateOf, so each keystroke
            // stores the text and recomposes the field with it. Submit later sends text.value as
            // an OTHER reason.
            OutlinedTextField(viewModel.text.value, { viewModel.text.value = it }, Modifier.fillMaxWidth())
            Spacer(Modifier.height(Dimens.spacing))
            // The button is always enabled. A tap launches the submission, and the sheet's
            // dismissal follows once that job completes.
            Button(onClick = viewModel::submit, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.generic_menu_submit))
            }
        }
    }
}
