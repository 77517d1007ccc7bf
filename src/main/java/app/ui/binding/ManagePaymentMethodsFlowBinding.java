/*
 * A minimal ViewDataBinding for the manage-payment-methods flow layout. The constructor registers
 * the root, the view model is only stored and returned, and every binding hook does nothing.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payments.injection.ManagePaymentMethodsViewModel;

/**
 * The binding of activity_manage_payment_methods_flow: its root holds the flow's nav host; the
 * layout binds no expression, so the view model is only kept.
 */
public class ManagePaymentMethodsFlowBinding extends ViewDataBinding {
    private ManagePaymentMethodsViewModel viewModel;

    public ManagePaymentMethodsFlowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root's tag is cleared first, and setRootTag then stores this binding on the root
        // view.
        root.setTag(null);
        setRootTag(root);
    }

    public ManagePaymentMethodsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ManagePaymentMethodsViewModel viewModel) {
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
        // Nothing is ever pending, so a request to run pending bindings finds no work.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected void executeBindings() {
    }
}
