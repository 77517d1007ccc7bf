/*
 * Holds three fixed composable slots: title and button both call LoadingScreen, while the body
 * calls SettingsIcon.
 */
package app.booking.ui

import androidx.compose.runtime.Composable
import app.ui.graphics.SettingsIcon

internal object AuthSheetComposables {
    val titleContent:@Composable () -> Unit= {
        LoadingScreen()
    }
    val bodyContent:@Composable () -> Unit = {
        SettingsIcon()
    }
    val buttonContent:@Composable () -> Unit = {
        LoadingScreen()    }
}
