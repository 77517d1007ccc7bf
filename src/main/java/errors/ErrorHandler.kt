package errors

/**
 * Handles the errors of a screen's view-model. The booking map's provider passes the navigation
 * state loader here (app/module/AdProviders).
 */
interface ErrorHandler
