package app.intent

import android.net.Uri
import app.result2.Result
import app.result2.Status

interface IntentDataSource {

    /**
     * Fails when there is no activity, no intent, or no data URI.
     */
    fun getIntentData(): Result<Uri>

    fun clearIntentData(): Status
}
