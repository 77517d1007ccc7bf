package responses

import java.util.Locale

/** The signed-in user as the profile screen shows it; isVerified is null when the backend doesn't say. */
data class UserProfileResponse(
    val profile: Profile,
    val isVerified: Boolean? = null,
) {
    data class Profile(
        val firstName: String = "",
        val lastName: String = "",
        val phoneNumber: String = "",
        val email: String = "",
        val locale: Locale? = null,
    )
}
