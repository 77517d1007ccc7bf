package pushmodel

/**
 * One push message as PushNotificationManager shows it. Values arrive as the strings of the push data.
 */
data class NotificationPayload(
    val tag: String?,
    val title: String?,
    val message: String?,
    val deepLink: String?,
    val color: String?,
    val timestamp: String?,
)
