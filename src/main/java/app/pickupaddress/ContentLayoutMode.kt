package app.pickupaddress

/** The layout the pickup-address screen shows: the summary, or the full address fields. */
typealias ContentLayoutMode = PickupAddressViewModel.ContentLayout
