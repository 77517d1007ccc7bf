package controls

import androidx.annotation.DrawableRes

/** A button's icon and its spoken description. */
data class ButtonIcon(val contentDescription: String?, @DrawableRes val iconRes: Int)

/** A round button on the map and what a tap does. */
data class MapButton(val icon: ButtonIcon, val listener: () -> Unit)

/**
 * The bookings-in-progress badge: shown or not, and its label ("1" to "9", "9+"). The badge the
 * booking screen hands to the side menu's button and history row (PaymentMethodObserver, case 0).
 */
typealias BookingsBadge = app.toolbar.BadgeModel
