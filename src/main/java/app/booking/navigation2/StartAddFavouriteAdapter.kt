/*
 * Suspending function value that accepts any DomainNavigationParams, hands them unchanged to the
 * add-favourite navigator's start, and returns that result as Any?.
 */
package app.booking.navigation2

import app.favourites4.AddFavouriteNavigator
import com.belronex.core.domain.model.DomainNavigationParams

class StartAddFavouriteAdapter(private val receiver: AddFavouriteNavigator): suspend (DomainNavigationParams) -> Any? {
  override suspend operator fun invoke(params: DomainNavigationParams) = receiver.start(params)
}
