/*
 * Builds the service's data source and request factory, taking most dependencies from SdkCore's
 * shared state and the rest from a full configuration object.
 */
package app.service

import android.content.Context
import app.config.InitializerConfig.Config
import app.core.BaseInitializer
import app.core.SdkCore
import app.datasource.ServiceImpl
import logging.SdkLogging
import app.persistence.Service
import app.request.RequestFactory
import app.request.impl.RequestFactoryImpl

/**
 * The ServiceFactory object implements the [BaseInitializer] and creates the data source
 * and the request factory of the service.
 */
internal object ServiceFactory : BaseInitializer<Config>() {

    override fun createDataSource(context: Context, config: Config): Service {
        // Any Config other than FullConfig throws ClassCastException here, and after this line
        // config is smart-cast so its eventTransformer can be read.
        config as Config.FullConfig
        // SdkCore's values are read each time this method runs, not when the object is created.
        return ServiceImpl(
            tracker = SdkCore.eventTracker,
            context = context,
            persistenceExecutor = SdkCore.persistenceExecutorService,
            timeSource = SdkCore.settingsStore,
            transport = SdkCore.transport,
            resourceProvider = SdkCore.resourceProvider,
            partnerId = SdkCore.partnerId,
            logger = SdkLogging.debugLogger,
            transformer = config.eventTransformer,
        )
    }

    override fun createRequestFactory(configuration: Config): RequestFactory {
        // The same cast rule applies: only a FullConfig gets past this line, which makes its
        // endpoint readable below.
        configuration as Config.FullConfig
        return RequestFactoryImpl(
            endpoint = configuration.endpoint,
            deviceId = SdkCore.deviceId,
            platform = SdkCore.platform,
            sdkVersion = SdkCore.sdkVersion,
            networkConfig = SdkCore.networkConfig,
        )
    }
}
