/*
 * Abstract base shared by the empty-state and generic-error bindings; both constructors pass only
 * the component, root view and local field count on to ViewDataBinding and drop the child views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBindingBase extends ViewDataBinding {
    public EmptyStateBindingBase(Object bindingComponent, View view, int i, ImageView imageView, Space space, TextView textView) {
        super(bindingComponent, view, i);
    }

    public EmptyStateBindingBase(Object bindingComponent, View view, int i, ImageView imageView, Space space, Space space2, TextView textView, TextView textView2) {
        super(bindingComponent, view, i);
    }
}
