/*
 * Builds the content of a ConstraintLayout for an address map marker. A toggle chip sits at the
 * top start, the address row is placed between it and a chevron, and the chevron carries the
 * marker's click. Each of the three is bound to its own reference from the shared scope.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.map.marker.AddressMapMarkerModel

internal class ConstrainedLayoutContent(
    private val constraintState: ConstraintLayoutScope,
    helpersHashCode: Int,
    private val measureContent: () -> Unit,
    private val layoutData: AddressMapMarkerModel,
) : Function2<Composer, Int, Unit>
{
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // Resetting first means each invocation creates the same three references again instead of
        // adding new ones to the scope.
        constraintState.reset()
        val (
            mapIcon,
            addressText,
            arrowImage
        ) = constraintState.createRefs()
        with(constraintState) {
            renderToggle(layoutData.chip, modifier = Modifier.constrainAs(
                ref = mapIcon,
                constrainBlock = TopStartConstraint
            ), isLoading = layoutData.isLoading)
            // The row's constraints depend on the marker data and on both neighbouring references.
            renderAddressRow(
                modifier = Modifier.constrainAs(ref = addressText,
                    constrainBlock = LayoutConstraints(layoutData, mapIcon, arrowImage)
                ),
                title = layoutData.description,
                type = layoutData.type
            )
            renderChevron(
                modifier = Modifier.constrainAs(ref = arrowImage,
                    constrainBlock = ConstraintsLambda
                ),
                onClick = layoutData.onClick
            )
        }
    }
}
