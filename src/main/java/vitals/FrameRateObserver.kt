/*
 * Measures frame rate from Choreographer callbacks. Each frame after the first turns the gap since
 * the previous frame into frames per second and reports it only if it lies between 1 and 240. The
 * observer then re-posts itself while keepRunning returns true.
 */
package vitals

import android.view.Choreographer
import java.util.concurrent.TimeUnit

internal class FrameRateObserver(
    private val observer: VitalObserver,
    private val keepRunning: () -> Boolean,
) : Choreographer.FrameCallback {

    private companion object {
        private val NANOS_PER_SECOND = TimeUnit.SECONDS.toNanos(1).toDouble()
        private val FPS_RANGE = 1.0..240.0
    }

    private var lastFrameTime: Long = 0

    override fun doFrame(frameTimeNanos: Long) {
        if (lastFrameTime != 0L) {
            val frameDurationNanos = frameTimeNanos - lastFrameTime
            if (frameDurationNanos > 0) {
                // A gap of 16,666,667 ns gives 1e9 / 16,666,667, or about 60.0 fps.
                val fps = NANOS_PER_SECOND / frameDurationNanos
                if (fps in FPS_RANGE) {
                    observer.onSample(fps)
                }
            }
        }

        lastFrameTime = frameTimeNanos

        if (keepRunning()) {
            // fire callback to run at next frame callback
            Choreographer.getInstance().postFrameCallback(this)
        }
    }
}
