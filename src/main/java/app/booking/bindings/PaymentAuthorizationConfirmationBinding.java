/*
 * Binds a layout that has no variables and no observed values. It only locates the ComposeView by
 * view id and marks the root with this binding. executeBindings merely clears the dirty flag, so a
 * pass leaves the views unchanged.
 */
package app.booking.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.vip.taxi.booking.R;

public class PaymentAuthorizationConfirmationBinding extends ComposeViewBaseBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.fragment_payment_authorization_confirmation_compose_view, 1);
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public void executeBindings() {
        // Nothing is written to the views; clearing the flag is all that hasPendingBindings needs
        // in order to report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    public PaymentAuthorizationConfirmationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }
    private PaymentAuthorizationConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, since no LiveData is observed; the ComposeView comes from index 1 via
        // VIEWS_WITH_IDS.
        super(bindingComponent, root, 0, (ComposeView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.vip.taxi.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Rejects every variable id, so nothing can be set on this binding.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
