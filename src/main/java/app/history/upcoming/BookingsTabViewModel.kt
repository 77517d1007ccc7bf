package app.history.upcoming

/** A history tab's view model: one paged list of bookings. */
typealias BookingsTabViewModel = HistoryListPageViewModel
