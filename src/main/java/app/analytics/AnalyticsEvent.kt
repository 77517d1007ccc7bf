package app.analytics

abstract class AnalyticsEvent(
    val actionName: String,
    val screenName: String? = null,
    val errorCode: String? = null,
    params: AnalyticsParams? = null
){
    /**
     * Mutable, so params can be replaced after the event is built, and subclasses may override it.
     */
    open var params = params
}
