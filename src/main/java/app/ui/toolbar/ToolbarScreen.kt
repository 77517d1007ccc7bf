/*
 * Lays out the favourite editor from four sources on the view model: the observed screen state
 * feeds the title bar, the form state the name field, the initial form state the address block,
 * and uiEvents the button at the foot.
 */
package app.ui.toolbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.favourite.edit.AlreVelViewModel
import app.passenger.theme.Dimens
import app.ui2.CardTitles
import app.ui2.FormInputWithTrailingIcon
import app.ui2.ObserveButton

/**
 * The favourite editor: its toolbar (title, back, save), the name field, the address (tapped to
 * change it where the form allows) and the delete button.
 */
@Composable
fun ToolbarScreen(toolbarViewModel: AlreVelViewModel) {
    // Null while the LiveData holds no value, and then the title bar is left out.
    val toolbar = toolbarViewModel.screenState.observeAsState().value
    val name = toolbarViewModel.formState.value
    val address = toolbarViewModel.initialFormState.value
    Column(Modifier.fillMaxSize()) {
        toolbar?.let { CardTitles(model = it) }
        FormInputWithTrailingIcon(
            modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding),
            enabled = name.isEnabled,
            model = name,
        )
        // Tappable only when the address has an onClick and is enabled; clickable comes before
        // padding, so the padding is part of the tap area.
        Column(
            Modifier.fillMaxWidth()
                .let { modifier -> address.onClick?.takeIf { address.isEnabled }?.let { modifier.clickable(onClick = it) } ?: modifier }
                .padding(Dimens.contentPadding)
        ) {
            address.title?.let { Text(it) }
            address.value?.let { Text(it) }
        }
        ObserveButton(Modifier.fillMaxWidth().padding(Dimens.contentPadding), toolbarViewModel.uiEvents)
    }
}
