package initialization

import app.logging.Logger
import app.logging.logTag

/**
 * The observability start-up step. No remote monitoring service is part of the app, so the app's
 * Logger (android.util.Log) is the only sink: this step installs nothing and says so in the log.
 */
class InitializeObservabilityUseCase : InitializeUseCase {
    override suspend fun initialize() {
        Logger.info(logTag(this), "Observability: logs go to the app logger only.")
    }
}
