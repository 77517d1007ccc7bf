package app.ui.feedback

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.vip.taxi.R

class LoadingDialog(
    private val context: Context? = null,
    private var messageRes: Int? = null,
    private var message: String? = null,
    var onDismiss: (() -> Unit)? = null,
) {
    private var messageView: TextView? = null
    private var dialog: AlertDialog? = null
    /**
     * The resource id wins over plain text; with messageRes set but no context, message is used.
     */
    private val currentMessage
        get() = messageRes?.let { context?.getString(it) } ?: message

    fun show() {
        dialog?.show()
    }

    /**
     * Called by CancelOnKeyListener on back: closes the dialog and tells the owner through onDismiss.
     */
    fun dismiss() {
        dialog?.dismiss()
        onDismiss?.invoke()
    }

    fun hide() {
        dialog?.hide()
    }

    fun setLoaderText(messageRes: Int?, message: String?) {
        this.messageRes = messageRes
        this.message = message
        // A null message leaves the text already on screen unchanged.
        currentMessage?.let {
            messageView?.text = it
        }
    }

    init {
        // Without a context no view or dialog is built, so show, dismiss and setLoaderText do
        // nothing.
        context?.let {
            val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val content = inflater.inflate(R.layout.layout_loading_dialog, null)
            // The text is set here once; later changes go through setLoaderText.
            messageView = content.findViewById<TextView>(R.id.layout_loading_dialog_text)?.apply {
                currentMessage?.let {
                    text = it
                }
            }
            val builder = AlertDialog.Builder(it, R.style.LoadingDialogTheme)
            builder.setView(content)
            builder.setCancelable(false)
            builder.setOnKeyListener(CancelOnKeyListener(this@LoadingDialog))
            dialog = builder.create()
        }
    }

}
