package app.analytics

/**
 * The event families name the same two fields differently: name, eventName or action is the
 * action name; nodeId, pageName or category is the screen name; response is the params.
 */
abstract class AnalyticsEvent(
    actionName: String? = null,
    screenName: String? = null,
    val errorCode: String? = null,
    params: AnalyticsParams? = null,
    name: String? = null,
    nodeId: String? = null,
    eventName: String? = null,
    pageName: String? = null,
    action: String? = null,
    category: String? = null,
    response: AnalyticsParams? = null,
){
    val actionName: String = requireNotNull(actionName ?: name ?: eventName ?: action)
    val screenName: String? = screenName ?: nodeId ?: pageName ?: category

    /**
     * Mutable, so params can be replaced after the event is built, and subclasses may override it.
     */
    open var params = params ?: response
}
