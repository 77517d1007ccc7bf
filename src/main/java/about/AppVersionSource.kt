/*
 * Reads this app's own package info and formats its version for callers that await a string.
 */
package about

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import app.input.SuspendStringSource

/** The installed app's version line: "versionName (versionCode)". */
class AppVersionSource(private val context: Context) : SuspendStringSource {
    override suspend fun awaitString(): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // A null versionName becomes empty, so version code 42 alone yields " (42)".
        return "${info.versionName.orEmpty()} (${PackageInfoCompat.getLongVersionCode(info)})"
    }
}
