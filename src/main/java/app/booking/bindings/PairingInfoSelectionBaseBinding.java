/*
 * Holds the views of the pairing-info selection screen that a subclass takes from its binding
 * array, plus the view model that the subclass binds. setViewModel is left to the subclass; the
 * one in this package stores the model in mViewModel, marks it dirty and schedules a rebind.
 */
package app.booking.bindings;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.PairingInfoSelectionViewModel;

public abstract class PairingInfoSelectionBaseBinding extends ViewDataBinding {

    /**
     * Read by the subclass during each binding pass and by its search-text listener on every edit;
     * null leaves the bound values empty or false.
     */
    public PairingInfoSelectionViewModel mViewModel;

    public PairingInfoSelectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText searchInput
        , TextInputLayout inputLayout
        , RecyclerView suggestionsList
        , Button submitButton
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.inputLayout = inputLayout;
        this.suggestionsList = suggestionsList;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    public final TextInputEditText searchInput;
    public final TextInputLayout inputLayout;
    public final RecyclerView suggestionsList;
    public final Button submitButton;
    public final Toolbar toolbar;

    public abstract void setViewModel(PairingInfoSelectionViewModel viewModel);

}
