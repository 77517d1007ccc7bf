/*
 * Supplies the edge spacers that FleetRowComposables.FleetRow places around its labels, plus
 * lambdas that render a three-entry fleet row built from literal FleetModel values, either bare or
 * inside a Surface.
 */
package app.fleet2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.fleet.FleetModel
import app.passenger.theme.Dimens

object FleetComposables {
    // Leading spacer of the fleet row
    val SpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(Dimens.horizontalPadding))
    }

    // Trailing spacer of the fleet row
    val FleetListLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(Dimens.horizontalPadding))
    }

    /**
     * Each entry carries its own click object, and only the second passes true; the vertical
     * padding reuses the horizontal padding dimension.
     */
    val DividerLambda: @Composable () -> Unit = {
        FleetRowComposables.FleetRow(
            fleets = listOf<FleetModel>(
                FleetModel("fakeId", "Northwind Rides", false, OnFirstFleetClick),
                FleetModel("fakeId", "Harbor Shuttle Co", true, OnSecondFleetClick),
                FleetModel("fakeId", "Maple Motors", false, OnThirdFleetClick),
            ),
            modifier = Modifier.padding(vertical = Dimens.horizontalPadding)
        )
    }

    /**
     * Wraps DividerLambda in a Surface, so edits to DividerLambda show up here too.
     */
    val DividerLambdaAlt: @Composable () -> Unit = {
        Surface(content = DividerLambda)
    }
}
