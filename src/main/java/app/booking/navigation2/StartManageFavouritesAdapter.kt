/*
 * Suspending function value that accepts any DomainNavigationParams, passes them unchanged to the
 * manage-favourites navigator's start, and returns that result as Any? to the caller.
 */
package app.booking.navigation2

import app.favourites4.ManageFavouritesNavigator
import com.belronex.core.domain.model.DomainNavigationParams

class StartManageFavouritesAdapter(private val receiver: ManageFavouritesNavigator): suspend (DomainNavigationParams) -> Any? {
  override suspend operator fun invoke(params: DomainNavigationParams) = receiver.start(params)
}
