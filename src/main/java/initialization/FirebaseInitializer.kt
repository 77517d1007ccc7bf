package initialization

import android.app.Application

/**
 * Hands PassengerAppApplication the application its "primary" FirebaseApp is built from.
 */
class FirebaseInitializer(val application: Application)
