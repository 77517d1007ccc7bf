/*
 * Suspending contract that validates a UserProfile, with an optional name defaulting to null.
 */
package app.validation2

import app.result2.Status
import app.user.UserProfile

interface UserNameValidator {

    suspend fun validateUser(user: UserProfile, name: String? = null): Status
}
