/*
 * A fee's title and description, kept together as one message.
 */
package fees

data class FeeMessage(
    val title: String,
    val description: String
)
