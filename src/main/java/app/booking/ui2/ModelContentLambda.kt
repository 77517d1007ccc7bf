/*
 * Holds a modifier, six models and a title from construction and, when invoked, forwards them
 * unchanged to SummarySections, so that content can be passed around as one object.
 */
package app.booking.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fleet.OfferCellModel
import nt.PaymentMethodItemModel
import app.summary.SummaryModel
import app.toolbar.AddressInputFieldModel
import app.toolbar.BannerModel
import app.toolbar.InputFieldModel

class ModelContentLambda(
    private val modifier: Modifier,
    private val palette: PaymentMethodItemModel,
    private val config: BannerModel,
    private val header: InputFieldModel,
    private val items: List<AddressInputFieldModel>,
    private val summary: SummaryModel,
    private val footer: OfferCellModel,
    private val title: String
) {
    /**
     * invoke is composable, so it can only be called from composable code.
     */
    @Composable
    operator fun invoke() {
        SummarySections(modifier, palette, config, header, items, summary, footer, title)
    }
}
