/*
 * Reads SDK level, device model and an "Android"-prefixed release string from android.os.Build.
 */
package app.device

import android.os.Build

class AndroidDeviceInfo : DeviceInfoProvider {
  override fun getSdkVersion(): Int = Build.VERSION.SDK_INT
  override fun getModel(): String = Build.MODEL
  override fun getOsVersion(): String = "Android ${Build.VERSION.RELEASE}"
}
