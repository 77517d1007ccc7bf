package layout

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier

/** Sizes the content's height to its minimum intrinsic height (util.ZeroBytePadding.applyIntrinsicSize mode 1). */
val MinIntrinsicSizeModifier: Modifier = Modifier.height(IntrinsicSize.Min)

/** Sizes the content's height to its maximum intrinsic height (util.ZeroBytePadding.applyIntrinsicSize mode 2). */
val MaxIntrinsicSizeModifier: Modifier = Modifier.height(IntrinsicSize.Max)
