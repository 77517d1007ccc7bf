/*
 * Data binding for a layout whose root wraps a single ComposeView. mapBindings finds that view
 * through viewIds and passes it to ComposeViewHostBinding. The only state is dirtyFlags:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * instance lock.
 */
package app.booking.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vip.taxi.booking.R;

/**
 * Binding of fragment_driver_details (DriverDetailsFragment): a root holding the one compose view
 * the driver-details card is drawn in. It observes no data.
 */
public class DriverDetailsBinding extends ComposeViewHostBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // Slot 1 is the compose view; slot 0 is the root.
        viewIds.put(R.id.fragment_driver_details_compose_view, 1);
    }

    public long dirtyFlags = -1L;

    public DriverDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root at index 0, the compose view at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIds));
    }

    private DriverDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (ComposeView) objects[1]);
        ((View) objects[0]).setTag(null);
        // Tagging the root lets DataBinding find this binding from its view.
        view.setTag(com.vip.taxi.R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // creation.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
