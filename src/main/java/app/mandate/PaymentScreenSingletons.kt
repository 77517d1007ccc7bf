/*
 * Holds a composable lambda that draws LogoWithSubtitle, kept as a single shared value.
 */
package app.mandate

import androidx.compose.runtime.Composable

internal object PaymentScreenSingletons {
    val previewContent: @Composable () -> Unit = @Composable {
        LogoWithSubtitle()
    }
}
