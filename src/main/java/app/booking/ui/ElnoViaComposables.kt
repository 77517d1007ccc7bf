/*
 * plainContent hands paddedContent to ContentBox, and paddedContent draws DialogGraphic with
 * whatever Modifier it is called with.
 */
package app.booking.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.graphics.ContentBox
import app.ui2.DialogGraphic

internal object ElnoViaComposables {

    val paddedContent: @Composable (Modifier) -> Unit = { modifier ->
        DialogGraphic(modifier)
    }

    val plainContent: @Composable () -> Unit = {
        ContentBox(content = paddedContent)
    }
}
