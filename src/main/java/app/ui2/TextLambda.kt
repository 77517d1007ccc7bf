/*
 * Draws an optional ellipsized text in the theme's main style, then always runs the nested content
 * slot with part of the captured change flags.
 */
package app.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.passenger.theme.ThemeHolder

class TextLambda(
    val label: String,
    val singleLine: Boolean,
    val text: String,
    val color: Color,
    val style: Int,
    val content: Function2<Composer, Int, Unit>,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The text is only shown when there is no label
        if (label.isEmpty()) {
            // With Int.MAX_VALUE as the line limit, text is never cut, so the ellipsis only
            // matters in single-line mode.
            val maxLines = if (singleLine) 1 else Int.MAX_VALUE
            Text(
                text = text,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = ThemeHolder.textStyles.main,
            )
        }
        // The content runs whether or not the text was drawn. The mask keeps bits 1 to 3 of the
        // captured flags and clears bit 0, and changedFlags is ignored.
        content(composer, changed and 0b1110)
    }
}
