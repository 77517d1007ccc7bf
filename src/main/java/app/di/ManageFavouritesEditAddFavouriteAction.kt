/*
 * Navigation directions that carry one favourite type to the edit/add-favourite action id and
 * write it into a new Bundle whenever arguments is read.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R
import java.io.Serializable

data class ManageFavouritesEditAddFavouriteAction(
    val favouriteType: DomainFavouriteType
) : NavDirections {

    /**
     * A no-argument call gets DomainFavouriteType.CUSTOM as the default type.
     */
    constructor() : this(DomainFavouriteType.CUSTOM)

    override val actionId: Int = R.id.nav_graph_manage_favourites_action_edit_add_favourite

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                // If the type's class is neither Parcelable nor Serializable, no branch matches
                // and nothing is thrown. The Bundle is then returned without a favouriteType
                // entry.
                when {
                    Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) ->
                        putParcelable("favouriteType", favouriteType as Parcelable)
                    Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java) ->
                        putSerializable("favouriteType", favouriteType)
                }
            }
        }

    override fun toString(): String =
        "NavGraphManageFavouritesActionEditAddFavourite(favouriteType=$favouriteType)"
}
