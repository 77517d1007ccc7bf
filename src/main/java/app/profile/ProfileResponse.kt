package app.profile

/** The signed-in user's profile as the profile endpoint returns it. */
data class ProfileResponse(
    val profile: Profile,
    val email: String = "",
    val phoneNumber: String = "",
) {
    data class Profile(val firstName: String = "", val lastName: String = "") {
        /** First and last name, either may be empty. */
        fun fullName(): String = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
    }
}
