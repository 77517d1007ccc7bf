/*
 * Renders the given label as Material text with default styling.
 */
package app.ui2

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun DropdownItemText(label: String) {
    Text(text = label)
}
