package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.favourites.BaseFavouritesViewModel;

/**
 * The binding of activity_manage_favourites_flow as ManageFavouritesFlowActivity sees it: its root
 * holds the flow's nav host; setViewModel is left to the layout's binding.
 */
public abstract class ManageFavouritesFlowBindingBase extends ViewDataBinding {
    public abstract BaseFavouritesViewModel getViewModel();

    public abstract void setViewModel(BaseFavouritesViewModel baseFavouritesViewModel);

    public ManageFavouritesFlowBindingBase(Object bindingComponent, View view, int i) {
        super(bindingComponent, view, i);
    }
}
