package app.privacy

/** The address of the privacy policy page. */
fun interface PrivacyPolicyProvider {
    fun provide(): String
}
