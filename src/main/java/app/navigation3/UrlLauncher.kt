/*
 * Opens a URL string and reports the outcome as a Status.
 */
package app.navigation3

import app.result2.Status

interface UrlLauncher {
    fun openUrl(url: String): Status
}
