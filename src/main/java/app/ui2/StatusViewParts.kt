package app.ui2

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import model.ActionItem
import model.UrlIconSource

/** The raised background of an action chip. */
@Composable
fun ItemSurface(modifier: Modifier, color: Color, elevation: Dp, content: @Composable () -> Unit) {
    Surface(modifier = modifier, color = color, elevation = elevation, content = content)
}

/** The chip's icon. */
@Composable
fun ChipIcon(item: ActionItem) {
    IconImage(Modifier.size(24.dp), item.icon)
}

/** The chip's icon and text side by side; a disabled chip is dimmed. */
@Composable
fun ItemContent(item: ActionItem, enabled: Boolean) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        ChipIcon(item)
        item.text?.let { Text(it, color = if (enabled) Color.Unspecified else Color.Gray) }
    }
}

/** Logs an icon that could not be loaded from its address. */
class IconErrorHandler(private val source: UrlIconSource) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(error: AsyncImagePainter.State.Error) {
        Log.w("IconImage", "Could not load ${source.data}", error.result.throwable)
    }
}
