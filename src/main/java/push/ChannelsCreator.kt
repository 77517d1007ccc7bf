package push

import app.result2.Status

/**
 * Creates the notification channels the app posts on.
 */
interface ChannelsCreator {
    fun createChannels(): Status
}
