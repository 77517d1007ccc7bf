package app.crashreporting

import app.logging.Logger
import app.logging.logTag
import app.result2.Status
import initialization.InitializeUseCase

/**
 * A start-up step that reports how it went. Run as an InitializeUseCase, an error status is logged.
 */
interface InitializeFeatureUseCase : InitializeUseCase {
    suspend fun init(): Status

    override suspend fun initialize() {
        val status = init()
        if (status is Status.ErrorStatus) Logger.warn(logTag(this), "Initialization failed: $status")
    }
}
