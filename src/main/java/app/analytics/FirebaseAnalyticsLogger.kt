/*
 * Sends analytics events to Firebase Analytics. logEvent builds a Bundle with a fixed source value
 * and the event's action name, screen name and error code. It then copies in each param whose
 * value has one of the listed types, logs the event together with the Bundle, and hands the Bundle
 * to Firebase under the action name. setUserId forwards the profile's user id.
 */
package app.analytics

import android.os.Bundle
import app.logging.Logger
import app.user.UserProfile
import app.util.toLogString
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsLogger(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsLogger {
    override suspend fun logEvent(analyticsEvent: AnalyticsEvent) {
        val bundle = Bundle().apply {
            // Params are put after these fields, so a param whose key is "source" or "action_name"
            // replaces the fixed value.
            putString(EVENT_OUT_FIELD_SOURCE, EVENT_OUT_FIELD_SOURCE_VALUE)
            putString(EVENT_OUT_FIELD_ACTION_NAME, analyticsEvent.actionName)
            putString(EVENT_OUT_FIELD_SCREEN_NAME, analyticsEvent.screenName)
            putString(EVENT_OUT_FIELD_ERROR_CODE, analyticsEvent.errorCode)

            // Null values and values of unsupported types are left out of the bundle.
            analyticsEvent.params?.params?.forEach { (key, value) ->
                when (value) {
                    // Matching is by runtime type, so a Float or a List value falls through to
                    // else and is dropped.
                    null -> return@forEach
                    is Int -> putInt(key, value)
                    is IntArray -> putIntArray(key, value)
                    is Long -> putLong(key, value)
                    is LongArray -> putLongArray(key, value)
                    is Double -> putDouble(key, value)
                    is DoubleArray -> putDoubleArray(key, value)
                    is Boolean -> putBoolean(key, value)
                    is BooleanArray -> putBooleanArray(key, value)
                    is String -> putString(key, value)
                    else -> return@forEach
                }
            }
        }

        Logger.log("FIREBASE : " + toLogString(analyticsEvent), bundle.toString())

        firebaseAnalytics.logEvent(analyticsEvent.actionName, bundle)
    }

    override suspend fun setUserId(userProfile: UserProfile?) {
        // A null profile sets a null user id.
        firebaseAnalytics.setUserId(userProfile?.userId)
    }

    companion object {
        const val EVENT_OUT_FIELD_SOURCE = "source"
        const val EVENT_OUT_FIELD_SOURCE_VALUE = "frontend"
        const val EVENT_OUT_FIELD_ACTION_NAME = "action_name"
        const val EVENT_OUT_FIELD_SCREEN_NAME = "screen_name"
        const val EVENT_OUT_FIELD_ERROR_CODE = "error_code"
    }
}
