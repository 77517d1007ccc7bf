/*
 * Binds the eight LiveData fields of a PairingInfoSelectionViewModel to a search screen: text
 * field, input layout, suggestions list, submit button, progress bar and an included empty-state
 * layout. Slots 0 to 7 own dirty bits 0x1 to 0x80, setViewModel raises 0x100, and invalidateAll
 * raises 0x200. executeBindings re-reads only the LiveData whose bit or a global bit is set and
 * writes only the views they feed. The search field is two-way: searchQuery is written into the
 * field, and a watcher installed on full invalidation writes edits back into searchQuery, whose
 * change returns through slot 7.
 */
package app.booking.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vip.taxi.booking.R;

import java.util.List;

import app.payment.EmptyViewModel;
import app.pairing.PairingState;
import app.pairing.TripBindingAdapters;
import app.ui.PairingInfoSelectionViewModel;

public class PairingInfoSelectionBinding extends PairingInfoSelectionBaseBinding  {

    /**
     * The empty-state layout is included in root view 0, and its binding sits at index 6 of the
     * 8-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(
            8);
        INCLUDES.setIncludes(
            0, new String[] {"layout_empty"}, new int[] {6}, new int[] {R.layout.layout_empty});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The toolbar is found by view id at index 7. It has no binding tag, so the constructor
        // does not clear its tag.
        VIEWS_WITH_IDS.put(R.id.fragment_pairing_info_selection_toolbar, 7);
    }
    // writes edits of the search input back into the view model's search query
    public InverseBindingListener searchTextWatcher = new InverseBindingListener() {
        // Called on each edit of searchInput. The view model is read when the edit happens, so the
        // listener follows whatever setViewModel last set; with no view model or no searchQuery,
        // the edit is dropped.
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(searchInput);
            PairingInfoSelectionViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> searchQuery = viewModel.searchQuery;
                if (searchQuery != null) {
                    // Setting searchQuery fires slot 7, and the next pass writes the same text
                    // back. TextViewBindingAdapter.setText leaves the field alone when the text is
                    // unchanged, so the loop stops there.
                    searchQuery.setValue(text);
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1L;
    // fields
    public final IconLabelBinding emptyLayout;
    /**
     * Progress bar at index 5, shown only while loading is true.
     */
    public final ProgressBar mboundView5;

    /**
     * Runs one binding pass. Bits 0x1 to 0x80 mark single LiveData slots, 0x100 a new view model
     * and 0x200 a full invalidation. Each read uses a mask of its slot bit plus both global bits,
     * and the write fed by it checks the same mask.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Read-and-clear is one atomic step, so changes flagged during the pass wait for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PairingInfoSelectionViewModel viewModel = mViewModel;
        List viewModelSuggestionsValue;
        int suggestionsVisibility;
        boolean viewModelIsSearchValidValue;
        EmptyViewModel viewModelEmptyStateValue;
        PairingState viewModelErrorMessageValue;
        boolean viewModelCanConfirmValue;
        String viewModelSearchQueryValue;
        int loadingVisibility;

        // 0x3ff covers all eight slot bits and both global bits.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            if ((dirtyFlags & 0x301L) != 0L) {
                LiveData viewModelSuggestions;
                if (viewModel != null) {
                    viewModelSuggestions = viewModel.suggestions;
                } else {
                    viewModelSuggestions = null;
                }
                // Slot 0 must match case 0 of onFieldChange and bit 0x1; re-registration moves the
                // observer to a new view model's LiveData.
                updateLiveDataRegistration(0, viewModelSuggestions);
                if (viewModelSuggestions != null) {
                    viewModelSuggestionsValue = (List) viewModelSuggestions.getValue();
                } else {
                    viewModelSuggestionsValue = null;
                }
            } else {
                viewModelSuggestionsValue = null;
            }
            long suggestionsVisibleFlags = dirtyFlags & 0x302L;
            // Starts as GONE, so a false or null loading value hides the progress bar; only true
            // sets VISIBLE.
            loadingVisibility = View.GONE;
            if (suggestionsVisibleFlags != 0L) {
                LiveData viewModelSuggestionsVisible;
                if (viewModel != null) {
                    viewModelSuggestionsVisible = viewModel.suggestionsVisible;
                } else {
                    viewModelSuggestionsVisible = null;
                }
                updateLiveDataRegistration(1, viewModelSuggestionsVisible);
                // safeUnbox turns a null Boolean into false, so a missing or unset
                // suggestionsVisible hides the list. For example, a null value gives View.GONE.
                boolean viewModelSuggestionsVisibleValue = safeUnbox(viewModelSuggestionsVisible != null ? (Boolean) viewModelSuggestionsVisible.getValue() : null);
                if (suggestionsVisibleFlags != 0L) {
                    dirtyFlags |= viewModelSuggestionsVisibleValue ? 0x2000L : 0x1000L;
                }
                if (!viewModelSuggestionsVisibleValue) {
                    suggestionsVisibility = View.GONE;
                } else {
                    suggestionsVisibility = View.VISIBLE;
                }
            } else {
                suggestionsVisibility = 0;
            }
            long loadingFlags = dirtyFlags & 0x304L;
            if (loadingFlags != 0L) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(2, viewModelLoading);
                boolean viewModelLoadingValue = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= viewModelLoadingValue ? 0x800L : 0x400L;
                }
                if (viewModelLoadingValue) {
                    loadingVisibility = View.VISIBLE;
                }
            } else {
                // Placeholder; the progress-bar write uses the same mask and is skipped.
                loadingVisibility = 0;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                LiveData viewModelIsSearchValid;
                if (viewModel != null) {
                    viewModelIsSearchValid = viewModel.isSearchValid;
                } else {
                    viewModelIsSearchValid = null;
                }
                updateLiveDataRegistration(3, viewModelIsSearchValid);
                // A null isSearchValid also unboxes to false, which disables the submit button.
                viewModelIsSearchValidValue = safeUnbox(viewModelIsSearchValid != null ? (Boolean) viewModelIsSearchValid.getValue() : null);
            } else {
                viewModelIsSearchValidValue = false;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                LiveData viewModelEmptyState;
                if (viewModel != null) {
                    viewModelEmptyState = viewModel.emptyState;
                } else {
                    viewModelEmptyState = null;
                }
                updateLiveDataRegistration(4, viewModelEmptyState);
                if (viewModelEmptyState != null) {
                    viewModelEmptyStateValue = (EmptyViewModel) viewModelEmptyState.getValue();
                } else {
                    viewModelEmptyStateValue = null;
                }
            } else {
                viewModelEmptyStateValue = null;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                LiveData viewModelErrorMessage;
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.errorMessage;
                } else {
                    viewModelErrorMessage = null;
                }
                updateLiveDataRegistration(5, viewModelErrorMessage);
                if (viewModelErrorMessage != null) {
                    // errorMessage holds a PairingState, which is passed on unchanged to
                    // TripBindingAdapters for the input layout.
                    viewModelErrorMessageValue = (PairingState) viewModelErrorMessage.getValue();
                } else {
                    viewModelErrorMessageValue = null;
                }
            } else {
                viewModelErrorMessageValue = null;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                LiveData<Boolean> viewModelCanConfirm;
                if (viewModel != null) {
                    viewModelCanConfirm = viewModel.canConfirm;
                } else {
                    viewModelCanConfirm = null;
                }
                updateLiveDataRegistration(6, viewModelCanConfirm);
                viewModelCanConfirmValue = safeUnbox(viewModelCanConfirm != null ? viewModelCanConfirm.getValue() : null);
            } else {
                viewModelCanConfirmValue = false;
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                LiveData viewModelSearchQuery;
                if (viewModel != null) {
                    viewModelSearchQuery = viewModel.searchQuery;
                } else {
                    viewModelSearchQuery = null;
                }
                updateLiveDataRegistration(7, viewModelSearchQuery);
                if (viewModelSearchQuery != null) {
                    viewModelSearchQueryValue = (String) viewModelSearchQuery.getValue();
                } else {
                    viewModelSearchQueryValue = null;
                }
            } else {
                viewModelSearchQueryValue = null;
            }
        } else {
            // No bit is set: the defaults below are never written, since every write block is
            // skipped as well.
            viewModelSuggestionsValue = null;
            viewModelEmptyStateValue = null;
            viewModelErrorMessageValue = null;
            viewModelSearchQueryValue = null;
            viewModelIsSearchValidValue = false;
            suggestionsVisibility = 0;
            viewModelCanConfirmValue = false;
            loadingVisibility = 0;
        }
        // Writes the query into the field; this also runs when the query changed through the
        // field's own watcher.
        if ((dirtyFlags & 0x380L) != 0L) {
            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchQueryValue);
        }
        // The text watcher is installed only on a full invalidation (0x200), such as the one from
        // the constructor. It is not reinstalled on each setViewModel, because the listener reads
        // mViewModel at each change.
        if ((dirtyFlags & 0x200L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextWatcher);
        }
        // inputLayout is enabled by canConfirm, while the submit button below follows
        // isSearchValid.
        if ((dirtyFlags & 0x340L) != 0L) {
            this.inputLayout.setEnabled(viewModelCanConfirmValue);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            TripBindingAdapters.setPairingState(this.inputLayout, viewModelErrorMessageValue);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            this.suggestionsList.setVisibility(suggestionsVisibility);
        }
        // A new suggestions list only makes the RecyclerView's current adapter refresh; the list
        // itself is not handed to the adapter here. Nothing happens when the list is null or no
        // adapter is attached.
        if ((dirtyFlags & 0x301L) != 0L) {
            RecyclerView suggestionsList = this.suggestionsList;
            if (viewModelSuggestionsValue != null) {
                RecyclerView.Adapter adapter = suggestionsList.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            this.submitButton.setEnabled(viewModelIsSearchValidValue);
        }
        // The included empty layout gets the whole view model whenever the model is replaced or
        // everything is invalidated. It gets the emptyState value separately, when that slot
        // changes.
        if ((dirtyFlags & 0x300L) != 0L) {
            this.emptyLayout.setTripModel(viewModel);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            this.emptyLayout.setIconModel(viewModelEmptyStateValue);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            this.mboundView5.setVisibility(loadingVisibility);
        }
        // Runs the included layout's pending work after its models were set in this pass.
        executeBindingsOn(emptyLayout);
    }

    /**
     * mapBindings collects 8 views, found by binding tag or view id, into the array that the
     * private constructor casts.
     */
    public PairingInfoSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }
    private PairingInfoSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData slots, 0 to 7; each cast assumes that view type sits at that
        // index in the layout.
        super(bindingComponent, root, 8
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (Button) bindings[1]
            , (Toolbar) bindings[7]
            );
        this.searchInput.setTag(null);
        this.inputLayout.setTag(null);
        this.suggestionsList.setTag(null);
        this.submitButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Links the included binding, so its rebind requests go through this binding.
        this.emptyLayout = (IconLabelBinding) bindings[6];
        if (this.emptyLayout != null) {
            this.emptyLayout.setContainingBinding(this);
        }
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root. invalidateAll comes
        // last, so the first pass binds everything and installs the text watcher.
        root.setTag(com.vip.taxi.R.id.dataBinding, this);
        invalidateAll();
    }
    /**
     * Assigns 0x200, which matches every read mask and the text-watcher block, then invalidates
     * the included layout and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }
    /**
     * Reports pending work if this binding's own flags are set or the included layout has pending
     * work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Raises 0x100 so the next pass re-reads all eight LiveData from the new model and
     * re-registers them; the text watcher is not reinstalled.
     */
    @Override
    public void setViewModel(PairingInfoSelectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8257538);
        requestRebind();
    }

    /**
     * Maps an observed LiveData slot to its handler, in the same order as the registrations in
     * executeBindings. Returning true schedules a rebind; an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return mVMSuggestions((MutableLiveData<List<?>>) object, fieldId);
            case 1 :
                return mVMSuggestionsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return mVMLoading((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return mVMIsSearchValid((MediatorLiveData<Boolean>) object, fieldId);
            case 4 :
                return mVMEmptyState((MutableLiveData<EmptyViewModel>) object, fieldId);
            case 5 :
                return mVMErrorMessage((MutableLiveData<PairingState>) object, fieldId);
            case 6 :
                return mVMCanConfirm((LiveData<Boolean>) object, fieldId);
            case 7 :
                return mVMSearchQuery((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1; any other id returns false.
     */
    private boolean mVMSuggestions(MutableLiveData<List<?>> VMSuggestions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMSuggestionsVisible(MutableLiveData<Boolean> VMSuggestionsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMLoading(MutableLiveData<Boolean> VMLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMIsSearchValid(MediatorLiveData<Boolean> VMIsSearchValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMEmptyState(MutableLiveData<EmptyViewModel> VMEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMErrorMessage(MutableLiveData<PairingState> VMErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean mVMCanConfirm(LiveData<Boolean> VMCanConfirm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is the highest slot bit and forms mask 0x380 with the two global bits. It is raised
     * both by view-model updates and by the field's own text watcher.
     */
    private boolean mVMSearchQuery(MutableLiveData<String> VMSearchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner, so the included layout's LiveData observers share this lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }
}
