package util

import app.activity.ActivityProvider
import app.flow.FlowNavigator
import app.flow.LoginFlowNavigator

/** One of the modules PassengerAppBase hands to DaggerAppComponent; its provide methods build what the component needs. */
class SessionModule {
    /** The login coordinator: where the app goes once sign-in has finished or the login screen is left. */
    fun provideLoginFlowNavigator(activityProvider: ActivityProvider): FlowNavigator = LoginFlowNavigator(activityProvider)
}
