/*
 * Composable screen frame that stacks a default-padding spacer, a toolbar and at most one body
 * view in a column. The given color, or else the theme background, fills the column, and a given
 * color is also passed into the toolbar model. The three flags choose the body below the toolbar.
 */
package app.mandate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import app.components.DrawTintedLabel
import app.ui2.ErrorView
import app.components.ToolbarView
import app.passenger.theme.Dimens
import androidx.compose.ui.graphics.toArgb
import app.text.TextColor
import app.toolbar.ToolbarModel
import com.vip.taxi.R

@Composable
fun ToolbarScaffold(
    modifier: Modifier = Modifier,
    showLabel: Boolean,
    showContent: Boolean,
    showError: Boolean,
    toolbar: ToolbarModel,
    color: Color? = null,
    elevation: Dp = Dimens.p0,
    content: @Composable ( ) -> Unit
) {
    val colorValue = color ?: MaterialTheme.colors.background
    // The background comes before the caller's modifier, so any padding the caller adds stays
    // inside the colored area.
    val container = Modifier
        .background(colorValue)
        .then(modifier)

    Column(container) {
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_default)))

        // The color is stored as a Long of its ARGB int; with a null color the TextColor argument
        // is null, although the column still uses the theme background.
        ToolbarView(
            toolbar.copy(color = color?.let { TextColor(it.toArgb().toLong()) }),
            elevation = elevation)

        // Only one state is shown: label first, then error, then content.
        when {
            showLabel -> {
                DrawTintedLabel(
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.padding_large))
                        .align(Alignment.CenterHorizontally)
                )
            }
            showError -> {
                ErrorView(modifier = Modifier.align(Alignment.CenterHorizontally))
            }
            // The caller's content is composed only when the label and error flags are both false;
            // with all three flags false, nothing follows the toolbar.
            showContent -> {
                content()
            }
        }
    }
}
