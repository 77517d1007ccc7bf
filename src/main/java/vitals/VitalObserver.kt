/*
 * Receives each raw sample from a poller or a frame callback.
 */
package vitals

interface VitalObserver {
    fun onSample(value: Double)
}
