/*
 * Extends FlowActivityViewModel, passing the application, loader and navigation callback through
 * unchanged. Its one addition is sending DeepLinkOpenedEvent through the tracking use case from
 * the onBeforeLoad override.
 */
package app.profile.scope

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.deeplink.DeepLinkOpenedEvent
import app.payment.FlowActivityViewModel
import app.payment.trackAnalyticsEventAsync
import app.session2.Loader
import com.belronex.core.domain.model.DomainNavigationParams

internal class UserProfileScope(
    application: Application,
    loader: Loader,
    onNavigate: suspend (DomainNavigationParams?) -> Unit,
    private val useCase: TrackAnalyticsEventUseCase
) : FlowActivityViewModel(application, loader, onNavigate) {
    override fun onBeforeLoad() {
        trackAnalyticsEventAsync(useCase, DeepLinkOpenedEvent)
    }
}
