package app.splash

import android.app.Application
import app.activity.ActivityProvider
import app.di.ViewModelFactory
import app.intent.ExtrasSourceImpl
import app.intent.IntentDataSourceImpl
import app.navigation.launcher.AppFlowCoordinator
import app.navigation2.NavigationParamsSourceImpl
import app.payment.FlowActivityViewModel
import app.session2.DelegatingLoader
import app.session2.Loader

/**
 * Reads the navigation params (deep link or extras) once and hands them to the app's root
 * navigation, which opens the first screen.
 */
class SplashViewModel(
    application: Application,
    loader: Loader,
    coordinator: AppFlowCoordinator,
) : FlowActivityViewModel(application, loader, { params -> coordinator.start(params) }) {

    companion object {
        /**
         * The factory SplashActivityInjector.inject sets as the activity's viewModelFactory: the
         * params come from the current activity's intent (link first, then extras).
         */
        @JvmStatic
        fun factory(
            application: Application,
            activityProvider: ActivityProvider,
            coordinator: AppFlowCoordinator,
        ): ViewModelFactory<SplashViewModel> = ViewModelFactory {
            val source = NavigationParamsSourceImpl(IntentDataSourceImpl(activityProvider), ExtrasSourceImpl(activityProvider))
            SplashViewModel(application, DelegatingLoader(source), coordinator)
        }
    }
}
