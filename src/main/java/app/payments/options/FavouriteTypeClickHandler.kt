/*
 * Holds a favourite type together with a callback as a no-argument click handler, and passes that
 * type to the callback each time it is invoked.
 */
package app.payments.options

import com.belronex.core.domain.model.favourites.DomainFavouriteType

internal class FavouriteTypeClickHandler(
    private val onTypeSelected: (DomainFavouriteType) -> Unit,
    private val type: DomainFavouriteType
) : () -> Unit {
    override fun invoke() {
        onTypeSelected(type)
    }
}
