/*
 * Callback that asks the view model for the next history page when invoked with true.
 */
package app.ui.status

import app.history.upcoming.HistoryListPageViewModel

class NextPageFetcher(
    private val receiver: HistoryListPageViewModel,
) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        when {
            // A null fetchJob fails this check, so a fetch also needs a finished earlier job.
            t && receiver.fetchJob?.isActive == false && receiver.hasNextPage -> {
                receiver.fetchHistory()
            }
        }
    }
}
