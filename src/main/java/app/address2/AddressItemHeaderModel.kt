/*
 * An AddressItem that holds a header cell and an id that defaults to null.
 */
package app.address2

import model.HeaderContent

data class AddressItemHeaderModel(
    val id: String? = null,
    val cell: HeaderContent
): AddressItem
