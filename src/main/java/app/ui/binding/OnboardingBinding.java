package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import onboarding.OnboardingViewModel;

/**
 * The binding of activity_onboarding: its root holds the onboarding nav host; the layout binds no
 * expression, so the view model is only kept.
 */
public class OnboardingBinding extends ViewDataBinding {
    private OnboardingViewModel viewModel;

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    public OnboardingViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(OnboardingViewModel viewModel) {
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
