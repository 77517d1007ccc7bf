package app.pairing

/**
 * The pairing finalization's fare row: the fare type's label (fixed, estimated, range), the price
 * or the price range, and whether the row shows. The view model keeps one instance and posts it
 * again on each fare update.
 */
class DriverStatus {
    var label: String? = null
    var price: String? = null
    var priceRange: String? = null
    var isVisible: Boolean = false
}
