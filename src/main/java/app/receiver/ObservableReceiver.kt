/*
 * Gives every receiver subclass an atomic started flag, which starts out false.
 */
package app.receiver

import android.content.BroadcastReceiver
import java.util.concurrent.atomic.AtomicBoolean

abstract class ObservableReceiver : BroadcastReceiver() {
    val started = AtomicBoolean(false)
}
