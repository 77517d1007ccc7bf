package app.user

import java.util.Locale

/**
 * The signed-in passenger's names and e-mail, as the profile and onboarding screens edit them.
 */
data class UserProfile(
    var userId: String? = null,
    var firstName: String = "",
    var lastName: String = "",
    var email: String? = null,
    /** The communication language; null leaves the device's. */
    var locale: Locale? = null,
) {
    val fullName: String
        get() = "$firstName $lastName".trim()
}
