package app.email2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.passenger.theme.Dimens
import app.toolbar.BannerModel
import app.toolbar.BannerType

/**
 * The e-mail screen's banner: the cell's title and description in a box edged in the banner type's
 * colour (the shared BannerCard of app/ui2/BannerHolder.kt is not in the build yet).
 */
@Composable
internal fun BannerCard(modifier: Modifier = Modifier, model: BannerModel, color: Color) {
    val edge = if (model.type == BannerType.WARNING) MaterialTheme.colors.error else MaterialTheme.colors.primary
    Column(modifier.background(color).border(1.dp, edge).padding(Dimens.spacing)) {
        Text(model.cell.title, color = edge)
        model.cell.description?.let { Text(it) }
    }
}
