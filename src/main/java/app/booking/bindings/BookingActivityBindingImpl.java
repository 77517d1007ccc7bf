/*
 * Builds the booking screen binding by placing eighteen views of the inflated layout into array
 * slots and handing them to the base constructor. The layout has no binding expressions: it
 * observes no LiveData, rejects every field change and variable id, and executeBindings only
 * clears the dirty flags. The constructor still goes through invalidateAll and requestRebind, so
 * hasPendingBindings reports true until that pass has run.
 */
package app.booking.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.maps.MapView;
import com.vip.taxi.booking.R;

import app.booking.callbacks.BookingViewModel;
import menu.MenuViewModel;

public class BookingActivityBindingImpl extends BookingActivityBinding {

    /**
     * Slots 1 to 17 are each reached through a view id; slot 0, the root, is the only view found
     * through a binding marker.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_booking_top_elements, 6);
        sViewsWithIds.put(R.id.activity_booking_menu_btn, 7);
        sViewsWithIds.put(R.id.activity_booking_back_btn, 8);
        sViewsWithIds.put(R.id.activity_booking_pairing_btn, 9);
        sViewsWithIds.put(R.id.activity_booking_bottom_sheet, 10);
        sViewsWithIds.put(R.id.activity_booking_bottom_sheet_drag_handle, 11);
        sViewsWithIds.put(R.id.activity_booking_nav_host, 12);
        sViewsWithIds.put(R.id.activity_booking_bottom_sheet_anchors, 13);
        sViewsWithIds.put(R.id.activity_booking_delivery_btn, 14);
        sViewsWithIds.put(R.id.activity_booking_new_booking_btn, 15);
        sViewsWithIds.put(R.id.activity_booking_location_btn, 16);
        sViewsWithIds.put(R.id.activity_booking_bottom_sheet_guideline, 17);
        sViewsWithIds.put(R.id.activity_booking_pickup_pin, 2);
        sViewsWithIds.put(R.id.activity_booking_pickup_marker, 3);
        sViewsWithIds.put(R.id.activity_booking_destination_marker, 4);
        sViewsWithIds.put(R.id.activity_booking_via_markers, 5);
        sViewsWithIds.put(R.id.mapview, 1);
    }

    // 0x4: rebind everything
    public long mDirtyFlags = -1L;

    public BookingActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: the root at 0 plus the seventeen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private BookingActivityBindingImpl(DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        // Local field count 0 means no LiveData slots. Views reach the parameters by position
        // only; for example slot 8, the view with id activity_booking_back_btn, becomes pickupPin,
        // and slot 1, the mapview, becomes map.
        super(bindingComponent, root, 0
                , (ComposeView) bindings[8]
                , (FrameLayout) bindings[10]
                , (ConstraintLayout) bindings[13]
                , (FrameLayout) bindings[11]
                , (Guideline) bindings[17]
                , (CoordinatorLayout) bindings[0]
                , (ComposeView) bindings[14]
                , (FrameLayout) bindings[4]
                , (ComposeView) bindings[16]
                , (ComposeView) bindings[7]
                , (FragmentContainerView) bindings[12]
                , (ComposeView) bindings[15]
                , (ComposeView) bindings[9]
                , (FrameLayout) bindings[3]
                , (ComposeView) bindings[2]
                , (ConstraintLayout) bindings[6]
                , (LinearLayout) bindings[5]
                , (MapView) bindings[1]
        );
        // Only the root carried a binding marker, so its tag is the only one cleared.
        this.coordinator.setTag(null);
        // Storing the binding under the dataBinding key lets it be looked up from the root view.
        root.setTag(com.vip.taxi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit this binding defines, and executeBindings clears it without
            // reading it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No LiveData is ever registered, so no field change can belong to this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing in the layout reads a variable; the two states come in through their setters.
        return false;
    }

    @Override
    public void setSheetState(BookingViewModel SheetState) {
    }

    @Override
    public void setMapState(MenuViewModel MapState) {
    }

    @Override
    public void executeBindings() {
        // Clearing the flags under the lock is the whole pass: no view is written, and
        // hasPendingBindings turns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
