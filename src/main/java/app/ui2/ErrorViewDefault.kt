package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.vip.taxi.R

/** The error state of a toolbar screen: the generic error image and texts. */
@Composable
fun ErrorView(modifier: Modifier = Modifier) {
    drawErrorView(
        modifier = modifier,
        painter = painterResource(R.drawable.ic_generic_error),
        title = stringResource(R.string.generic_error_title),
        subtitle = stringResource(R.string.generic_error_subtitle),
    )
}
