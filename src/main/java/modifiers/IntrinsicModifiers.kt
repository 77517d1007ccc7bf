package modifiers

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier

/**
 * Sizes the height to the content's intrinsic height: 0 its minimum, 1 its maximum (the order of
 * IntrinsicSize), so children with fillMaxHeight share the tallest one's height.
 */
fun Modifier.matchIntrinsicHeight(size: Int): Modifier = height(IntrinsicSize.entries[size])
