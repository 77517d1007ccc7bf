package app.favourites4

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import com.belronex.core.domain.model.DomainNavigationParams
import com.vip.taxi.R

/**
 * Starts the manage-favourites graph again with the params (a favourite type for a
 * create-favourite event): the graph found in the current one, else the graph inflated anew.
 */
class ManageFavouritesNavigationRunnable(
    private val navigator: ManageFavouritesNavigatorImpl,
    private val destination: NavDestination?,
    private val args: DomainNavigationParams?,
) : Runnable {
    override fun run() {
        val graph = destination as? NavGraph
            ?: navigator.findNavController()?.navInflater?.inflate(R.navigation.nav_graph_manage_favourites)
            ?: return
        FavouriteGraphNavigationTask(navigator, graph, args).run()
    }
}
