/*
 * Provides a composable that inserts blank vertical space equal to the theme's section spacing
 * height.
 */
package app.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.passenger.theme.Dimens

@Composable
public fun drawDivider() {
    Spacer(Modifier.height(Dimens.sectionSpacing))
}
