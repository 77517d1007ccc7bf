package app.crashreporting

import android.content.Context
import app.logging.Logger
import app.logging.logTag
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import initialization.InitializeUseCase

/**
 * Initialises the Google Maps SDK once at start-up, asking for the latest renderer, and logs which
 * renderer the SDK settled on.
 */
class MapController(private val context: Context) : InitializeUseCase, OnMapsSdkInitializedCallback {
    override suspend fun initialize() {
        MapsInitializer.initialize(context, MapsInitializer.Renderer.LATEST, this)
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> Logger.log(logTag(this), "The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY -> Logger.log(logTag(this), "The legacy version of the renderer is used.")
        }
    }
}
