package errors

import app.session2.Loader

/**
 * The navigation state loader a screen's view-model takes (DelegatingLoader): the booking map's
 * provider passes the loader here (app/module/AdProviders).
 */
interface ErrorHandler : Loader
