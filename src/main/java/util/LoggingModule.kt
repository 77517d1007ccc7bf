/*
 * Builds the crash-reporting, observability and analytics objects. Crash reporting and analytics
 * each come as a base object plus a use case built on it, so the component has to supply the base
 * object to the second provider.
 */
package util

import android.content.Context
import app.analytics.AnalyticsLogger
import app.analytics.FirebaseAnalyticsLogger
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics.usecase.TrackAnalyticsEventUseCaseDelegate
import app.crash.CrashReporting
import app.crashreporting.InitializeCrashReportingUseCaseImpl
import initialization.InitializeObservabilityUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import initialization.InitializeUseCase

/** One of the modules PassengerAppBase hands to DaggerAppComponent; its provide methods build what the component needs. */
class LoggingModule {
    fun provideCrashReporting(): CrashReporting = CrashReporting()

    /**
     * The initializer is returned as the general InitializeUseCase type, which
     * provideInitializeObservabilityUseCase returns as well.
     */
    fun provideInitializeCrashReportingUseCase(crashReporting: CrashReporting): InitializeUseCase =
        InitializeCrashReportingUseCaseImpl(crashReporting)

    fun provideInitializeObservabilityUseCase(): InitializeUseCase = InitializeObservabilityUseCase()

    /**
     * Events go to the FirebaseAnalytics instance of the given context.
     * provideTrackAnalyticsEventUseCase wraps this logger.
     */
    fun provideAnalyticsLogger(context: Context): AnalyticsLogger =
        FirebaseAnalyticsLogger(FirebaseAnalytics.getInstance(context))

    fun provideTrackAnalyticsEventUseCase(analyticsLogger: AnalyticsLogger): TrackAnalyticsEventUseCase =
        TrackAnalyticsEventUseCaseDelegate(analyticsLogger)
}
