package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles of the status views: a number and the unit beside it. */
object AppTypography {
    object values {
        val minutes = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }

    object labels {
        val unit = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** The status views' colors. */
data class AppColors(val itemBackground: Color = Color.White)

val LocalAppColors = staticCompositionLocalOf { AppColors() }
