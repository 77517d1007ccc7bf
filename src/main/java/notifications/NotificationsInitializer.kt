package notifications

import initialization.InitializeUseCase
import push.ChannelsCreator

/**
 * The start-up step that creates the app's notification channels.
 */
class NotificationsInitializer(private val channelsCreator: ChannelsCreator) : InitializeUseCase {
    override suspend fun initialize() {
        channelsCreator.createChannels()
    }
}
