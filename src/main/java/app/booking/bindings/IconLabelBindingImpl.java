/*
 * Binds an icon-with-label layout to two independent sources: the TabStateSource's
 * fourthTabSelected LiveData decides whether the container is shown, and the EmptyViewModel's icon
 * and text fill the image and the label. Each source has its own dirty bits and mask (0xb and
 * 0xc), so a change to one never rewrites the views of the other. fourthTabSelected is observed
 * through local field slot 0, while the icon model's plain fields are read only after setIconModel
 * or invalidateAll.
 */
package app.booking.bindings;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vip.taxi.R;

import app.payment.EmptyViewModel;
import app.payment.TabStateSource;

public class IconLabelBindingImpl extends IconLabelBinding {

    /**
     * The root container is held only here, since the base constructor takes just the icon and the
     * label.
     */
    public final ConstraintLayout container;

    // 0x1: model.fourthTabSelected changed, 0x2: model, 0x4: iconModel, 0x8: rebind everything
    public long mDirtyFlags = -1L;

    public IconLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three tagged slots: container at 0, icon at 1, label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private IconLabelBindingImpl(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // 1 is the single LiveData slot, used for fourthTabSelected.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.icon.setTag(null);
        this.label.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both masks, 0xb and 0xc, so the next pass refreshes the container as
            // well as the icon and label.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves both models unchanged.
        if (8257537 == variableId) {
            setTripModel((TabStateSource) variable);
        } else if (8257538 == variableId) {
            setIconModel((EmptyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0: {
                MutableLiveData fourthTabSelected = (MutableLiveData) variable;
                // Only a whole-value change (fieldId 0) on slot 0 sets 0x1; other field ids and
                // slots return false.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void setTripModel(TabStateSource Model) {
        this.mModel = Model;
        synchronized (this) {
            // 0x2 falls only in mask 0xb, so a new trip model re-reads fourthTabSelected but
            // leaves the icon and label alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8257537);
        super.requestRebind();
    }

    @Override
    public void setIconModel(EmptyViewModel IconModel) {
        this.mIconModel = IconModel;
        synchronized (this) {
            // 0x4 falls only in mask 0xc, so the container's visibility is not recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8257538);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int containerVisibility = 0;
        String iconModelText = null;
        TabStateSource model = mModel;
        final EmptyViewModel iconModel = mIconModel;
        Drawable iconModelIcon = null;

        // A null model, a null LiveData or a null value all unbox to false and hide the container;
        // only true keeps the initial 0, which is View.VISIBLE. For example, a model whose
        // fourthTabSelected holds true leaves the container VISIBLE.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData modelFourthTabSelected = null;
            if (model != null) {
                // read model.fourthTabSelected
                modelFourthTabSelected = model.getFourthTabSelected();
            }
            // Re-registering slot 0 moves the observer to the current model's LiveData and drops
            // the previous one.
            updateLiveDataRegistration(0, modelFourthTabSelected);

            boolean fourthTabSelected = ViewDataBinding.safeUnbox(
                    modelFourthTabSelected != null ? (Boolean) modelFourthTabSelected.getValue() : null);
            if ((dirtyFlags & 0xbL) != 0) {
                if (fourthTabSelected) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (!fourthTabSelected) {
                containerVisibility = View.GONE;
            }
        }
        // With a null iconModel the image is cleared to a null drawable and the label receives
        // null text.
        if ((dirtyFlags & 0xcL) != 0 && iconModel != null) {
            // read iconModel.text
            iconModelText = iconModel.text;
            // read iconModel.icon
            iconModelIcon = iconModel.icon;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.icon.setImageDrawable(iconModelIcon);
            adapters.BindingAdapters.setText(this.label, iconModelText);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.container.setVisibility(containerVisibility);
        }
    }
}
