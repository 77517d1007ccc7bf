/*
 * Maps a UI event to the banner shown on the pickup screen and posts it to the view model's
 * ratingBanner. Five event types each build an accent-styled address suggestion cell from string
 * resources. Only the reset, approximate-location and location-error banners carry a chevron
 * trailing action. Any other event falls through to resolveRatingBannerIfNecessary, run on the IO
 * dispatcher, and its result becomes the posted value.
 */
package pickup

import analytics2.CoverageToastViewedPickup
import app.booking.callbacks.ClearEvent
import app.booking.callbacks.LocationServicesDisabled as GpsErrorEvent
import app.booking.callbacks.LocationError as LocationErrorEvent
import app.booking.callbacks.ApproximateLocation as PreciseLocationErrorEvent
import app.booking.callbacks.ResetEvent
import app.booking.callbacks.UiEvent
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.toolbar.BannerModel
import app.toolbar.BannerType

internal suspend fun CurrentLocationEventCoroutine(event: UiEvent, viewModel: PickupViewModel2) {
    val bannerModel = when (event) {
        is ResetEvent -> {
            // Uses the location error title and description, but here the chevron launches
            // LocationDisabledActionRef rather than calling onCloseClicked.
            BannerModel(
                AddressSuggestionCell (
                    title = getStringFromApplication(viewModel, R.string.pickup_screen_locationError_title),
                    description = getStringFromApplication(viewModel, R.string.pickup_screen_locationError_description),
                    trailingAction = CellActionModel(R.drawable.ic_chevron_right, onClick = LocationDisabledActionRef(viewModel))
                ), BannerType.ACCENT
            )
        }

        is ClearEvent -> {
            // Records the coverage analytics event each time this branch is chosen, before the
            // banner is built. No other branch tracks analytics.
            trackAnalyticsEventAsync(viewModel, viewModel.messageHandler, CoverageToastViewedPickup)

            BannerModel(
                AddressSuggestionCell (
                    title = getStringFromApplication(viewModel, R.string.coverage_pickup_message_title),
                    description = getStringFromApplication(viewModel, R.string.coverage_pickup_message_description)
                ), BannerType.ACCENT
            )
        }

        is PreciseLocationErrorEvent -> {
            // This is the approximate-location banner. Its chevron calls the view model's
            // onCloseClicked handler.
            BannerModel(
                AddressSuggestionCell(
                    title = getStringFromApplication(viewModel, R.string.pickup_screen_preciselocationError_title),
                    description = getStringFromApplication(viewModel, R.string.pickup_screen_preciselocationError_description),
                    trailingAction = CellActionModel(R.drawable.ic_chevron_right, onClick = viewModel.onCloseClicked)
                ), BannerType.ACCENT
            )
        }

        is LocationErrorEvent -> {
            // Has the same text as the reset banner, but the chevron calls onCloseClicked instead.
            BannerModel(
                AddressSuggestionCell(
                    title = getStringFromApplication(viewModel, R.string.pickup_screen_locationError_title),
                    description = getStringFromApplication(viewModel, R.string.pickup_screen_locationError_description),
                    trailingAction = CellActionModel(R.drawable.ic_chevron_right, onClick = viewModel.onCloseClicked)
                ), BannerType.ACCENT
            )
        }

        is GpsErrorEvent -> {
            // The location-services-disabled banner has no trailing action, so it offers the user
            // nothing to tap.
            BannerModel(
                AddressSuggestionCell(
                    title = getStringFromApplication(viewModel, R.string.generic_gpsError_title),
                    description = getStringFromApplication(viewModel, R.string.generic_gpsError_description)
                ), BannerType.ACCENT
            )
        }

        else -> {
            // Any other event: the banner is resolved by the view model itself
            withContext(Dispatchers.IO) {
                // Switches to the IO dispatcher for this call. Its return value becomes
                // bannerModel, so it must be a value that ratingBanner accepts.
                viewModel.resolveRatingBannerIfNecessary()
            }
        }
    }

    // postValue lets this run from whichever thread the coroutine resumes on. LiveData then
    // delivers the latest posted value on the main thread.
    viewModel.ratingBanner.postValue(bannerModel)
}
