/*
 * Abstract binding base for a layout with a FragmentContainerView: subclasses store an
 * EditCardFlowViewModel in setViewModel, and getViewModel returns the shared field.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.payments.injection.EditCardFlowViewModel;

public abstract class NavHostBindingBase extends ViewDataBinding {
    /** The view model given to setViewModel (the layout binds no expression to it). */
    protected EditCardFlowViewModel mViewModel;

    public abstract void setViewModel(EditCardFlowViewModel editCardFlowViewModel);

    public EditCardFlowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only component, root view and field count reach ViewDataBinding; the container view is not
     * kept.
     */
    public NavHostBindingBase(Object bindingComponent, View view, int i, FragmentContainerView fragmentContainerView) {
        super(bindingComponent, view, i);
    }
}
