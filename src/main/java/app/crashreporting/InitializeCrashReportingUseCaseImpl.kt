/*
 * Calls the crash reporting init, then returns Status.Loading to the caller of init.
 */
package app.crashreporting

import app.crash.CrashReporting
import app.result2.Status

class InitializeCrashReportingUseCaseImpl(private val crashReporting: CrashReporting) :
    InitializeFeatureUseCase {
    override suspend fun init(): Status {
        crashReporting.init()
        return Status.Loading
    }
}
