package flow

import app.navigation3.ScreenEventHandler

/**
 * Event handler for the edit-card flow that can also end it.
 */
interface EditCardFlowCallbacks : ScreenEventHandler {
    fun finishFlow()
}
