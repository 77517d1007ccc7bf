/*
 * Function object whose invoke does nothing, usable as a () -> Unit callback.
 */
package app.mandate

internal object NoOpAction : () -> Unit { override fun invoke() { /* no-op */ } }
