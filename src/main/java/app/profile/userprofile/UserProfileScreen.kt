/*
 * Draws the profile screen from the view model's LiveData, and recomposes the column when any of
 * the four values changes. Fields render as rows that can be tapped. The log-out button and the
 * delete-account text appear only after their models are posted.
 */
package app.profile.userprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.toolbar.InputFieldModel
import app.toolbar.ToolbarModel
import app.ui2.CardTitles
import app.ui2.PrimaryButton

/** The user profile: the toolbar, the fields (each opens its editor when it has one), log out and delete account. */
@Composable
internal fun UserProfileScreen(viewModel: UserProfileViewModel) {
    // The defaults let the first composition draw before anything is posted: an empty toolbar and
    // no fields.
    val toolbar by viewModel.headerLiveData.observeAsState(ToolbarModel())
    val fields by viewModel.fieldsLiveData.observeAsState(emptyList())
    // These two have no default, so they start as null and their controls stay hidden until the
    // view model posts a model.
    val logout by viewModel.logoutLiveData.observeAsState()
    val deleteAccount by viewModel.deleteAccountLiveData.observeAsState()
    PassengerAppTheme {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            CardTitles(model = toolbar)
            fields.forEach { ProfileField(it) }
            logout?.let {
                PrimaryButton(Modifier.fillMaxWidth().padding(Dimens.horizontalPadding), model = it)
            }
            deleteAccount?.let {
                // Delete account is drawn as error-coloured text instead of a button, and its
                // isEnabled flag gates the click.
                Text(
                    text = it.title,
                    color = MaterialTheme.colors.error,
                    modifier = Modifier.fillMaxWidth().clickable(enabled = it.isEnabled, onClick = it.onClick)
                        .padding(Dimens.horizontalPadding),
                )
            }
        }
    }
}

/**
 * One profile row shows its title, value and subtitle stacked, each left out when null, with an
 * optional icon at the end.
 */
@Composable
private fun ProfileField(field: InputFieldModel) {
    val onClick = field.onClick
    // A row without onClick is not clickable at all. Because padding comes after clickable, the
    // whole padded area takes taps.
    Row(Modifier.fillMaxWidth().clickable(enabled = onClick != null) { onClick?.invoke() }.padding(Dimens.horizontalPadding)) {
        // weight(1f) gives the text the remaining width, which pushes the icon to the row's end.
        Column(Modifier.weight(1f)) {
            field.title?.let { Text(it, style = MaterialTheme.typography.caption) }
            field.value?.let { Text(it) }
            field.subtitle?.let { Text(it, style = MaterialTheme.typography.caption) }
        }
        field.trailingIcon?.let { Icon(painterResource(it.icon), contentDescription = it.contentDescription) }
    }
    Divider()
}
