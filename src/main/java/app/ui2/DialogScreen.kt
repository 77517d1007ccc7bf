/*
 * Builds the dialog sheet inside the app theme from four LiveData values of its view model, each
 * observed so the sheet recomposes when one changes. Every part is optional: a missing header,
 * title, body or button leaves that part out, but the spacer under the title always stays.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.dialog3.DialogViewModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme

/** A dialog sheet: its icon, title and body, and its OK button. */
@Composable
fun NotesScreen(viewModel: DialogViewModel) {
    val title by viewModel.title.observeAsState()
    val header by viewModel.header.observeAsState()
    val body by viewModel.body.observeAsState()
    val button by viewModel.dialogState.observeAsState()
    PassengerAppTheme {
        Column(Modifier.fillMaxWidth().padding(Dimens.contentPadding)) {
            header?.let {
                // The icon keeps its own colours through the Color.Unspecified tint, and it uses
                // the header's size, falling back to Dimens.iconSize when that is null.
                Icon(painterResource(it.icon), contentDescription = null,
                    modifier = Modifier.size(it.size ?: Dimens.iconSize), tint = Color.Unspecified)
            }
            title?.let { Text(it, style = PassengerAppTheme.typography.body.title) }
            Spacer(Modifier.height(Dimens.spacing))
            body?.let { Text(it, style = PassengerAppTheme.typography.body.regular) }
            button?.let {
                // The spacer sits inside the button branch, so no gap is left at the foot when
                // there is no button.
                Spacer(Modifier.height(Dimens.spacing))
                Button(onClick = it.onClick, modifier = Modifier.fillMaxWidth()) { Text(it.title) }
            }
        }
    }
}
