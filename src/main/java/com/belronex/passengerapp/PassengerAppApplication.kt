/*
 * Application class that, on creation, registers an activity tracker for lifecycle callbacks and
 * then sets up a named Firebase app from string resources. Crash reporting, Datadog, notifications
 * and map setup run in that order on a main-thread coroutine. The injected lateinit fields must be
 * set before onCreate reads them, or Kotlin throws on access.
 */
package com.belronex.passengerapp

import app.di.PassengerAppBase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.vip.taxi.R
import initialization.FirebaseInitializer
import initialization.InitializeUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.activity.ActivityProvider
import notifications.NotificationsInitializer

class PassengerAppApplication : PassengerAppBase() {

    @Inject
    lateinit var contextProvider: ActivityProvider

    @Inject
    lateinit var initializeFirebaseUseCase: FirebaseInitializer

    @Inject
    lateinit var initializeMapUseCase: InitializeUseCase

    @Inject
    lateinit var initializeDatadogUseCase: InitializeUseCase

    @Inject
    lateinit var initializeCrashReportingUseCase: InitializeUseCase

    @Inject
    lateinit var initializeNotificationsUseCase: NotificationsInitializer

    lateinit var coroutineScope: CoroutineScope

    override fun onCreate() {
        super.onCreate()

        // SupervisorJob keeps one failed child coroutine from cancelling the whole scope.
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        registerActivityLifecycleCallbacks(contextProvider)

        // Dispatchers.Main posts this block instead of running it in place, so it starts after
        // onCreate returns; the steps run one after another, and an exception in one skips the
        // rest.
        coroutineScope.launch {
            initializeCrashReportingUseCase.initialize()
            initializeDatadogUseCase.initialize()
            initializeNotificationsUseCase.initialize()
            initializeMapUseCase.initialize()
        }

        // Sets up the "primary" Firebase app from the client resources, with data collection off by default
        val context = initializeFirebaseUseCase.application
        val options = FirebaseOptions.Builder()
            .setProjectId(context.getString(R.string.firebase_client_project_id))
            .setApiKey(context.getString(R.string.firebase_client_api_key))
            .setApplicationId(context.getString(R.string.firebase_client_application_id))
            .setDatabaseUrl(context.getString(R.string.firebase_client_database_url))
            .setStorageBucket(context.getString(R.string.firebase_client_storage_bucket))
            .build()
        // A second initializeApp call with the name "primary" would throw, so this must run once
        // per process.
        FirebaseApp.initializeApp(context, options, "primary").setDataCollectionDefaultEnabled(false)
    }
}
