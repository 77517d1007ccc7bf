package util

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier

/**
 * Sizes an image's height to its content: mode 1 its minimum intrinsic height, mode 2 its maximum
 * (the same numbering as ZeroBytePadding.applyIntrinsicSize).
 */
fun Modifier.adjustImage(mode: Int): Modifier = height(
    when (mode) {
        1 -> IntrinsicSize.Min
        2 -> IntrinsicSize.Max
        else -> throw NoWhenBranchMatchedException()
    }
)
