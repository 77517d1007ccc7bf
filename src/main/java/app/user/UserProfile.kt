package app.user

/**
 * The signed-in passenger's names, as the profile and onboarding screens edit them.
 */
data class UserProfile(
    var userId: String? = null,
    var firstName: String = "",
    var lastName: String = "",
) {
    val fullName: String
        get() = "$firstName $lastName".trim()
}
