/*
 * Lays out a centred error message: an image above a title and subtitle, separated by fixed
 * spacing and coloured from the passenger theme. showGenericError fills this layout with bundled
 * drawable and string resources, so callers only supply a modifier.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.ThemeHolder
import com.vip.taxi.R

@Composable
fun drawErrorView(
    modifier: Modifier = Modifier,
    painter: Painter,
    title: String,
    subtitle: String,
) {
    // Colours come from the composition local, so they follow whichever theme provider wraps this
    // call.
    val colors = LocalPassengerAppColors.current
    val titleStyle = ThemeHolder.titleStyles.main
    val textStyle = ThemeHolder.textStyles.main

    // The caller's modifier is extended with content padding rather than replaced, so size or
    // background set by the caller still apply.
    Column(
        modifier = modifier.padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description marks the image as decorative; the title and subtitle carry
        // the meaning.
        Image(painter = painter, contentDescription = null)
        Spacer(modifier = Modifier.height(Dimens.spacing))
        Text(text = title, color = colors.background, style = titleStyle)
        Spacer(modifier = Modifier.height(Dimens.spacing))
        Text(text = subtitle, color = colors.surface, style = textStyle)
    }
}

@Composable
fun showGenericError(
    modifier: Modifier = Modifier,
) {
    // Resources are resolved during composition, so a locale change yields the new strings on
    // recomposition.
    drawErrorView(
        modifier = modifier,
        painter = painterResource(R.drawable.ic_generic_error),
        title = stringResource(R.string.generic_error_title),
        subtitle = stringResource(R.string.generic_error_subtitle),
    )
}
