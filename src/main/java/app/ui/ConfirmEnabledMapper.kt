package app.ui

/** Confirming is possible while no search runs (the loading flag is off). */
object ConfirmEnabledMapper : (Boolean) -> Boolean {
    override fun invoke(loading: Boolean): Boolean = !loading
}
