package testsupport

import android.content.Context
import android.content.DialogInterface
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
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}
