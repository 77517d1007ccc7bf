package elnovia

import kotlinx.coroutines.CoroutineScope

/** A ride cancelled from elsewhere (the driver, dispatch): the ride-tracking flow ends as after a cancel. */
internal class CancellationWatcher(private val viewModel: BaseElnoViaViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onCancelConfirmed()
    }
}
