package util

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Marks a row of a form's fields by its position (the card form's expiry and CVC row is 1). */
fun Modifier.fieldRow(row: Int): Modifier = testTag("field_row_$row")
