/*
 * Holds process-wide SDK state in one singleton: executors, fixed timeouts, replaceable service
 * instances and identity strings for the device, app and partner. BaseInitializer.initialize reads
 * loggingEnabled, transport, cacheStore, logLevel, uploadExecutorService, partnerId, appVersion
 * and eventTracker when it runs, so these must be assigned before it is called. The properties are
 * plain vars with no locking apart from the atomic initialized flag.
 */
package app.core

import android.content.Context
import cache.CacheStore
import cache.DefaultCacheStore
import config.ConfigList
import defaults.DefaultEventTracker
import defaults.DefaultSessionManager
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import logging.SdkLogger
import resources.DefaultResourceProvider
import resources.ResourceProvider
import rz.a0_2
import session.SessionManager
import settings.DefaultSettingsStore
import settings.SettingsStore
import tracking.EventTracker
import transport.DefaultTransport
import transport.Transport

object SdkCore {

    /**
     * Both lateinit executors throw UninitializedPropertyAccessException if they are read before
     * being assigned.
     */
    lateinit var persistenceExecutorService: ExecutorService
    lateinit var uploadExecutorService: ScheduledThreadPoolExecutor

    /**
     * This is 45 seconds stored as 45000 milliseconds; the short timeout below is 5000.
     */
    val requestTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(45)
    val shortTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(5)

    val initialized = AtomicBoolean(false)
    var logger: SdkLogger? = null
    lateinit var serviceName: String
    /**
     * The reference is weak so the singleton does not keep the Context alive, which means get()
     * may return null.
     */
    var appContext: WeakReference<Context> = WeakReference(null)

    var dataStore: ConfigList = ConfigList(emptyList())
    var transport: Transport = DefaultTransport()
    var cacheStore: CacheStore = DefaultCacheStore()
    var settingsStore: SettingsStore = DefaultSettingsStore()
    var eventTracker: EventTracker = DefaultEventTracker()
    var resourceProvider: ResourceProvider = DefaultResourceProvider()
    var sessionManager: SessionManager = DefaultSessionManager()
    var networkConfig: a0_2 = a0_2(a0_2.a_2())

    var deviceId: String = ""
    var deviceModel: String = ""
    var osVersion: String = ""
    var appVersion: String = ""
    var platform: String = "android"
    var sdkVersion: String = "1.11.1"
    /**
     * When this is true, initialize builds a request factory and an UploadDispatcher; when it is
     * false, initialize uses NoOpDispatcher.
     */
    var loggingEnabled: Boolean = true
    var partnerId: String = ""
    var partnerName: String = ""
    var logLevel: Int = 2
}
