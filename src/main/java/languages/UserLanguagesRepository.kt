package languages

import app.result2.Result
import java.util.Locale

/**
 * Returns the user's locales, or the failure, wrapped in a Result; getSupportedLocales the same list,
 * empty on failure.
 */
interface UserLanguagesRepository {
    suspend fun fetchLocales(): Result<List<Locale>>
    suspend fun getSupportedLocales(): List<Locale>
}
