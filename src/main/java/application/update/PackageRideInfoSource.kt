package application.update

import android.content.Context

/**
 * Version and application id come from the installed package; the booking channel is the one this
 * build books through.
 */
class PackageRideInfoSource(
    private val context: Context,
    private val bookingChannelId: String,
) : RideInfoSource {
    override fun bookingChannelId(): String = bookingChannelId

    override fun appProductVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    override fun getApplicationId(): String = context.packageName
}
