package profile

import android.app.Application
import app.payment.FlowActivityViewModel
import app.session2.Loader

/**
 * The profile screen's view model: reads the navigation params once; the nav graph opens the user
 * profile, where the screens of the profile flow start.
 */
class ProfileViewModel(
    application: Application,
    loader: Loader,
) : FlowActivityViewModel(application, loader, null) {

    fun start() = loadOnce()
}
