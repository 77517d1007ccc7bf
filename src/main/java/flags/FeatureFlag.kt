package flags

import app.result2.Result

/** A feature switch from the app's configuration; an error when it can't be read. */
interface FeatureFlag<T> {
    suspend fun fetch(): Result<T>
}

/** A switch kept on the device. */
interface StoredFeatureFlag<T> {
    suspend fun fetch(): Result<T>
}

/** A switch kept in the app's preferences under [key]; off until it is set. */
class PreferenceFeatureFlag(private val preferences: android.content.SharedPreferences, private val key: String) :
    StoredFeatureFlag<Boolean> {
    override suspend fun fetch(): Result<Boolean> = Result.SuccessResult(preferences.getBoolean(key, false))
}
