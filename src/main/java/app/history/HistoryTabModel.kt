/*
 * Pairs a history tab's changeable title with its page view model.
 */
package app.history

import app.history.upcoming.HistoryListPageViewModel

data class HistoryTabModel<T : HistoryListPageViewModel>(
    var title: String,
    val viewModel: T
)
