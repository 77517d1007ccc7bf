package app.ui.feedback

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Key listener of the loading dialog, which is not cancelable: releasing the back key dismisses
 * it; every other key is left to the dialog.
 */
class CancelOnKeyListener(
    private val loadingDialog: LoadingDialog,
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) loadingDialog.dismiss()
        return true
    }
}
