package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import com.vip.taxi.R

/**
 * The views of fragment_pairing_code_validation (PairingCodeValidationFragment): the toolbar with
 * the resend item, the driver's picture and the compose view the code form is drawn in.
 */
class CodeValidationBinding(
    @JvmField val root: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val driverImage: ImageView,
    @JvmField val composeView: ComposeView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): CodeValidationBinding {
            val root = inflater.inflate(R.layout.fragment_pairing_code_validation, parent, false)
            return CodeValidationBinding(
                root,
                ViewCompat.requireViewById<Toolbar>(root, R.id.fragment_pairing_code_validation_toolbar),
                ViewCompat.requireViewById<ImageView>(root, R.id.fragment_pairing_code_validation_driver_image),
                ViewCompat.requireViewById<ComposeView>(root, R.id.fragment_pairing_code_validation_compose_view),
            )
        }
    }
}
