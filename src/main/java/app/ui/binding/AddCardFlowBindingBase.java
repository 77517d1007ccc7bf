/*
 * Abstract binding base for a layout with a FragmentContainerView; subclasses store the view model
 * in setViewModel, and getViewModel reads it back from the shared field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.payments.injection.AddCardFlowViewModel;

public abstract class AddCardFlowBindingBase extends ViewDataBinding {
    /** The view model given to setViewModel (the layout binds no expression to it). */
    protected AddCardFlowViewModel mViewModel;

    public abstract void setViewModel(AddCardFlowViewModel addCardFlowViewModel);

    public AddCardFlowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The container view argument is accepted but not kept; only component, root view and field
     * count reach ViewDataBinding.
     */
    public AddCardFlowBindingBase(Object bindingComponent, View view, int i, FragmentContainerView fragmentContainerView) {
        super(bindingComponent, view, i);
    }
}
