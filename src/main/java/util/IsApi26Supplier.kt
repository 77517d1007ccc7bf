/*
 * Supplies true when the running Android SDK level is at least 26.
 */
package util

import android.os.Build

object IsApi26Supplier : () -> Boolean {

    override fun invoke(): Boolean = Build.VERSION.SDK_INT >= 26
}
