package app.history3

import app.history.upcoming.BookingsTabViewModel
import app.tabs.TabModel

/** One tab of the history screen: its title and its page's view model. */
typealias HistoryTab = TabModel<BookingsTabViewModel>
