package app.flow

/**
 * Thrown when the activity a flow names is not in the app.
 */
class FlowUnavailableException(message: String) : RuntimeException(message)
