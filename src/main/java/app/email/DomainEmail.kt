package app.email

/**
 * Holds the recipients, subject and body of an email, each of them optional.
 */
data class DomainEmail(
    val to: List<String>? = null,
    val subject: String? = null,
    val body: String? = null
)
