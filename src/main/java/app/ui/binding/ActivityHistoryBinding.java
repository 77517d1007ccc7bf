package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.history.ApplicationViewModel;

/**
 * The binding of activity_history: its root holds the history nav host (nav_graph_history); the
 * layout binds no expression, so the view model is only kept.
 */
public class ActivityHistoryBinding extends ViewDataBinding {
    private ApplicationViewModel viewModel;

    public ActivityHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    public ApplicationViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ApplicationViewModel viewModel) {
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
