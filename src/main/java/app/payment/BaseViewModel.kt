package app.payment

import android.app.Application

/**
 * The base of the view models that take part in the app's screens: the tab state, result events and
 * lifecycle hooks of TabViewModel.
 */
open class BaseViewModel(application: Application) : TabViewModel(application)
