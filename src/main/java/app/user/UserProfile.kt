package app.user

/**
 * The signed-in passenger's names and e-mail, as the profile and onboarding screens edit them.
 */
data class UserProfile(
    var userId: String? = null,
    var firstName: String = "",
    var lastName: String = "",
    var email: String? = null,
) {
    val fullName: String
        get() = "$firstName $lastName".trim()
}
