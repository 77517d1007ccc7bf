package app.tabs

import app.history.HistoryTabModel

/** A tab: its title and the view model of its page. */
typealias TabModel<T> = HistoryTabModel<T>
