/*
 * One shared event pairing the favourites icon with the saved message.
 */
package app.di

import com.vip.taxi.R

object FavouriteSavedFeedbackEvent : FeedbackEvent(
    iconRes = R.drawable.ic_favourites,
    messageRes = R.string.favourite_saved_feedback_message
)
