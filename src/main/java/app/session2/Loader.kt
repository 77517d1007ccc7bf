package app.session2

import app.domain.navigation.DomainNavigationParams
import app.result2.Result

/**
 * Source of the current navigation params, wrapped in a Result.
 */
interface Loader {
    fun loadState(): Result<DomainNavigationParams>
}
