/*
 * Draws a row of tappable stars from a RatingBarModel, highlighting stars up to the rounded
 * rating. RatingBar keeps no rating state of its own. A tap only calls model.onRatingChanged, so
 * the highlight moves only when the model's rating changes and the row recomposes. StarButton
 * draws one tinted, clickable star icon.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.toolbar.RatingBarModel
import com.vip.taxi.R
import kotlin.math.roundToInt

@Composable
fun RatingBar(
    model: RatingBarModel,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start
) {
    val numStars = model.numStars
    val currentRating = model.rating
    // Nothing is drawn for a rating outside 0..numStars
    if (currentRating in 0f..numStars.toFloat()) {
        // Ties round up, so with 5 stars a rating of 2.4 highlights 2 stars and 2.5 highlights 3.
        val fullStars = currentRating.roundToInt()
        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            repeat(numStars) { i ->
                StarButton(i < fullStars) {
                    // Star indices start at 0, so tapping the third star reports a rating of 3.
                    model.onRatingChanged(i + 1f)
                }
            }
        }
    }
}

@Composable
fun StarButton(enabled: Boolean, onClick: () -> Unit) {
    // Highlighted stars use the theme's background color, and the rest use onSecondary.
    val tintColor = when (enabled) {
        true -> PassengerAppTheme.colors.background
        else -> PassengerAppTheme.colors.onSecondary
    }
    val imageModifier = Modifier
        .size(Dimens.m0)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        )
    Icon(
        painter = painterResource(id = R.drawable.ic_rating_star),
        contentDescription = "",
        modifier = imageModifier,
        tint = tintColor
    )
}
