package app.booking.model

import app.toolbar.InputFieldModel

/** One row of the custom fields list (ListingScreen). */
interface ListingItem

/** A plain text field. */
interface ListingComponent : ListingItem {
    val field: InputFieldModel
}

/** A field with suggestions to pick from. */
interface ListingBlock : ListingItem {
    val field: InputFieldModel
}
