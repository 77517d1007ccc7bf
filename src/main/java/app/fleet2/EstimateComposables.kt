/*
 * Composable lambdas that build offer cells from fixed literal values and render them through
 * OfferComposables, plus a chevron icon lambda. EstimateItemLambda and EstimateDividerLambda build
 * the same OfferCellModel except for the click object, then pass it to OfferSummary and OfferInfo
 * respectively. EstimateDividerLambdaAlt reuses EstimateDividerLambda inside a Surface, so
 * changing the info cell changes both.
 */
package app.fleet2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.fleet.OfferCellModel
import app.payment.PropertyViewModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme

object EstimateComposables {
    /**
     * The padding is chained onto the caller's modifier, so the caller's modifiers sit outside the
     * icon padding; the null content description gives the icon no accessibility label.
     */
    val ChevronItemLambda: @Composable (Modifier) -> Unit = {
        val drawable = painterResource(com.vip.taxi.R.drawable.ic_chevron_right)

        Icon(
            drawable,
            null,
            it.padding(Dimens.iconSize),
            tint = PassengerAppTheme.LocalPassengerAppColors.current.onSecondary
        )
    }

    val EstimateItemLambda: @Composable () -> Unit = {
        val model = OfferCellModel(
            "id",
            "name",
            description = null,
            shortInfo = "4 seats",
            price = "$1.23",
            priceNote = "",
            estimate = "estimate",
            coupon = PropertyViewModel("coupon"),
            onClick = OnOfferSummaryClick
        )

        OfferComposables.OfferSummary(
            cellModel = model
        )
    }

    val EstimateDividerLambda: @Composable () -> Unit = {
        val model = OfferCellModel(
            "id",
            "name",
            description = null,
            shortInfo = "4 seats",
            price = "$1.23",
            priceNote = "",
            estimate = "estimate",
            coupon = PropertyViewModel("coupon"),
            onClick = OnOfferInfoClick
        )

        OfferComposables.OfferInfo(
            cellModel = model
        )
    }

    /**
     * Surface supplies the Material surface background and content color around the unchanged info
     * cell.
     */
    val EstimateDividerLambdaAlt: @Composable () -> Unit = {
        Surface(content = EstimateDividerLambda)
    }
}
