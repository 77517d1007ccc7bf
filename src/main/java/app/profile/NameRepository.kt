package app.profile

import app.result2.Result

/** The signed-in user's full name. */
interface NameRepository {
    suspend fun getName(): Result<String>
}
