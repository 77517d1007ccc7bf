package app.analytics

/**
 * Builds the parameters for a flow event: the name, the path and a single parameters string. The
 * Firebase logger drops any of these that is null.
 */
internal class FlowParams(
    flowName: String?,
    path: String?,
    parameters: String?
) : AnalyticsParams(
    mapOf(
        FIELD_FLOW_NAME to flowName,
        FIELD_PATH to path,
        FIELD_PARAMETERS to parameters
    )
) {

    companion object {
        const val FIELD_FLOW_NAME = "flow_name"
        const val FIELD_PATH = "path"
        const val FIELD_PARAMETERS = "parameters"
    }
}
