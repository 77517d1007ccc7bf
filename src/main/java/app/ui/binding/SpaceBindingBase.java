/*
 * Abstract binding base for a layout built around one Space: subclasses implement setViewModel
 * around the public SpaceViewModel field, and the Space argument is not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import spacing.SpaceViewModel;

public abstract class SpaceBindingBase extends ViewDataBinding {
    public SpaceViewModel mViewModel;

    public abstract void setViewModel(SpaceViewModel spaceViewModel);

    public SpaceBindingBase(Object bindingComponent, View view, int i, Space space) {
        super(bindingComponent, view, i);
    }
}
