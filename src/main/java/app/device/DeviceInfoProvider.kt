/*
 * Interface for SDK level, device model and OS version text.
 */
package app.device

interface DeviceInfoProvider {
  fun getSdkVersion(): Int
  fun getModel(): String
  fun getOsVersion(): String
}
