package flow

import app.navigation3.ScreenEventHandler

/**
 * Event handler for the add-card flow that can also end it.
 */
interface AddCardFlowCallbacks : ScreenEventHandler {
    fun finishFlow()
}
