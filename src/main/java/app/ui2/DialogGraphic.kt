package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.passenger.theme.Dimens

/**
 * The graphic a dialog shows in its ContentBox (ElnoViaComposables). Missing art: a plain solid dot,
 * half the box, in the surface colour that stands out of the box's onSurface circle.
 */
@Composable
fun DialogGraphic(modifier: Modifier) {
    Box(modifier.size(Dimens.circleSize / 2).clip(CircleShape).background(MaterialTheme.colors.surface))
}
