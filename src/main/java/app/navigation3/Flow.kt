/*
 * Names an activity class to launch, with mutable back-stack clearing options.
 */
package app.navigation3

data class Flow(
    val className: String,
    var clearTop: Boolean = false,
    var clearTask: Boolean = false,
)
