/*
 * Reads and clears the data Uri of the intent that belongs to the Activity held by
 * ActivityProvider.
 */
package app.intent

import android.net.Uri
import app.activity.ActivityProvider
import app.error.AppError
import app.result2.Result
import app.result2.Status

internal class IntentDataSourceImpl(
    private val activityHolder: ActivityProvider
) : IntentDataSource {

    override fun getIntentData(): Result<Uri> {
        // Fails when the Activity, its intent or the data Uri is null.
        val uri = activityHolder.activity?.intent?.data ?: return Result.ErrorResult(AppError("Failed to get intent data."))
        return Result.SuccessResult(uri)
    }

    override fun clearIntentData(): Status {
        // The result depends only on the Activity. If the intent is null, nothing is cleared and
        // Status.Loading is still returned.
        return activityHolder.activity?.apply {
            intent?.data = null
        }?.let {
            Status.Loading
        } ?: Status.ErrorStatus(AppError("Failed to clear intent data."))
    }
}
