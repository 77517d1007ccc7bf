/*
 * Binding that shows a ProgressBar while the view model's loading LiveData is true, and refreshes
 * the RecyclerView adapter when the items LiveData holds a list. Dirty bits: 1 loading changed, 2
 * items changed, 4 view model replaced, 8 full invalidate. onFieldChange and setViewModel OR bits
 * in; b() takes and clears them, re-registers the LiveData slots it needs, and updates only the
 * views whose masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.UserSettingsViewModel;
import com.vip.taxi.R;

import java.util.List;

public class UserSettingsBinding extends ToolbarRecyclerBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ProgressBar progressBar;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fragment_user_settings_toolbar, 3);
    }

    public UserSettingsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    @Override
    public void b() {
        long j;
        int i = 0;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserSettingsViewModel userSettingsViewModel = this.mViewModel;
        List list = null;
        // 15 covers all four bits; 13 (1|4|8) drives the bar and 14 (2|4|8) the list, so a loading
        // change alone, j = 1, leaves the adapter untouched.
        if ((15 & j) != 0) {
            if ((j & 13) != 0) {
                LiveData<Boolean> liveData;
                if (userSettingsViewModel != null) {
                    liveData = userSettingsViewModel.isLoading;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(0, liveData);
                boolean z = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                if ((j & 13) != 0) {
                    // Bits 32 and 16 only mark the branch in the local copy and are not read
                    // again.
                    j |= z ? 32 : 16;
                }
                // i stays 0 (VISIBLE) only when loading is true; false, a null value or a null
                // view model give 8 (GONE).
                if (!z) {
                    i = 8;
                }
            }
            if ((j & 14) != 0) {
                LiveData<?> itemsLiveData = userSettingsViewModel != null ? userSettingsViewModel.itemsLiveData : null;
                updateLiveDataRegistration(1, itemsLiveData);
                if (itemsLiveData != null) {
                    // The value is read only to test for null; the list itself is not handed to
                    // the adapter.
                    list = (List) itemsLiveData.getValue();
                }
            }
        }
        if ((j & 14) != 0) {
            if (list != null) {
                RecyclerView.Adapter adapter = this.userSettingsRecycler.getAdapter();
                if (adapter != null) {
                    // The adapter already attached is told the whole data set changed; with no
                    // adapter attached the update is skipped.
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if ((j & 13) != 0) {
            this.progressBar.setVisibility(i);
        }
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void f() {
        synchronized (this) {
            // 8 passes both the 13 and 14 masks, so the first pass updates both the bar and the
            // list.
            this.mDirtyFlags = 8;
        }
        m();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the loading LiveData and slot 1 the items LiveData, as registered in b().
        if (i == 0) {
            return onChangeViewModelIsLoading((MutableLiveData) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeViewModelItemsLiveData((MutableLiveData) obj, i2);
    }

    private boolean onChangeViewModelIsLoading(MutableLiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelItemsLiveData(MutableLiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setViewModel(UserSettingsViewModel userSettingsViewModel) {
        this.mViewModel = userSettingsViewModel;
        synchronized (this) {
            // Bit 4 is in both masks, so a new view model re-reads and re-registers both LiveData.
            this.mDirtyFlags |= 4;
        }
        a(2);
        m();
    }

    private UserSettingsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 2 local LiveData slots; sViewsWithIds maps only the toolbar, to slot 3.
        super(bindingComponent, view, 2, (RecyclerView) objArr[2], (Toolbar) objArr[3]);
        this.mDirtyFlags = -1;
        this.userSettingsRecycler.setTag((Object) null);
        ((CoordinatorLayout) objArr[0]).setTag((Object) null);
        ProgressBar progressBar2 = (ProgressBar) objArr[1];
        this.progressBar = progressBar2;
        progressBar2.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        f();
    }
}
