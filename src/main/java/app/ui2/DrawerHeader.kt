/*
 * Shows the app's name string as the side menu's header, in the theme's primary text colour and
 * headline style.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import com.vip.taxi.R

/** The top of the side menu: the app's name below the status bar. */
@Composable
fun DrawerHeader() {
    // statusBarsPadding comes first, so the text starts below the status bar and the horizontal
    // and vertical padding is added inside that.
    Text(
        text = stringResource(R.string.app_name),
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
        color = PassengerAppTheme.colors.textPrimary,
        style = PassengerAppTheme.typography.headline.title,
    )
}
