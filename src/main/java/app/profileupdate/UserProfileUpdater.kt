package app.profileupdate

import app.result2.Status
import app.user.UserProfile

/**
 * Saves the user's profile (PUT v2/me); languageTag is the profile's language, the device's when
 * null. Loading is success.
 */
interface UserProfileUpdater {
    suspend fun validateUser(user: UserProfile, languageTag: String? = null): Status
}
