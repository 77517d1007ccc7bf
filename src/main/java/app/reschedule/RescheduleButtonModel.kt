package app.reschedule

/** The driver-not-found screen's reschedule button: the view model's toolbar-style text action. */
typealias RescheduleButtonModel = app.toolbar.ToolbarAction
