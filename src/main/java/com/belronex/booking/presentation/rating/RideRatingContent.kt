package com.belronex.booking.presentation.rating

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.passenger.theme.PassengerAppTheme
import rating.RatingViewModel

/**
 * A ride's rating sheet (a past ride's or the one just ended): the stars, the fleet's feedbacks to
 * pick, a comment and the submit button, which is enabled from one star on.
 */
@Composable
internal fun RideRatingContent(viewModel: RatingViewModel) {
    PassengerAppTheme {
        val title = viewModel.errorMessage.observeAsState("").value
        val rating = viewModel.rating.observeAsState().value
        val feedbacks = viewModel.tagOptions.observeAsState(emptyList()).value
        val submit = viewModel.uiState.observeAsState().value
        val comment = viewModel.formState.value
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(title)
            rating?.let { stars ->
                Row {
                    (1..stars.numStars).forEach { star ->
                        Text(if (star <= stars.rating) "★" else "☆",
                            Modifier.clickable { stars.onRatingChanged(star.toFloat()) }.padding(8.dp))
                    }
                }
            }
            feedbacks.forEach { feedback ->
                Text(if (feedback.isSelected) "✓ ${feedback.value}" else feedback.value,
                    Modifier.fillMaxWidth().clickable { feedback.onRatingOptionSelected?.invoke(feedback.ratingId) }
                        .padding(vertical = 8.dp))
            }
            TextField(value = comment.value.orEmpty(), onValueChange = { comment.onValueChange(it, null) },
                placeholder = { Text(comment.hint.orEmpty()) }, modifier = Modifier.fillMaxWidth())
            submit?.let { button ->
                Button(onClick = button.onClick, enabled = button.isEnabled && !button.isLoading,
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) { Text(button.title) }
            }
        }
    }
}
