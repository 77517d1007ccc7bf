package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.payments.injection.EditCardFlowViewModel;
import app.ui.binding.NavHostBindingBase;
import com.vip.taxi.R;

/**
 * This binding binds no expression. setViewModel only keeps its argument and onFieldChange never reports
 * a change, so executeBindings() only clears the flags. The LinearLayout root is slot 0 and the nav host is slot
 * 1.
 */
public class NavHostBinding extends NavHostBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.activity_edit_card_flow_nav_host, 1);
    }

    public NavHostBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag used here. Any non-zero value makes hasPendingBindings() report pending work until
            // executeBindings() clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setViewModel(EditCardFlowViewModel editCardFlowViewModel) {
        this.mViewModel = editCardFlowViewModel;
    }

    private NavHostBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (FragmentContainerView) objArr[1]);
        this.mDirtyFlags = -1;
        ((LinearLayout) objArr[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
