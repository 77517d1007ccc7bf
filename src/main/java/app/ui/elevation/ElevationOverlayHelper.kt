package app.ui.elevation

import android.content.Context

/**
 * The theme's elevation overlay, as BaseViewModelFragment asks for it, through the project's
 * ElevationOverlayProvider.
 */
class ElevationOverlayHelper(context: Context) {
    private val provider = ElevationOverlayProvider(context)

    /** The colour with the overlay of a surface at this elevation laid over it. */
    fun overlayWithElevation(color: Int, elevation: Float): Int = provider.overlayWithElevation(color, elevation)
}
