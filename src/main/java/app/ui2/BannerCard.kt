package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.toolbar.BannerModel

/**
 * A banner's cell as a card, its title on up to [titleMaxLines] lines; a tap runs the cell's action. (BannerHolder.kt's banner, on decompiled
 * cell internals that are not built, is left out.)
 */
@Composable
fun BannerCard(modifier: Modifier = Modifier, model: BannerModel, titleMaxLines: Int = 1) {
    clickableCard(
        modifier = modifier,
        center = { m -> textCell(m, model.cell, titleMaxLines = titleMaxLines, subtitleMaxLines = 2) },
        onClick = model.cell.onClick,
    )
}
