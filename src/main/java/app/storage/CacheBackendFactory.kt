/*
 * Singleton initializer that builds the remote cache backend's request factory and data source.
 * The endpoint and transformer come from the config, and the device, platform, version, network,
 * tracker and executor come from SdkCore.
 */
package app.storage

import android.content.Context
import app.cache.CacheBackend
import app.cache.CacheRequestFactory
import app.cache.DataSource
import app.cache.RemoteDataSource
import app.cache.RequestFactory
import app.core.BaseInitializer
import app.core.SdkCore
import logging.SdkLogging

internal object CacheBackendFactory : BaseInitializer() {
    override fun createRequestFactory(configuration: CacheBackend.Config): RequestFactory {
        // A hard cast: any Config other than RemoteConfig throws ClassCastException here.
        val config = configuration as CacheBackend.Config.RemoteConfig

        return CacheRequestFactory(
            config.endpoint,
            SdkCore.deviceId,
            SdkCore.platform,
            SdkCore.sdkVersion,
            SdkCore.networkConfig,
            SdkLogging.debugLogger
        )
    }

    override fun createDataSource(
        appContext: Context,
        configuration: CacheBackend.Config
    ): DataSource {
        // Same precondition as createRequestFactory. Only the transformer is taken from the config
        // here.
        val config = configuration as CacheBackend.Config.RemoteConfig

        return RemoteDataSource(
            SdkCore.eventTracker,
            appContext,
            SdkCore.persistenceExecutorService,
            SdkLogging.debugLogger,
            config.transformer,
        )
    }
}
