/*
 * Resolves navigation params from the intent's data URI, and falls back to a parcelable stored in
 * the extras bundle under EXTRA_NAVIGATION_PARAMS when the URI is missing or unmapped. Only an
 * elnovia host, or a booking host with path /rating, maps to params. The bookingId query parameter
 * is passed through as is, so a URI without one still succeeds with a null id. Clearing drops both
 * the intent data and that extra.
 */
package app.navigation2

import app.error.AppError
import app.intent.ExtrasSource
import app.intent.IntentDataSource
import app.net.resource.getNonNullQueryParameters
import app.result2.Result
import app.result2.Status
import com.belronex.core.domain.model.DomainNavigationParams

class NavigationParamsSourceImpl(
  private val intentSource: IntentDataSource,
  private val extrasStore: ExtrasSource
) : NavigationParamsSource {

  override fun clearNavigationParams(): Status = with(intentSource) {
    clearIntentData()
    extrasStore.clearExtra("EXTRA_NAVIGATION_PARAMS")
    // Returns Loading, not a finished status, after clearing.
    Status.Loading
  }

  override fun getNavigationParams(): Result<DomainNavigationParams> {
    val result: Result<DomainNavigationParams> = when (val intentData = intentSource.getIntentData()) {
      is Result.Success -> {
        val uri = intentData.data
        // Only the elnovia host and booking with path /rating map to params. Every other host
        // falls through to extras.
        val navigationParams = when (uri?.host) {
          "elnovia" -> DomainNavigationParams.ElnoVia(uri?.getNonNullQueryParameters()?.get("bookingId"))
          "booking" -> if (uri?.path == "/rating") {
            DomainNavigationParams.Rating(uri?.getNonNullQueryParameters()?.get("bookingId"))
          } else {
            null
          }
          "welcome" -> null
          else -> null
        }

        if (navigationParams != null) {
          Result.Success(navigationParams)
        } else {
          // Welcome, unknown hosts and booking paths other than /rating land here, so the extras
          // fallback is tried.
          Result.Error(AppError("Failed to map data to navigation params."))
        }
      }
      is Result.Error -> Result.Error(AppError("Failed to get data from intent"))
    }

    // Fall back to the navigation params stored in the extras bundle
    return when (result) {
      is Result.Success -> result
      is Result.Error -> when (val extras = extrasStore.getExtras()) {
        is Result.Success -> {
          // This is the same key that clearNavigationParams removes.
          val navigationParams = extras.data.getParcelable<DomainNavigationParams>("EXTRA_NAVIGATION_PARAMS")
          if (navigationParams != null) {
            Result.Success(navigationParams)
          } else {
            Result.Error(AppError("Failed to get navigation params."))
          }
        }
        is Result.Error -> Result.Error(AppError("Failed to get data from bundle"))
      }
    }
  }
}
