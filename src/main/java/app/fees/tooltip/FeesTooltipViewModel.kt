/*
 * Supplies the fees tooltip dialog's title, fee-icon header and body text to DialogViewModel. The
 * fee list starts empty and is filled from outside, for example by FeesTooltipLoader. buildBody
 * reads the list at call time.
 */
package app.fees.tooltip

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import app.cell.CellActionModel
import app.dialog3.DialogViewModel
import app.passenger.theme.Dimens
import app.payment.getStringFromApplication
import com.vip.taxi.R
import fees.FeeMessage
import fees.FeeMessageProvider

class FeesTooltipViewModel(
    application: Application,
    onDismiss: () -> Unit,
    val feesUseCase: FeeMessageProvider
) : DialogViewModel(application, onDismiss) {

    /**
     * Public and mutable so callers can append to it. The list order is the order in which fees
     * appear in the body.
     */
    val fees = mutableListOf<FeeMessage>()

    override fun buildTitle(): String =
        getStringFromApplication(R.string.how_fees_work_box_header)

    override fun buildHeader(): CellActionModel =
        CellActionModel(
            R.drawable.ic_fees,
            size = Dp(Dimens.feesIconSize)
        )

    // Emphasises each fee's title and separates fees with a blank line.
    override fun buildBody(): AnnotatedString =
        buildAnnotatedString {
            fees.forEachIndexed { index, feeMessage ->
                val content = "${feeMessage.title}\n${feeMessage.description}"
                val feeBuilder = AnnotatedString.Builder()
                feeBuilder.append(content)
                // The bold span starts where the title first occurs in content. Because content
                // begins with the title, the span is always [0, title.length); for example, title
                // "Booking fee" makes characters 0 to 11 bold.
                feeBuilder.addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    content.indexOf(feeMessage.title),
                    content.indexOf(feeMessage.title) + feeMessage.title.length
                )
                append(feeBuilder.toAnnotatedString())
                // No separator follows the last fee, so three fees give two blank-line gaps.
                if (index < fees.size - 1) {
                    append("\n\n")
                }
            }
        }
}
