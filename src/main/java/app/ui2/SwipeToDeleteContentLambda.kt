/*
 * Content lambda that renders one address row through RideContent.renderAddressRow with its stored
 * values, passing changed with the lowest bit set.
 */
package app.ui2

import app.map.marker.AddressType
import l0.g_2
import x0.f_2

class SwipeToDeleteContentLambda(
    private val modifier: f_2,
    private val address: String,
    private val addressType: AddressType,
    private val changed: Int,
) : (g_2, Int) -> Unit {
    override fun invoke(composer: g_2, _changed: Int) {
        RideContent.renderAddressRow(modifier, address, addressType, composer, changed or 1)
    }
}
