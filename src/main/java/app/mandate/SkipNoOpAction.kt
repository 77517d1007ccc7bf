/*
 * Function object whose invoke does nothing, used as the skip button's initial click.
 */
package app.mandate

internal object SkipNoOpAction : () -> Unit { override fun invoke() { /* no-op */ } }
