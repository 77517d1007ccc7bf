package app.favourites4

import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Opens the add-favourite graph with the params' favourite type (kind 0, the only one posted), as
 * FavouriteNavigationTask's first kind does.
 */
class AddFavouriteNavigationRunnable(
    private val navigator: AddFavouriteNavigatorImpl,
    private val args: DomainNavigationParams?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind != 0) return
        val controller = navigator.findNavController() ?: return
        val graph = controller.navInflater.inflate(com.vip.taxi.R.navigation.nav_graph_add_favourite)
        val type = (args as? DomainNavigationParams.CreateFavouriteParams)?.favouriteType
        controller.setGraph(graph, type?.let { android.os.Bundle().apply { putSerializable("favouriteType", it) } })
    }
}
