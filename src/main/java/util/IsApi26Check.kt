/*
 * Reports whether the device runs Android API level 26 or higher.
 */
package util

import android.os.Build

object IsApi26Check : () -> Boolean {

    override fun invoke(): Boolean = Build.VERSION.SDK_INT >= 26
}
