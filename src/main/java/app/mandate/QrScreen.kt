/*
 * Draws a full-screen header in the client's primary colour, with the logo and a title, and adds a
 * loader under the logo while a flag is true. ShowQrScreen reads the flag and the title from the
 * login view model as LiveData. TitleHeader places them with a ConstraintLayout, and
 * LogoWithSubtitle stacks the logo image over the optional text.
 */
package app.mandate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import app.login.LoginViewModel
import app.passenger.theme.ThemeHolder
import app.ui2.DrawTintedLabel
import com.vip.taxi.R

@Composable
fun ShowQrScreen(viewModel: LoginViewModel) {
    // Until the LiveData values arrive, the flag is false and the title is empty, so the first
    // frame shows no loader and a blank title line.
    val isLoading by viewModel.getThirdTabSelected().observeAsState(false)
    val title by viewModel.welcomeTitle.observeAsState("")
    TitleHeader(isLoading, title)
}

@Composable
fun TitleHeader(
    isLoading: Boolean,
    title: String,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = colorResource(R.color.clientColorPrimary)),
    ) {
        // The logo is linked to all four parent edges. The loader is linked to the logo's bottom
        // edge.
        val (logoRef, loaderRef) = createRefs()

        LogoWithSubtitle(
            modifier = Modifier
                .constrainAs(logoRef, LogoConstraints),
            subtitle = title
        )
        if (isLoading) {
            // The loader sits below the logo block
            DrawTintedLabel(
                modifier = Modifier
                    .constrainAs(loaderRef, remember(logoRef) { SubtitleConstraints(logoRef) }),
                color = MaterialTheme.colors.onPrimary
            )
        }
    }
}

@Composable
fun LogoWithSubtitle(
    modifier: Modifier = Modifier,
    subtitle: String? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {
        Image(
            painter = painterResource(R.drawable.img_client_logo),
            contentDescription = "",
            alignment = Alignment.Center,
        )
        // A null subtitle leaves out the text entirely. Long text is cut to two centred lines that
        // end with an ellipsis.
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = ThemeHolder.typos.boldTypo
            )
        }
    }
}
