/*
 * Builds objects from the Application, its Context or a channels creator. Each provider constructs
 * a new instance from its argument alone.
 */
package util

import android.app.Application
import android.content.Context
import app.activity.ActivityProvider
import app.crashreporting.MapController
import initialization.FirebaseInitializer
import initialization.InitializeUseCase
import notification.PushNotificationManager
import notifications.NotificationsInitializer
import push.ChannelsCreator

/** One of the modules PassengerAppBase hands to DaggerAppComponent; its provide methods build what the component needs. */
class ResourcesModule {
    fun provideActivityProvider(application: Application): ActivityProvider = ActivityProvider(application)

    fun provideFirebaseInitializer(application: Application): FirebaseInitializer = FirebaseInitializer(application)

    /**
     * MapController is handed out under the InitializeUseCase type, the same type LoggingModule's
     * initializers have.
     */
    fun provideInitializeMapUseCase(context: Context): InitializeUseCase = MapController(context)

    /**
     * The manager's lambda argument returns true on every call.
     */
    fun providePushNotificationManager(context: Context): PushNotificationManager =
        PushNotificationManager(context) { true }

    fun provideNotificationsInitializer(channelsCreator: ChannelsCreator): NotificationsInitializer =
        NotificationsInitializer(channelsCreator)
}
