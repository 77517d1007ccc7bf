package profile

/** Moves between the screens of the profile flow and leaves it. */
interface ProfileNavigator {
    fun goToEditNames()
    fun goToEmail()
    fun goToCommunicationLanguage()
    fun goBackToUserProfile()
    fun dismiss()
}
