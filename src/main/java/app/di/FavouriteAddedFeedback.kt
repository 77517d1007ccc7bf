package app.di

import com.vip.taxi.R

/**
 * Singleton FeedbackEvent pairing the favourites icon with the favourite-added message.
 */
object FavouriteAddedFeedback : FeedbackEvent(
    iconRes = R.drawable.ic_favourites,
    messageRes = R.string.favourite_added_feedback_message
)
