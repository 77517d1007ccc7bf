/*
 * Binding for a generic error layout whose root ConstraintLayout visibility follows a Boolean
 * LiveData in local slot 0. It uses the same flag scheme as the empty-state binding: f() sets 4, a
 * slot 0 change ORs in 1, and b() clears the flags and updates visibility when bit 1, 2 or 4 is
 * set. Five child views are found by id into slots 1 to 5.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vip.taxi.R;

public class GenericErrorBinding extends EmptyStateBindingBase {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1 in the constructor, then replaced by 4 when f() runs at its end.
     */
    public long mDirtyFlags;
    public final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.generic_error_icon, 1);
        sViewsWithIds.put(R.id.generic_error_space_1, 2);
        sViewsWithIds.put(R.id.generic_error_title, 3);
        sViewsWithIds.put(R.id.generic_error_space_2, 4);
        sViewsWithIds.put(R.id.generic_error_subtitle, 5);
    }

    public GenericErrorBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    @Override
    public void b() {
        long j;
        int i;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // No variable is bound to this layout, so the visibility source is always null.
        LiveData<Boolean> liveData = null;
        if ((j & 7) != 0) {
            updateLiveDataRegistration(0, liveData);
            // safeUnbox maps a null Boolean to false; with the null source above, n is false and
            // the root is set to GONE.
            boolean n = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            if ((j & 7) != 0) {
                j |= n ? 16 : 8;
            }
            if (n) {
                i = 0;
            } else {
                // 8 is View.GONE; the 0 in the true branch is View.VISIBLE.
                i = 8;
            }
        } else {
            i = 0;
        }
        if ((j & 7) != 0) {
            this.mboundView0.setVisibility(i);
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            // True while any bit remains, until b() resets the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void f() {
        synchronized (this) {
            // Overwrites any pending bit 1, but 4 & 7 is still non-zero, so the next b() pass
            // updates visibility.
            this.mDirtyFlags = 4;
        }
        m();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModelIsLoading((MutableLiveData) obj, i2);
    }

    private boolean onChangeViewModelIsLoading(MutableLiveData liveData, int i) {
        // Only change id 0 sets bit 1; other ids return false and leave the flags alone.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private GenericErrorBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots go in the base's parameter order (icon, space 1, space 2, subtitle, title), so 4,
        // 5 and 3 are not ascending; the base does not keep them.
        super(bindingComponent, view, 1, (ImageView) objArr[1], (Space) objArr[2], (Space) objArr[4], (TextView) objArr[5], (TextView) objArr[3]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        f();
    }
}
