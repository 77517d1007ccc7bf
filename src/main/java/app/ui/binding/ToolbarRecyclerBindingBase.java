/*
 * Abstract binding base that keeps the RecyclerView and Toolbar passed to its constructor as
 * public final fields, unlike the other bases here, and holds the UserSettingsViewModel that
 * subclasses assign in setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.UserSettingsViewModel;

public abstract class ToolbarRecyclerBindingBase extends ViewDataBinding {
    public UserSettingsViewModel mViewModel;
    public final RecyclerView userSettingsRecycler;
    public final Toolbar userSettingsToolbar;

    public abstract void setViewModel(UserSettingsViewModel userSettingsViewModel);

    public ToolbarRecyclerBindingBase(Object bindingComponent, View view, int i, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, view, i);
        this.userSettingsRecycler = recyclerView;
        this.userSettingsToolbar = toolbar;
    }
}
