/*
 * A fixed cancellation error dialog event with a resource title and description.
 */
package app.di

import com.vip.taxi.R

object CancellationErrorEvent : DialogEvent2(
    titleResId = R.string.cancellation_error_title,
    descriptionResId = R.string.cancellation_error_description
)
