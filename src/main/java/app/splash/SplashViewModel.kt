package app.splash

import android.app.Application
import app.navigation.launcher.AppFlowCoordinator
import app.payment.FlowActivityViewModel
import app.session2.Loader

/**
 * Reads the navigation params (deep link or extras) once and hands them to the app's root
 * navigation, which opens the first screen.
 */
class SplashViewModel(
    application: Application,
    loader: Loader,
    coordinator: AppFlowCoordinator,
) : FlowActivityViewModel(application, loader, { params -> coordinator.start(params) })
