package testsupport

import android.content.Context
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.toolbar.ListItemActionModel
import com.vip.taxi.R
import org.robolectric.shadows.ShadowDialog

/** A card-actions sheet's delete, confirmed in the dialog it asks with. */
fun deleteThroughCardActions(actions: List<ListItemActionModel>) {
    val delete = ApplicationProvider.getApplicationContext<Context>().getString(R.string.delete_label)
    actions.first { it.text == delete }.onClick()
    await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        .confirmationButton().performClick()
}

/** A confirmation dialog's (ConfirmationDialog's layout) positive button, or its negative one. */
fun AlertDialog.confirmationButton(positive: Boolean = true): Button = findViewById(
    if (positive) R.id.layout_custom_confirmation_dialog_positive_btn else R.id.layout_custom_confirmation_dialog_negative_btn
)!!
