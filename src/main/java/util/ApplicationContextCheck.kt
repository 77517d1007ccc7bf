/*
 * Reports whether the wrapped object is an Android Application instance.
 */
package util

import android.app.Application

class ApplicationContextCheck(private val context: Any?) : () -> Boolean {

    override fun invoke(): Boolean = context is Application
}
