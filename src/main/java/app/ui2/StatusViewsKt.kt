/*
 * Compose building blocks for action items and small status views. LiveDataContent observes an
 * ActionItem and hands each non-null value to ItemRow. ItemRow wraps the item in a padded
 * ItemSurface and then renders either an IconButton or a fixed-size Button. MinValueLabel,
 * ContainerBox and IconImage are independent helpers for a number-with-unit label, a circular
 * centered container and an icon loaded from a URL or a resource.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import coil.compose.AsyncImage
import com.vip.taxi.R
import model.ActionItem
import model.IconSource
import model.ResourceIconSource
import model.UrlIconSource
import theme.AppTypography
import app.passenger.theme.Dimens
import theme.LocalAppColors

@Composable
fun LiveDataContent(
    liveData: LiveData<ActionItem>,
    shape: Shape = CircleShape,
    enabled: Boolean = true,
    selected: Boolean = false
) {
    // Nothing renders until the LiveData holds a value, and each new value recomposes with the
    // latest item.
    val item = liveData.observeAsState().value
    if (item != null) ItemRow(item, shape, enabled, selected)
}

@Composable
fun ItemRow(
    item: ActionItem,
    shape: Shape,
    enabled: Boolean,
    selected: Boolean
) {
    val baseModifier = Modifier.padding(Dimens.itemPadding)
    val surfaceColor = LocalAppColors.current.itemBackground

    // Elevation comes from the item, while the surface color is always the theme's item background
    // regardless of selection.
    ItemSurface(baseModifier, color = surfaceColor, elevation = item.elevation) {
        if (item.iconOnly) {
            // Icon-only items show just ChipIcon, so shape, enabled and selected have no effect on
            // this branch.
            IconButton(onClick = item.onClick) { ChipIcon(item) }
        } else {
            // Selected items get a fixed background instead of the theme color
            val interactionColor = if (selected) Color.LightGray else MaterialTheme.colors.surface

            // The button's own elevation and content padding are zeroed, leaving depth to
            // ItemSurface and the whole fixed size to ItemContent.
            Button(
                onClick = item.onClick,
                modifier = Modifier.size(Dimens.buttonSize),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = shape,
                colors = ButtonDefaults.buttonColors(backgroundColor = interactionColor),
                contentPadding = PaddingValues(0.dp)
            ) {
                ItemContent(item, enabled)
            }
        }
    }
}

@Composable
fun MinValueLabel(value: Int) {
    val textColor = MaterialTheme.colors.onSurface

    // The number and unit share the onSurface color and are emitted as siblings, so the caller's
    // layout arranges them.
    Text(value.toString(), color = textColor, style = AppTypography.values.minutes)

    Text(
        stringResource(R.string.generic_min).uppercase(),
        color = textColor, style = AppTypography.labels.unit
    )
}

@Composable
fun ContainerBox(
    modifier: Modifier = Modifier,
    alpha: Dp = Dimens.containerSize,
    content: @Composable () -> Unit
) {
    val bgColor = MaterialTheme.colors.primary
    val shape = CircleShape
    // The caller's modifier comes first, then the circular background and then the fixed size, so
    // the circle fills the alpha-by-alpha square.
    val inner = modifier.background(bgColor, shape)
    Row(
        modifier = inner.size(alpha),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Composable
fun IconImage(
    modifier: Modifier = Modifier,
    model: IconSource,
    tint: Color? = null
) {
    // Only URL and resource sources render; any other IconSource subtype emits nothing.
    when (model) {
        is UrlIconSource -> {
            // Tint is ignored for URL images, and load failures go to an IconErrorHandler built
            // from the source.
            AsyncImage(
                model = model.data,
                contentDescription = model.contentDescription,
                modifier = modifier,
                onError = IconErrorHandler(model)
            )
        }

        is ResourceIconSource -> {
            val painter = painterResource(model.resId)
            val desc = model.contentDescription
            // SrcIn keeps the drawable's alpha but replaces its colors with the tint; with a null
            // tint the image keeps its own colors.
            val colorFilter = tint?.let { ColorFilter.tint(it, BlendMode.SrcIn) }

            Image(painter, desc, modifier, colorFilter = colorFilter)
        }

        else -> {}
    }
}
