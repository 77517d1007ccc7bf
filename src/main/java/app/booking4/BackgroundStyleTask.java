/*
 * Runnable that performs one deferred action on f$0, chosen by $r8$classId, with the type f$0 must
 * have set by that id. Id 0 pops one entry off a PlaceDeliveryCoordinatorImpl back stack. Id 1
 * opens pending ride tracking from a PairingCoordinatorImpl. Id 2 restyles the BookingActivity
 * container from its current ScreenState. Any other id opens the custom cancellation reason screen
 * from an ElnoViaCoordinatorImpl.
 */
package app.booking4;

import android.content.res.ColorStateList;

import androidx.navigation.NavController;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.belronex.booking.presentation.BookingActivity;
import com.vip.taxi.booking.R;

import app.booking.bindings.BookingActivityBinding;
import app.payment.UiExtensionsKt;
import elnovia.navigation.ElnoViaCoordinatorImpl;
import screen.ScreenState;

import app.pairing.PairingCoordinatorImpl;

public final class BackgroundStyleTask implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    /**
     * The id and object are stored without any check. A mismatched pair only fails with
     * ClassCastException when run casts f$0.
     */
    public /* synthetic */ BackgroundStyleTask(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0: {
                PlaceDeliveryCoordinatorImpl coordinator = (PlaceDeliveryCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                // The controller is read when the task runs, not when it is built, and may be
                // null. In that case this branch does nothing.
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            }
            case 1: {
                PairingCoordinatorImpl coordinator = (PairingCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, null, null);
                }
                return;
            }
            case 2: {
                BookingActivity activity = (BookingActivity) this.f$0;
                ScreenState screenState = activity.getScreenState();
                // A missing ScreenState is handled like one without a surface background. The
                // container background is cleared to null, so no earlier drawable is left in
                // place.
                if (screenState == null || !screenState.hasSurfaceBackground()) {
                    BookingActivityBinding binding = activity.binding;
                    binding.container.setBackground(null);
                } else {
                    // Rounded surface-coloured background for the activity container
                    ShapeAppearanceModel shapeAppearanceModel = ShapeAppearanceModel.builder(activity,
                            com.vip.taxi.R.style.ShapeAppearance_MaterialComponents_MediumComponent,
                            com.vip.taxi.R.style.ShapeAppearanceOverlay_RoundedCornerShape).build();
                    MaterialShapeDrawable drawable = new MaterialShapeDrawable(shapeAppearanceModel);
                    // ColorStateList.valueOf wraps the single resolved colorSurface colour, so the
                    // fill stays the same in every view state.
                    drawable.setFillColor(ColorStateList.valueOf(UiExtensionsKt.getColorFromAttr(activity, com.vip.taxi.R.attr.colorSurface, null, false, 6)));
                    BookingActivityBinding binding = activity.binding;
                    // A new drawable is built and set on each run rather than reused from an
                    // earlier run.
                    binding.container.setBackground(drawable);
                }
                return;
            }
            default: {
                // Every id other than 0, 1 and 2 reaches this branch, so f$0 must then be an
                // ElnoViaCoordinatorImpl.
                ElnoViaCoordinatorImpl coordinator = (ElnoViaCoordinatorImpl) this.f$0;
                NavController navController = coordinator.getNavController();
                if (navController != null) {
                    navController.navigate(R.id.nav_graph_driver_details_action_custom_cancellation_reason, null, null);
                }
                return;
            }
        }
    }
}
