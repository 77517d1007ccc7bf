/*
 * Builds payment-authorization content as composable lambdas kept in one object. authorizeContent
 * draws a full-width themed box holding a TitleWithSubtitle, with warningContent as its footer and
 * previewContent as its info slot. warningContent stacks a banner card, a 20 dp gap and a
 * paragraph with one substring in bold. footerContent stands apart and only calls
 * PlaceholderScreen.
 */
package app.booking.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.net.resource.FareDisplay
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.ui.graphics.SettingsIcon
import app.ui.graphics.TitleWithSubtitle
import app.toolbar.BannerModel
import app.cell.AddressSuggestionCell
import app.ui2.BannerHolder
import com.vip.taxi.R

internal object PaymentAuthComposables {

    val warningContent: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(Dimens.contentPadding)) {
            // The banner's plain text and its highlighted part come from two separate resources
            // and travel together in FareDisplay.
            val title = stringResource(R.string.elnoVia_screen_text_paymentAuthorization_warning_message)
            val subtitle = stringResource(R.string.elnoVia_screen_text_paymentAuthorization_warning_message_format)
            // The payload nests FareDisplay in AddressSuggestionCell in BannerModel; a 50 percent
            // corner gives fully rounded ends.
            BannerHolder.BannerCard(
                banner = BannerModel(
                    payload = AddressSuggestionCell(
                        text = FareDisplay(text = title, highlight = subtitle)
                    )
                ),
                shape = RoundedCornerShape(50),
                colors = PassengerAppTheme.typography.bannerText
            )


            // The bold part is found inside the full text at runtime, so each locale's bold
            // resource has to appear verbatim in its full text.
            val fullText = stringResource(R.string.elnoVia_screen_text_paymentAuthorization)
            val boldPart = stringResource(R.string.elnoVia_screen_text_paymentAuthorization_format)
            // Only the first match is bolded; for example, "Pay now or pay later" with bold part
            // "pay" gives start 11 and end 14.
            val index = fullText.indexOf(boldPart)
            val boldStart = index
            // The highlighted range may not run past the end of the full text
            val boldEnd = minOf(index + boldPart.length, fullText.length)
            // One bold SpanStyle range runs from boldStart up to, but not including, boldEnd; the
            // rest keeps the body style.
            val finalText = AnnotatedString(
                fullText,
                listOf(AnnotatedString.Range(SpanStyle(fontWeight = FontWeight.Bold), boldStart, boldEnd))
            )
            Spacer(modifier = Modifier.height(20.dp))

            // The theme text color is set apart from the typography style.
            Text(
                text = finalText,
                style = PassengerAppTheme.typography.bodyText,
                color = PassengerAppTheme.colors.text
            )
        }
    }

    val previewContent: @Composable () -> Unit = {
        SettingsIcon()
    }

    /**
     * The title, subtitle text and subtitle highlight are three separate string resources.
     */
    val authorizeContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(PassengerAppTheme.colors.background)
        ) {
            TitleWithSubtitle(
                title = stringResource(R.string.elnoVia_screen_title_authorize),
                subtitle = FareDisplay(
                    text = stringResource(R.string.elnoVia_screen_subtitle_authorize),
                    highlight = stringResource(R.string.elnoVia_screen_subtitle_authorize_format)
                ),
                footer = warningContent,
                info = previewContent
            )
        }
    }

    /**
     * Renders only PlaceholderScreen and takes no state from the other members.
     */
    val footerContent:@Composable () -> Unit = {
        PlaceholderScreen()
    }
}
