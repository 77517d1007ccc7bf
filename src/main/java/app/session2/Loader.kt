/*
 * Declares a synchronous load of navigation params wrapped in a Result.
 */
package app.session2

import com.belronex.core.domain.model.DomainNavigationParams
import app.result2.Result

interface Loader {
    fun loadState(): Result<DomainNavigationParams>
}
