package app.cancellation.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/** A card's shadow, [elevation] dp high. */
fun Modifier.cardElevation(elevation: Int): Modifier = shadow(elevation.dp)
