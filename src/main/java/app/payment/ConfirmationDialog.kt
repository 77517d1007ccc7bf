package app.payment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.vip.taxi.R

/**
 * Confirmation Dialog with 2 buttons.
 * @param context
 * @param iconResource image icon resource
 * @param title title string
 * @param titleResource title string resource
 * @param message message string
 * @param messageResource message string resource
 * @param positiveButtonText unused, the button text comes from [positiveButtonTextResource]
 * @param positiveButtonTextResource positive button string resource
 * @param negativeButtonText unused, the button text comes from [negativeButtonTextResource]
 * @param negativeButtonTextResource negative button string resource
 * @param positiveCallback positive button clicks handler
 * @param negativeCallback negative button clicks handler
 * @param onCancelCallback backPress/backTouchOutside callback handler
 * @param onDismissCallback dialog dismiss callback
 * @param onCloseCallback additional callback kept by the dialog
 */
class ConfirmationDialog(
    val context: Context? = null,
    iconResource: Int? = null,
    title: String? = null,
    titleResource: Int? = null,
    message: String? = null,
    messageResource: Int? = null,
    positiveButtonText: String? = null,
    positiveButtonTextResource: Int? = null,
    negativeButtonText: String? = null,
    negativeButtonTextResource: Int? = null,
    positiveCallback: (() -> Unit)? = null,
    negativeCallback: (() -> Unit)? = null,
    @JvmField val onCancelCallback: (() -> Unit)? = null,
    onDismissCallback: (() -> Unit)? = null,
    val onCloseCallback: (() -> Unit)? = null
) {

    @JvmField var dialog: AlertDialog? = null

    init {
        // With a null context nothing is built and dialog stays null, so callers must null-check
        // dialog.
        context?.let {
            // Inflated without a parent, so the root layout params from the XML are not applied.
            val layout = (it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_custom_confirmation_dialog, null)
            val imageView = layout.findViewById<ImageView>(R.id.layout_custom_confirmation_dialog_image)!!
            val titleView = layout.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)!!
            val messageView = layout.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_message)!!
            val positiveButtonView = layout.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!
            val negativeButtonView = layout.findViewById<Button>(R.id.layout_custom_confirmation_dialog_negative_btn)!!
            val buttonSpace = layout.findViewById<Space>(R.id.layout_custom_confirmation_dialog_button_space)!!

            val builder = AlertDialog.Builder(it)

            // Each optional part is set to GONE when absent, so it takes no space in the layout.
            if (iconResource == null) {
                imageView.visibility = View.GONE
            } else {
                imageView.setImageResource(iconResource)
                imageView.visibility = View.VISIBLE
            }

            // A resource id takes precedence, and the plain string is only the fallback.
            val titleText = resolveText(titleResource, title)
            if (titleText == null) {
                titleView.visibility = View.GONE
            } else {
                titleView.text = titleText
                titleView.visibility = View.VISIBLE
            }

            val messageText = resolveText(messageResource, message)
            if (messageText == null) {
                messageView.visibility = View.GONE
            } else {
                messageView.text = messageText
                messageView.visibility = View.VISIBLE
            }

            // Button labels come only from the resource id. A null id hides the button and
            // attaches no click listener, so its callback can never fire.
            val positiveButtonStringText = resolveText(positiveButtonTextResource, null)
            if (positiveButtonStringText == null) {
                positiveButtonView.visibility = View.GONE
            } else {
                positiveButtonView.text = positiveButtonStringText
                positiveButtonView.visibility = View.VISIBLE
                // The listener receives this wrapper along with the callback.
                positiveButtonView.setOnClickListener(DialogButtonClickListener(positiveCallback, this))
            }

            val negativeButtonStringText = resolveText(negativeButtonTextResource, null)
            if (negativeButtonStringText == null) {
                negativeButtonView.visibility = View.GONE
            } else {
                negativeButtonView.text = negativeButtonStringText
                negativeButtonView.visibility = View.VISIBLE
                negativeButtonView.setOnClickListener(DialogButtonClickListener(negativeCallback, this))
            }

            // The spacer is made visible only when both buttons show; otherwise its visibility
            // from the layout is left untouched.
            if (negativeButtonView.visibility == View.VISIBLE && positiveButtonView.visibility == View.VISIBLE) {
                buttonSpace.visibility = View.VISIBLE
            }

            // The cancel and dismiss listeners below are set only for non-null callbacks. The
            // cancel listener gets this wrapper, which exposes onCancelCallback as a property,
            // rather than the callback itself.
            builder.setView(layout)

            // cancel callback
            onCancelCallback?.let { builder.setOnCancelListener(DialogCancelListener(this)) }

            // dismiss callback
            onDismissCallback?.let { builder.setOnDismissListener(DialogDismissListener(it)) }

            dialog = builder.create()

            // Transparent background inset by 18 dp on every side, so the custom layout keeps a
            // margin from the screen edges. At density 3 that is 54 px.
            val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), dpToPx(18))
            dialog?.window?.setBackgroundDrawable(insetDrawable)
        }
    }

    /**
     * Returns the string of [resource] when it can be resolved, else [text].
     */
    fun resolveText(resource: Int?, text: String?): String? =
        resource?.let { context?.getString(it) } ?: text
}
