/*
 * Drives onboarding navigation. handleEvent asks the step use case for the next UiEvent and posts
 * the matching runnable to the current activity's UI thread, or reruns the injected start action
 * on Retry. openWithParams launches the edit flow through the config holder with the params in a
 * Bundle. navigateBack goes through FlowNavigator. All UI work needs a current activity: with
 * none, nothing is posted and no error is raised.
 */
package app.navigation

import android.os.Bundle
import app.activity.ActivityProvider
import app.config2.ConfigHolder
import app.flow.FlowUnavailableException
import app.net.resource.ResourceFlows
import app.logging.LogTags
import androidx.navigation.NavController as NavigationHandle
import app.navigation3.FlowNavigator
import app.onboarding2.GetNextOnboardingStepUseCase
import com.belronex.core.domain.model.DomainNavigationParams
import app.result.UiEvent
import app.startup.StartFlowRunnable
import app.tasks.OpenStepRunnable
import app.tasks.RefreshStepRunnable
import app.util.NavigationUtils
import com.vip.taxi.R
import app.logging.Logger

public class OnboardingFlowCoordinatorImpl(
    val activityProvider: ActivityProvider,
    private val onboardingStepper: GetNextOnboardingStepUseCase,
    private val navigator: FlowNavigator,
    private val flowLauncher: ConfigHolder,
    private val startAction: suspend (DomainNavigationParams?) -> Unit,
) : OnboardingFlowCoordinator {

    override suspend fun handleEvent(params: DomainNavigationParams?) {
        // The start runnable is posted before the next step is fetched, whenever an activity is
        // present, whatever event follows.
        activityProvider.currentActivity()?.runOnUiThread(StartFlowRunnable(this, 2))

        // Any event not listed here does nothing. Retry calls startAction with null params
        // directly, without going through the UI thread.
        when (onboardingStepper.getNextStep()) {
            is UiEvent.Open -> activityProvider.currentActivity()?.runOnUiThread(OpenStepRunnable(this, 1))
            is UiEvent.Back -> activityProvider.currentActivity()?.runOnUiThread(androidx.activity.d_2(this, 1))
            is UiEvent.Dismiss -> activityProvider.currentActivity()?.runOnUiThread(DismissStepRunnable(this, 0))
            is UiEvent.Refresh -> activityProvider.currentActivity()?.runOnUiThread(RefreshStepRunnable(this, 1))
            is UiEvent.Retry -> startAction(null)
            else -> {}
        }
    }

    /**
     * Returns null when no activity is current; otherwise it looks up the controller through the
     * onboarding nav host id.
     */
    fun findNavController(): NavigationHandle? =
        activityProvider.currentActivity()?.let { NavigationUtils.findNavController(it, R.id.activity_onboarding_nav_host) }

    override fun openWithParams(params: String) {
        // The raw string is wrapped as EditCard params and stored under EXTRA_NAVIGATION_PARAMS in
        // the bundle sent with the edit flow.
        val navigationParams = DomainNavigationParams.EditCard(params)
        val targetFlow = ResourceFlows.EDIT_FLOW

        try {
            flowLauncher.settings.navigate(
                targetFlow,
                Bundle().apply { putParcelable("EXTRA_NAVIGATION_PARAMS", navigationParams) },
            )
        } catch (e: FlowUnavailableException) {
            // FlowUnavailableException is only logged here, so callers get no sign that the flow
            // did not open. Other exceptions still propagate.
            Logger.error(LogTags.tagOf(flowLauncher), "Flow unavailable", e)
        }
    }

    override fun navigateBack() {
        navigator.navigate(ResourceFlows.BACK_FLOW)
    }

    override suspend fun awaitCompletion() {
        handleEvent()
    }

    override fun dismissFlow() {
        // Like the step runnables, this is posted to the UI thread and skipped when no activity is
        // current.
        activityProvider.currentActivity()?.runOnUiThread(DismissFlowRunnable(this, 0))
    }
}
