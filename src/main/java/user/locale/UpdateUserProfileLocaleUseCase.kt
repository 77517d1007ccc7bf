/*
 * Contract for changing the user's profile locale, returning a Status.
 */
package user.locale

import app.result2.Status
import java.util.Locale

interface UpdateUserProfileLocaleUseCase {
    suspend fun updateLocale(locale: Locale): Status
}
