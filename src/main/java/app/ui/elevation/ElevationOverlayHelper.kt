package app.ui.elevation

import android.content.Context
import com.google.android.material.elevation.ElevationOverlayProvider

/**
 * The theme's elevation overlay, as BaseViewModelFragment asks for it: Material's
 * ElevationOverlayProvider (the tree's decompiled copy, ElevationOverlayProvider.java, lacks
 * Material's internal colour helpers).
 */
class ElevationOverlayHelper(context: Context) {
    private val provider = ElevationOverlayProvider(context)

    /** The colour with the overlay of a surface at this elevation laid over it. */
    fun overlayWithElevation(color: Int, elevation: Float): Int = provider.compositeOverlay(color, elevation)
}
