package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import profile.ProfileViewModel;

/**
 * The binding of activity_profile: its root holds the profile nav host; the layout binds no
 * expression, so the view model is only kept.
 */
public class ProfileBinding extends ViewDataBinding {
    private ProfileViewModel viewModel;

    public ProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    public ProfileViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
