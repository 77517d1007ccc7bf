package y3

import android.os.Bundle
import app.favourites4.ManageFavouritesNavigatorImpl
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.vip.taxi.R

/**
 * R8's merged lambda class (its kind picks the lambda); written with the kind the built callers post:
 * 1, manage favourites opening the edit screen of a favourite (AlreVelFragmentArgs' "favourite").
 */
class b_2(private val first: Any, private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (owner as ManageFavouritesNavigatorImpl).findNavController()?.navigate(
                R.id.nav_graph_manage_favourites_action_edit_favourite,
                Bundle().apply { putParcelable("favourite", first as DomainFavourite) }
            )
        }
    }
}
