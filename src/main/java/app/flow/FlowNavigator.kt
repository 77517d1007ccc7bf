package app.flow

/**
 * The login coordinator: where the app goes once sign-in has finished or the login screen is left.
 */
interface FlowNavigator {
    suspend fun onLoginComplete()
    fun onDismissLogin()
}
