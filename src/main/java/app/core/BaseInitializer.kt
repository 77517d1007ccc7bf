package app.core

import android.content.Context
import configuration.SdkConfiguration
import dispatch.Dispatcher
import dispatch.NoOpDispatcher
import dispatch.UploadDispatcher
import fallback.DefaultRequestFactory
import handlers.Handler
import info.HandlerInfo
import request.RequestFactory
import storage.DataSource
import storage.EmptyDataSource
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A base SDK initializer.
 */
internal abstract class BaseInitializer<T, in C : SdkConfiguration.FeatureConfig> {

    protected val initialized = AtomicBoolean(false)
    protected var dataSource: DataSource<T> = EmptyDataSource()
    protected var requestFactory: RequestFactory = DefaultRequestFactory()
    protected var dispatcher: Dispatcher = NoOpDispatcher()
    private val handlers: MutableList<Handler> = mutableListOf()

    /**
     * A method to initialize the SDK within the application context.
     *
     * Does nothing if the SDK is already initialized.
     *
     * @param context the application context.
     * @param config the [SdkConfiguration.FeatureConfig] configuration class.
     */
    fun initialize(context: Context, config: C) {
        // The flag is set only after every step below, so a call that throws midway leaves it
        // false and a later call runs all steps again.
        if (initialized.get())
            return

        dataSource = createDataSource(context, config)

        // With logging disabled no request factory is created, the current one is kept, and
        // nothing is uploaded.
        dispatcher = if (SdkCore.loggingEnabled) {
            requestFactory = createRequestFactory(config)
            UploadDispatcher(
                dataSource.reader(),
                requestFactory,
                SdkCore.transport,
                SdkCore.cacheStore,
                SdkCore.logLevel,
                SdkCore.uploadExecutorService
            )
        } else {
            NoOpDispatcher()
        }
        // Runs for either dispatcher, so NoOpDispatcher must accept start and stop.
        dispatcher.start()

        val activityHandlers = config.handlers()
        // Built once and shared by every handler; the tracker state is read before any handler
        // registers with it.
        val activityInfo = HandlerInfo(
            context,
            SdkCore.partnerId,
            SdkCore.appVersion,
            SdkCore.eventTracker.state()
        )
        val tracker = SdkCore.eventTracker

        // Iterate over all registered handlers and prepare them for use.
        for (handler in activityHandlers) {
            // Kept so destroy can unregister exactly the handlers registered here.
            handlers.add(handler)
            handler.register(activityInfo)
            tracker.register(handler)
        }

        // Runs while isInitialized() still returns false; onStart runs after it turns true.
        onInitialized(context, config)

        initialized.set(true)

        onStart(context)
    }

    /**
     * Returns true if the SDK is initialized, false otherwise.
     */
    fun isInitialized(): Boolean {
        return initialized.get()
    }

    fun destroy() {
        // Skipping here means onClear and onDestroy never run for an uninitialized SDK.
        if (!initialized.get())
            return
        for (h in handlers) {
            h.unregister()
        }
        handlers.clear()

        dispatcher.stop()
        // Reset so a later initialize rebuilds them; requestFactory keeps its last value.
        dataSource = EmptyDataSource()
        dispatcher = NoOpDispatcher()

        onClear()

        // onClear sees the SDK still initialized, onDestroy sees it shut down.
        initialized.set(false)

        onDestroy()
    }

    /**
     * Called after the SDK has been initialized.
     *
     * @param appContext application context
     */
    protected open fun onStart(appContext: Context) { }

    /**
     * Called during initialization, after the handlers are registered and before the SDK is marked as initialized.
     */
    protected open fun onInitialized(context: Context, config: C) { }

    /**
     * Called after the SDK has been shut down.
     * The callback is not called if SDK was not initialized.
     */
    protected open fun onDestroy() { }

    /**
     * Called during shutdown, before the SDK is marked as not initialized.
     * The callback is not called if SDK was not initialized.
     */
    protected open fun onClear() { }

    /**
     * Create a data source for the SDK initializer configuration.
     *
     * @param context the application or activity context.
     * @param config the SDK initializer configuration.
     * @return the instance of a data source.
     */
    protected abstract fun createDataSource(context: Context, config: C): DataSource<T>

    /**
     * Create a request factory for the SDK initializer configuration.
     *
     * Only called when logging is enabled.
     *
     * @param config the SDK initializer configuration.
     * @return the instance of a request factory.
     */
    protected abstract fun createRequestFactory(config: C): RequestFactory
}
