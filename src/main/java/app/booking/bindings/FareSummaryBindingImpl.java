/*
 * Shows up to four rows from a DriverVehicleInfo. Each row is shown or hidden by the
 * canShowProperty1000 flag of one PropertyViewModel, and its text view receives that
 * PropertyViewModel's property: driverId feeds rowOne, plate rowTwo, reference rowThree and
 * registrationPlate rowFour. Nothing is observed, so executeBindings reads the model's fields only
 * after setModel or invalidateAll sets a dirty bit. Edits to those fields after a pass reach the
 * views only on the next setModel or invalidateAll.
 */
package app.booking.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.vip.taxi.R;

import app.drivervehicle.DriverVehicleInfo;
import app.payment.PropertyViewModel;

public class FareSummaryBindingImpl extends FareSummaryBinding {

    /**
     * Each text view takes the slot right after the row driven by the same PropertyViewModel
     * (rowThree 1 and referenceText 2, rowOne 3 and driverIdText 4, and so on).
     */
    public final TextView referenceText;
    public final TextView driverIdText;
    public final TextView plateText;
    public final TextView registrationPlateText;

    // 0x1: model changed, 0x2: rebind everything
    public long mDirtyFlags = -1L;

    public FareSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots and no id map: every view in this layout is found through a binding marker,
        // which is why each of their tags is cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private FareSummaryBindingImpl(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // Rows reach the parameters by position: slot 3 becomes rowOne, slot 5 rowTwo, slot 1
        // rowThree, slot 7 rowFour, and the root at slot 0 becomes container.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[7]
                , (ConstraintLayout) bindings[0]
        );
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowThree.setTag(null);
        this.rowFour.setTag(null);
        this.container.setTag(null);
        this.referenceText = (TextView) bindings[2];
        this.referenceText.setTag(null);
        this.driverIdText = (TextView) bindings[4];
        this.driverIdText.setTag(null);
        this.plateText = (TextView) bindings[6];
        this.plateText.setTag(null);
        this.registrationPlateText = (TextView) bindings[8];
        this.registrationPlateText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 and 0x1 together form the single 0x3 mask that executeBindings tests, so either
            // one repaints all eight views.
            mDirtyFlags = 0x2L;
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
        // No LiveData is registered (local field count 0), so model changes come in only through
        // setModel.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false and leaves mModel as it was.
        if (8257538 == variableId) {
            setModel((DriverVehicleInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(DriverVehicleInfo Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8257538);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock lets a setModel during the pass set a fresh
            // bit and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelDriverIdCanShowProperty = false;
        boolean modelRegistrationPlateCanShowProperty = false;
        String modelRegistrationPlateProperty = null;
        int modelPlateVisibility = 0;
        String modelReferenceProperty = null;
        String modelDriverIdProperty = null;
        PropertyViewModel modelPlate = null;
        String modelPlateProperty = null;
        PropertyViewModel modelDriverId = null;
        PropertyViewModel modelReference = null;
        PropertyViewModel modelRegistrationPlate = null;
        int modelRegistrationPlateVisibility = 0;
        int modelDriverIdVisibility = 0;
        boolean modelReferenceCanShowProperty = false;
        boolean modelPlateCanShowProperty = false;
        DriverVehicleInfo model = mModel;
        int modelReferenceVisibility = 0;

        // There is only one mask, so any dirty bit re-reads all four properties and rewrites every
        // row and text together.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.driverId
                modelDriverId = model.driverId;
                // read model.registrationPlate
                modelRegistrationPlate = model.registrationPlate;
                // read model.reference
                modelReference = model.reference;
                // read model.plate
                modelPlate = model.plate;
            }

            // A null model or a null PropertyViewModel leaves property null and the flag false, so
            // that row turns GONE and its text view receives null. For example, a driverId with
            // canShowProperty1000 true and property "A12" makes rowOne VISIBLE and passes "A12" to
            // driverIdText.
            if (modelDriverId != null) {
                // read model.driverId.property
                modelDriverIdProperty = (String) modelDriverId.property;
                // read model.driverId.canShowProperty
                modelDriverIdCanShowProperty = modelDriverId.canShowProperty1000;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelDriverIdCanShowProperty) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // Each property must hold a String or null; any other type throws ClassCastException
            // at these casts.
            if (modelRegistrationPlate != null) {
                // read model.registrationPlate.property
                modelRegistrationPlateProperty = (String) modelRegistrationPlate.property;
                // read model.registrationPlate.canShowProperty
                modelRegistrationPlateCanShowProperty = modelRegistrationPlate.canShowProperty1000;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelRegistrationPlateCanShowProperty) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (modelReference != null) {
                // read model.reference.canShowProperty
                modelReferenceCanShowProperty = modelReference.canShowProperty1000;
                // read model.reference.property
                modelReferenceProperty = (String) modelReference.property;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelReferenceCanShowProperty) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (modelPlate != null) {
                // read model.plate.property
                modelPlateProperty = (String) modelPlate.property;
                // read model.plate.canShowProperty
                modelPlateCanShowProperty = modelPlate.canShowProperty1000;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelPlateCanShowProperty) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Visibility depends only on canShowProperty1000, not on the property, so a shown row
            // can carry null text.
            modelDriverIdVisibility = (modelDriverIdCanShowProperty) ? View.VISIBLE : View.GONE;
            modelRegistrationPlateVisibility = (modelRegistrationPlateCanShowProperty) ? View.VISIBLE : View.GONE;
            modelReferenceVisibility = (modelReferenceCanShowProperty) ? View.VISIBLE : View.GONE;
            modelPlateVisibility = (modelPlateCanShowProperty) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rowOne.setVisibility(modelDriverIdVisibility);
            this.rowTwo.setVisibility(modelPlateVisibility);
            this.rowThree.setVisibility(modelReferenceVisibility);
            this.rowFour.setVisibility(modelRegistrationPlateVisibility);
            // All four texts are written on every pass, including for rows that have just been
            // hidden.
            adapters.BindingAdapters.setText(this.referenceText, modelReferenceProperty);
            adapters.BindingAdapters.setText(this.driverIdText, modelDriverIdProperty);
            adapters.BindingAdapters.setText(this.plateText, modelPlateProperty);
            adapters.BindingAdapters.setText(this.registrationPlateText, modelRegistrationPlateProperty);
        }
    }
}
