package app.model

import app.toolbar.ToolbarAction

/**
 * A text button's label, whether it can be tapped, and what it does, as the text action
 * DriverNotFoundContent and the titled screens' buttons take.
 */
fun ButtonModel(label: String, enabled: Boolean, onClick: () -> Unit): ToolbarAction =
    ToolbarAction(label, enabled, onClick)
