/*
 * A permission outcome: granted, or denied with whether to show a rationale.
 */
package permission.state

sealed class PermissionState {

    object Granted : PermissionState()

    data class Denied(
        val shouldShowRationale: Boolean
    ) : PermissionState()

}
