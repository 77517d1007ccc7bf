/*
 * Effect result whose dispose is empty, for effects with nothing to undo.
 */
package app.ui2

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable2: DisposableEffectResult { override fun dispose() {} }
