/*
 * Holds what an offer cell shows and builds its spoken description. The secondary constructor maps
 * the offer sheet's fields onto the primary properties. describeFeatures then joins the non-empty
 * ones into one string. Availability is just the mutable selection flag.
 */
package app.fleet

import android.content.Context
import app.payment.Availability
import app.payment.PropertyViewModel
import com.vip.taxi.R

data class OfferCellModel(
    val id: String,
    val name: String,
    val iconUrl: String? = null,
    val car: Int? = null,
    val seats: String = "",
    val fare: String = "",
    val costContentDescriptor: String = "",
    val eta: String = "",
    val fareType: String? = null,
    val coupon: PropertyViewModel<String>? = PropertyViewModel(canShowProperty = false),
    val isAccessible: Boolean = false,
    var isSelected: Boolean = false,
    val onOfferItemSelected: ((String) -> Unit)? = null,
    val isBookingFeeApplied: Boolean = false
) : Availability {

    /**
     * An offer as the offer sheet's view model builds it: the passengers line, the price with its
     * fare note, and the promo code's discount; a special (wheelchair) vehicle is the accessible one.
     */
    constructor(id: String, name: String, description: String?, iconRes: Int, passengers: String, price: String,
        priceDetail: String, fareNote: String?, discount: String?, isSpecialVehicle: Boolean,
        onInfoClick: ((String) -> Unit)?, isHighlighted: Boolean, eta: String = "") : this(
        id = id, name = name, car = iconRes, seats = passengers, fare = price, eta = eta, fareType = fareNote,
        costContentDescriptor = listOfNotNull(description, price, priceDetail).filter { it.isNotEmpty() }.joinToString(", "),
        coupon = PropertyViewModel(discount, discount != null), isAccessible = isSpecialVehicle,
        onOfferItemSelected = onInfoClick, isBookingFeeApplied = isHighlighted)

    /**
     * Availability here means selection, so changing isSelected changes what isAvailable returns.
     */
    override fun isAvailable(): Boolean = isSelected

    /**
     * Every part that is present is prefixed with a comma, so a non-empty result starts with one.
     * For example, name "Saloon", seats "4" and eta "3 min" give ",Saloon,4,3 min". The result is
     * empty when no part applies.
     */
    fun describeFeatures(context: Context): String {
        val features = StringBuilder()

        with(features) {
            if (name.isNotEmpty()) {
                append(",$name")
            }

            if (seats.isNotEmpty()) {
                append(",$seats")
            }

            // The accessibility label comes from string resources, which is why a Context is
            // needed.
            if (isAccessible)
                append(",${context.getString(R.string.booking_screen_button_wheelchair_accessibility)}")

            if (eta.isNotEmpty()) {
                append(",$eta")
            }

            if (costContentDescriptor.isNotEmpty()) {
                append(",$costContentDescriptor")
            }

            // The safe call skips a null coupon. The discount text is added only when
            // canShowProperty is true.
            if (coupon?.canShowProperty == true) {
                append(",${coupon.property}")
            }
        }

        return features.toString()
    }
}
