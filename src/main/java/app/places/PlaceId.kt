package app.places

import com.belronex.core.presentation.AddressFieldType

/**
 * The via field of the booking form whose stop has this id. A data class, so two PlaceIds of the
 * same stop mean the same field.
 */
data class PlaceId(val id: String) : AddressFieldType()
