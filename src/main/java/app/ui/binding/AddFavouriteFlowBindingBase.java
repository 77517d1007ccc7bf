/*
 * Abstract binding base for a layout with a FragmentContainerView that declares, but does not
 * implement, a getter and setter for a BaseFavouritesViewModel; it keeps no fields and does not
 * store the container view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.favourites.BaseFavouritesViewModel;

public abstract class AddFavouriteFlowBindingBase extends ViewDataBinding {
    public abstract BaseFavouritesViewModel getViewModel();

    public abstract void setViewModel(BaseFavouritesViewModel baseFavouritesViewModel);

    public AddFavouriteFlowBindingBase(Object bindingComponent, View view, int i, FragmentContainerView fragmentContainerView) {
        super(bindingComponent, view, i);
    }
}
