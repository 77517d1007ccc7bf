package application.update

/**
 * The app's identity as the server and the system know it.
 */
interface RideInfoSource {
    fun bookingChannelId(): String
    fun appProductVersion(): String
    fun getApplicationId(): String
}
