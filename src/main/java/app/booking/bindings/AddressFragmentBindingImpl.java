/*
 * Drives the address screen's progress bar, content and error frames, bottom spacer and a group of
 * two spaces plus an icon from five LiveData values of an AddressViewModel. Each value owns a
 * local field slot and a dirty bit. onFieldChange and setAddressModel set bits; executeBindings
 * snapshots and clears them, re-reads only the values their masks cover, and writes only the views
 * behind those masks. Reads are chained: suggestion rows are fetched only while isGoogleSource is
 * true, and error is fetched again for the bottom spacer when loaded is false.
 */
package app.booking.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vip.taxi.booking.R;

import java.util.List;

import address.AddressViewModel;

public class AddressFragmentBindingImpl extends AddressFragmentBinding {

    /**
     * Places views that have an id but no binding marker; slots 0 to 7 never appear here and are
     * the views whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_address_fields, 12);
        sViewsWithIds.put(R.id.fragment_address_dynamic_content_container, 13);
        sViewsWithIds.put(R.id.fragment_address_suggestions, 14);
        sViewsWithIds.put(R.id.fragment_address_toolbar, 9);
        sViewsWithIds.put(R.id.fragment_address_top_space, 8);
        sViewsWithIds.put(R.id.fragment_address_start_space, 10);
        sViewsWithIds.put(R.id.fragment_address_end_space, 11);
    }

    public final ProgressBar progress;
    public final FrameLayout contentFrame;
    public final FrameLayout errorFrame;

    // 0x1..0x10: model.loading, model.error, model.loaded, model.isGoogleSource, model.suggestionRows changed,
    // 0x20: model, 0x40: rebind everything
    public long mDirtyFlags = -1L;

    /**
     * Fifteen slots cover the eight tagged views (0 to 7) and the seven ids in sViewsWithIds (8 to
     * 14).
     */
    public AddressFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private AddressFragmentBindingImpl(DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        // The 5 is the number of LiveData slots, the ids 0 to 4 used with
        // updateLiveDataRegistration. Views reach the base parameters by position only; for
        // example slot 13, the view with id fragment_address_dynamic_content_container, becomes
        // scrollView, and slot 9, the toolbar view, becomes dynamicContentCompose.
        super(bindingComponent, root, 5
                , (Space) bindings[6]
                , (Space) bindings[5]
                , (NestedScrollView) bindings[13]
                , (Space) bindings[11]
                , (ComposeView) bindings[12]
                , (ImageView) bindings[7]
                , (Space) bindings[10]
                , (Space) bindings[1]
                , (ComposeView) bindings[14]
                , (ComposeView) bindings[9]
                , (Space) bindings[8]
        );
        // Slots 0 to 7, including the root at slot 0, are exactly the views carrying binding
        // markers in their tags; each tag is cleared once the view has been captured.
        this.topSpace.setTag(null);
        this.endSpace.setTag(null);
        this.icon.setTag(null);
        this.bottomSpace.setTag(null);
        ConstraintLayout oldLookAddressFragment = (ConstraintLayout) bindings[0];
        oldLookAddressFragment.setTag(null);
        this.progress = (ProgressBar) bindings[2];
        this.progress.setTag(null);
        this.contentFrame = (FrameLayout) bindings[3];
        this.contentFrame.setTag(null);
        this.errorFrame = (FrameLayout) bindings[4];
        this.errorFrame.setTag(null);
        root.setTag(com.vip.taxi.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in every mask executeBindings tests (0x61, 0x62, 0x64, 0x66, 0x78), so the
            // next pass re-reads all five values, registers every LiveData slot and writes every
            // view.
            mDirtyFlags = 0x40L;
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
        long flag;
        // Ids 0 to 4 are the slots registered for loading, error, loaded, isGoogleSource and
        // suggestionRows, mapped to bits 0x1 to 0x10; any other id does not belong to this
        // binding.
        switch (localFieldId) {
            case 0: {
                flag = 0x1L;
                break;
            }
            case 1: {
                flag = 0x2L;
                break;
            }
            case 2: {
                flag = 0x4L;
                break;
            }
            case 3: {
                flag = 0x8L;
                break;
            }
            case 4: {
                flag = 0x10L;
                break;
            }
            default:
                return false;
        }
        MutableLiveData liveData = (MutableLiveData) variable;
        // fieldId 0 is the catch-all id reported for a LiveData value change; returning true lets
        // the base class request a rebind, while false leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAddressModel(AddressViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x20 falls in every mask, so a new model, or null, refreshes all views and re-points
            // every LiveData slot at the new model's values on the next pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8257538);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives mid-pass
        // sets a fresh bit and triggers another pass instead of being erased.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every value unboxes to false: the progress bar, the error and content
        // frames and the icon group become GONE, and the bottom spacer becomes VISIBLE.
        AddressViewModel model = mModel;
        int progressVisibility;
        int errorVisibility;
        int contentVisibility;
        LiveData modelError;
        Boolean modelErrorValue;
        boolean modelLoadedValue;
        boolean modelIsGoogleSourceValue;
        // starts as model.error, later also covers model.loaded
        boolean errorOrLoaded;

        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x61 is loading, model or all; bits above 0x40 are only ever set on this local
            // copy, never on mDirtyFlags.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData modelLoading = null;
                if (model != null) {
                    // read model.loading
                    modelLoading = model.loading;
                }
                // Registering slot 0 replaces the LiveData it watched before, so a replaced
                // model's loading value no longer reaches onFieldChange; passing null drops the
                // observer.
                updateLiveDataRegistration(0, modelLoading);

                boolean modelLoadingValue = ViewDataBinding.safeUnbox(
                        modelLoading != null ? (Boolean) modelLoading.getValue() : null);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (modelLoadingValue) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                progressVisibility = modelLoadingValue ? View.VISIBLE : View.GONE;
            } else {
                // The placeholders in these else branches never reach a view, because each
                // setVisibility call below is guarded by the same mask that skipped the read.
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (model != null) {
                    // read model.error
                    modelError = model.error;
                } else {
                    modelError = null;
                }
                updateLiveDataRegistration(1, modelError);

                if (modelError != null) {
                    modelErrorValue = (Boolean) modelError.getValue();
                } else {
                    modelErrorValue = null;
                }
                // errorOrLoaded keeps the unboxed error so the bottom-spacer step can reuse it
                // without another read.
                errorOrLoaded = ViewDataBinding.safeUnbox(modelErrorValue);
                if ((dirtyFlags & 0x62L) != 0) {
                    if (errorOrLoaded) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                errorVisibility = errorOrLoaded ? View.VISIBLE : View.GONE;
            } else {
                errorVisibility = 0;
                errorOrLoaded = false;
                modelError = null;
                modelErrorValue = null;
            }
            // Loaded feeds both the content frame (mask 0x64) and the bottom spacer (mask 0x66,
            // which adds error), so it is read whenever either could change.
            if ((dirtyFlags & 0x66L) != 0) {
                LiveData modelLoaded = null;
                if (model != null) {
                    // read model.loaded
                    modelLoaded = model.loaded;
                }
                updateLiveDataRegistration(2, modelLoaded);

                modelLoadedValue = ViewDataBinding.safeUnbox(
                        modelLoaded != null ? (Boolean) modelLoaded.getValue() : null);
                if ((dirtyFlags & 0x66L) != 0) {
                    if (modelLoadedValue) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        // 0x20000 marks loaded as false; the step after this block uses it to
                        // fetch error for the bottom spacer.
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (modelLoadedValue) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // The 0x64 test matters when only error is dirty: contentVisibility then falls to
                // VISIBLE but is never applied, since the content frame's setter needs 0x64 too.
                // With model dirty, loaded false gives GONE and loaded true gives VISIBLE.
                if ((dirtyFlags & 0x64L) != 0 && !modelLoadedValue) {
                    contentVisibility = View.GONE;
                } else {
                    contentVisibility = View.VISIBLE;
                }
            } else {
                modelLoadedValue = false;
                contentVisibility = 0;
            }
            // The icon group depends on both isGoogleSource and the suggestion rows, so a change
            // to either (0x8 or 0x10) re-reads isGoogleSource first.
            if ((dirtyFlags & 0x78L) != 0) {
                LiveData modelIsGoogleSource = null;
                if (model != null) {
                    // read model.isGoogleSource
                    modelIsGoogleSource = model.isGoogleSource;
                }
                updateLiveDataRegistration(3, modelIsGoogleSource);

                modelIsGoogleSourceValue = ViewDataBinding.safeUnbox(
                        modelIsGoogleSource != null ? (Boolean) modelIsGoogleSource.getValue() : null);
                if ((dirtyFlags & 0x78L) != 0) {
                    if (modelIsGoogleSourceValue) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                modelIsGoogleSourceValue = false;
            }
        } else {
            progressVisibility = 0;
            errorVisibility = 0;
            modelError = null;
            modelLoadedValue = false;
            contentVisibility = 0;
            modelIsGoogleSourceValue = false;
            modelErrorValue = null;
            errorOrLoaded = false;
        }
        // model.loaded is false: model.error decides the bottom space
        if ((dirtyFlags & 0x20000L) != 0) {
            // A pass where only loaded is dirty (0x4) misses mask 0x62 and skips the error block
            // above, so error is fetched here; when that block did run, the same value is simply
            // read again.
            if (model != null) {
                // read model.error
                modelError = model.error;
            }
            updateLiveDataRegistration(1, modelError);

            if (modelError != null) {
                modelErrorValue = (Boolean) modelError.getValue();
            }
            errorOrLoaded = ViewDataBinding.safeUnbox(modelErrorValue);
            if ((dirtyFlags & 0x62L) != 0) {
                if (errorOrLoaded) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        boolean hasSuggestions;
        // 0x10000 is set only when isGoogleSource is true, so slot 4 is registered only then;
        // otherwise slot 4 keeps its previous registration, and a change reported there only
        // re-runs the isGoogleSource check.
        if ((dirtyFlags & 0x10000L) != 0) {
            LiveData modelSuggestionRows = null;
            if (model != null) {
                // read model.suggestionRows
                modelSuggestionRows = model.suggestionRows;
            }
            updateLiveDataRegistration(4, modelSuggestionRows);

            List modelSuggestionRowsValue = null;
            if (modelSuggestionRows != null) {
                modelSuggestionRowsValue = (List) modelSuggestionRows.getValue();
            }
            // A null list counts as empty; for example, three rows give 3 > 0, so hasSuggestions
            // is true.
            hasSuggestions = (modelSuggestionRowsValue != null ? modelSuggestionRowsValue.size() : 0) > 0;
        } else {
            hasSuggestions = false;
        }
        int googleSourceVisibility;
        // The icon group is VISIBLE only when isGoogleSource is true and at least one suggestion
        // row exists. For example, a Google source with an empty list gives GONE, and a non-Google
        // source hides the group without looking at the rows.
        if ((dirtyFlags & 0x78L) != 0) {
            if (!modelIsGoogleSourceValue) {
                hasSuggestions = false;
            }
            if ((dirtyFlags & 0x78L) != 0) {
                if (hasSuggestions) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            googleSourceVisibility = hasSuggestions ? View.VISIBLE : View.GONE;
        } else {
            googleSourceVisibility = 0;
        }
        int bottomSpaceVisibility;
        // errorOrLoaded becomes true when loaded is true and otherwise holds error, so the spacer
        // is VISIBLE only while the screen is neither loaded nor in error. For example, loaded
        // false with a null error gives VISIBLE, and loaded true gives GONE whatever error holds.
        if ((dirtyFlags & 0x66L) != 0) {
            if (modelLoadedValue) {
                errorOrLoaded = true;
            }
            if ((dirtyFlags & 0x66L) != 0) {
                if (errorOrLoaded) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            bottomSpaceVisibility = errorOrLoaded ? View.GONE : View.VISIBLE;
        } else {
            bottomSpaceVisibility = 0;
        }
        // Views are written last, each only when its own mask hit, so an input that did not change
        // never resets a view.
        if ((dirtyFlags & 0x78L) != 0) {
            this.topSpace.setVisibility(googleSourceVisibility);
            this.endSpace.setVisibility(googleSourceVisibility);
            this.icon.setVisibility(googleSourceVisibility);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            this.bottomSpace.setVisibility(bottomSpaceVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.progress.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.contentFrame.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.errorFrame.setVisibility(errorVisibility);
        }
    }
}
