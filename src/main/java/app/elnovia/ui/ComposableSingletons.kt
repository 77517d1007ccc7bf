/*
 * Holds one composable lambda that renders the loading screen preview.
 */
package app.elnovia.ui

import androidx.compose.runtime.Composable
import app.booking.ui.LoadingScreenPreview

internal object ComposableSingletons {
    val contentLambda: @Composable () -> Unit = {
        LoadingScreenPreview()
    }
}
