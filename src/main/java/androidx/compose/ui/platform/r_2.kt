package androidx.compose.ui.platform

import app.favourites4.AddFavouriteNavigatorImpl
import app.favourites4.AddFavouriteNavigationRunnable

/**
 * R8's merged lambda class (its kind picks the lambda); written with the kind the built callers post:
 * 1, the add-favourite flow opening its graph without a type (a custom place).
 */
class r_2(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> AddFavouriteNavigationRunnable(owner as AddFavouriteNavigatorImpl, null, 0).run()
        }
    }
}
