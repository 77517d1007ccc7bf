package hr

/** The cancel sheet's action button: its text, whether it may be pressed, and what a press does. */
typealias CancelButtonModel = app.toolbar.ToolbarAction
