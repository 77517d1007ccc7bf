package app.passenger.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** The sheet's background colour (a rating option not picked, the booking sheet). */
fun Colors.m(): Color = surface

/** The colour of content on that background (an option's text, a card's icon). */
fun Colors.h(): Color = onSurface
