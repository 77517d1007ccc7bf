/*
 * Reads and clears extras on the intent of the Activity held by ActivityProvider. A missing
 * Activity is reported as an error.
 */
package app.intent

import android.os.Bundle
import app.activity.ActivityProvider
import app.error.AppError
import app.result2.Result
import app.result2.Status

internal class ExtrasSourceImpl(
    private val activityHolder: ActivityProvider
) : ExtrasSource {

    /**
     * Returns Status.Loading once the extra is removed. With no Activity, it returns ErrorStatus
     * naming the key.
     */
    override fun clearExtra(key: String): Status {
        return activityHolder.activity?.apply {
            intent.removeExtra(key)
        }?.let {
            Status.Loading
        } ?: Status.ErrorStatus(AppError("Failed to clear intent extra with key=${key}."))
    }

    override fun getExtras(): Result<Bundle> {
        // Fails either when there is no Activity or when the intent has no extras.
        val bundle = activityHolder.activity?.let { it.intent.extras } ?: return Result.ErrorResult(AppError("Failed to get navigation params."))
        return Result.SuccessResult(bundle)
    }
}
