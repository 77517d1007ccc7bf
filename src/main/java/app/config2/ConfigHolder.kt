package app.config2

import app.navigation3.FlowNavigator

/**
 * Holds the FlowNavigator that opens other flows (settings.navigate).
 */
class ConfigHolder(val settings: FlowNavigator)
