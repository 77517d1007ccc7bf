/*
 * Reads the current Activity's intent extras and removes single extras from them.
 */
package app.intent

import android.os.Bundle
import app.result2.Result
import app.result2.Status

interface ExtrasSource {

    fun clearExtra(key: String): Status

    fun getExtras(): Result<Bundle>
}
