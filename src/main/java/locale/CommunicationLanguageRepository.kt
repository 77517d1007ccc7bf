package locale

import app.result2.Result
import java.util.Locale

/**
 * Returns the single locale used to communicate with the user, or the failure.
 */
interface CommunicationLanguageRepository {
    suspend fun fetchUserCommunicationLanguage(): Result<Locale>
}
