package app.config2

import app.navigation3.FlowNavigator

/**
 * Keeps the FlowNavigator private; no member here reads it.
 */
class ConfigHolder(private val settings: FlowNavigator)
