package util

import app.crash.CrashReporting
import app.crashreporting.InitializeCrashReportingUseCaseImpl
import initialization.InitializeObservabilityUseCase
import initialization.InitializeUseCase

/** One of the modules PassengerAppBase hands to DaggerAppComponent; its provide methods build what the component needs. */
class LoggingModule {
    fun provideCrashReporting(): CrashReporting = CrashReporting()

    fun provideInitializeCrashReportingUseCase(crashReporting: CrashReporting): InitializeUseCase =
        InitializeCrashReportingUseCaseImpl(crashReporting)

    fun provideInitializeObservabilityUseCase(): InitializeUseCase = InitializeObservabilityUseCase()
}
