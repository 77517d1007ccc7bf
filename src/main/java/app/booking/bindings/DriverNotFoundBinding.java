/*
 * Binding for a layout of a root plus one ComposeView, which mapBindings locates by id and hands
 * to ComposeViewHostBinding. Nothing is observed. dirtyFlags only records whether a rebind is
 * pending: set by invalidateAll, cleared by executeBindings, and read by hasPendingBindings, all
 * inside synchronized blocks.
 */
package app.booking.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vip.taxi.booking.R;

/**
 * Binding of fragment_driver_not_found (DriverNotFoundFragment): a root holding the one compose view
 * the driver-not-found screen (title, message, reschedule) is drawn in. It observes no data.
 */
public class DriverNotFoundBinding extends ComposeViewHostBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fragment_driver_not_found_compose_view, 1);
    }

    /**
     * All bits set (-1) until the constructor's invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public DriverNotFoundBinding(DataBindingComponent bindingComponent, View view) {
        // Index 0 of the returned array is the root, index 1 the view mapped in viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIds));
    }

    private DriverNotFoundBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (ComposeView) objects[1]);
        ((View) objects[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding tag.
        view.setTag(com.vip.taxi.R.id.dataBinding, this);
        // Requests the first rebind; executeBindings then just clears the flag.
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
        // No layout variables exist, so false for any id.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
