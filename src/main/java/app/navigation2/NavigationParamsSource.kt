/*
 * Contract for reading navigation params as a Result and for clearing their stored sources.
 */
package app.navigation2

import app.result2.Result
import app.result2.Status
import com.belronex.core.domain.model.DomainNavigationParams

interface NavigationParamsSource {
  fun getNavigationParams(): Result<DomainNavigationParams>
  fun clearNavigationParams(): Status
}
