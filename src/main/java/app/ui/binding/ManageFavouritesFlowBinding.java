/*
 * Binds the manage-favourites flow layout by tagging its root and keeping a view model that
 * getViewModel returns. The accessors override ones that the base class declares, and every
 * binding hook is empty.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.favourites.BaseFavouritesViewModel;

import databinding.ManageFavouritesFlowBindingBase;

/**
 * The binding of activity_manage_favourites_flow: its root holds the flow's nav host; the layout
 * binds no expression, so the view model is only kept.
 */
public class ManageFavouritesFlowBinding extends ManageFavouritesFlowBindingBase {
    private BaseFavouritesViewModel viewModel;

    public ManageFavouritesFlowBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields, which matches onFieldChange never having a
        // field to react to.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public BaseFavouritesViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setViewModel(BaseFavouritesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers that no variable id is accepted here; setViewModel is the
        // way in.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }
}
