package app.di

import com.vip.taxi.R

/**
 * Singleton FeedbackEvent pairing the favourites icon with the favourite-deleted message.
 */
object FavouriteDeletedFeedback : FeedbackEvent(
    iconRes = R.drawable.ic_favourites,
    messageRes = R.string.favourite_deleted_feedback_message
)
