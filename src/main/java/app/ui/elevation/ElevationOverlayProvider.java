package app.ui.elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.color.MaterialColors;

import com.vip.taxi.R;

import androidx.core.graphics.ColorUtils;

/**
 * Calculates the color overlays caused by elevation for the colors of the current theme.
 */
public class ElevationOverlayProvider {
    /**
     * Rounds to 5, which is used as the alpha (out of 255) of the accent tint laid over elevated
     * colors.
     */
    public static final int ELEVATION_PADDING = (int) Math.round(5.1000000000000005);

    public final float displayDensity;
    public final int surfaceColor;
    public final int overlayColor;
    public final int accentColor;
    public final boolean overlayEnabled;

    public ElevationOverlayProvider(Context context) {
        boolean overlayEnabled = MaterialAttributes.resolveBoolean(
                context, R.attr.elevationOverlayEnabled, false);
        int overlayColor = MaterialColors.getColor(
                context, R.attr.elevationOverlayColor, Color.TRANSPARENT);
        int accentColor = MaterialColors.getColor(
                context, R.attr.elevationOverlayAccentColor, Color.TRANSPARENT);
        int surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, Color.TRANSPARENT);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.overlayEnabled = overlayEnabled;
        this.overlayColor = overlayColor;
        this.accentColor = accentColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }

    /**
     * Overlays the given color to create the effect of an elevated surface, using the {@code
     * elevation}.
     */
    public int overlayWithElevation(int color, float elevation) {
        // Stays 0, so no overlay is mixed in, when the density or the elevation is zero or
        // negative.
        float alphaRatio = 0;
        if (!(displayDensity <= 0) && !(elevation <= 0)) {
            alphaRatio = calculateOverlayAlphaRatio(elevation);
        }

        // The caller's alpha is set aside here and put back on return, so a translucent input
        // stays translucent.
        int colorAlpha = Color.alpha(color);
        color = ColorUtils.setAlphaComponent(color, 255); // Calculate overlay with a fully opaque color.
        int colorWithOverlay = MaterialColors.layer(color, overlayColor, alphaRatio);

        // The accent tint is added only when some overlay was applied and an accent color is set.
        if (alphaRatio > 0 && accentColor != Color.TRANSPARENT) {
            colorWithOverlay =
                    ColorUtils.compositeColors(
                            ColorUtils.setAlphaComponent(accentColor, ELEVATION_PADDING),
                            colorWithOverlay);
        }

        return ColorUtils.setAlphaComponent(colorWithOverlay, colorAlpha);
    }

    /**
     * Calculates the value of alpha to be used in an overlay color, based off of the elevation of
     * a surface, capped at 1.
     */
    private float calculateOverlayAlphaRatio(float elevationInDp) {
        // Example: elevation 16 at density 2 gives log1p(8) ≈ 2.197, so (2.197 * 4.5 + 2) / 100 ≈
        // 0.119.
        return Math.min(((float) Math.log1p(elevationInDp / displayDensity) * 4.5f + 2) / 100f, 1f);
    }

    /**
     * If {@code color} matches the {@code colorSurface} attribute in the current theme AND the {@code
     * elevationOverlayEnabled} attribute is true, then we apply a color overlay to {@code color}
     * using the passed {@code elevation}.
     *
     * <p>If the two conditions mentioned above are not met, then we just return the {@code color}
     * value unchanged.
     */
    public int overlayIfSurface(int color, float elevation) {
        // The input's alpha is ignored in the match, but surfaceColor is compared exactly as
        // resolved.
        if (!overlayEnabled || ColorUtils.setAlphaComponent(color, 255) != surfaceColor) {
            // Return the original color unchanged.
            return color;
        }
        return overlayWithElevation(color, elevation);
    }
}
