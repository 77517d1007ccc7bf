package util

object VersionNameSupplier : () -> String {

    /**
     * Always returns the same fixed version string; nothing is read at runtime.
     */
    override fun invoke() = "4.2.0"
}
