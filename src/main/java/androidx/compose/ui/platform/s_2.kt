package androidx.compose.ui.platform

import app.favourites4.FavouriteEditLauncher
import app.favourites4.ManageFavouritesNavigatorImpl

/**
 * R8's merged lambda class (its kind picks the lambda); written with the kind the built callers post:
 * 2, manage favourites opening the add-favourite step without a type (a custom place).
 */
class s_2(private val owner: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> FavouriteEditLauncher(null, owner as ManageFavouritesNavigatorImpl).run()
        }
    }
}
