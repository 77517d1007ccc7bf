/*
 * Adds nothing of its own; the application, loader and navigation callback go straight to
 * FlowActivityViewModel.
 */
package app.history

import android.app.Application
import com.belronex.core.domain.model.DomainNavigationParams
import app.payment.FlowActivityViewModel
import app.session2.Loader

class ApplicationViewModel(
    application: Application,
    loader: Loader,
    navigation: suspend (DomainNavigationParams?) -> Unit
): FlowActivityViewModel(application, loader, navigation)
