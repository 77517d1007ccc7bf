/*
 * Binds the confirm-favourite views by hand. The constructor finds the four views and attaches a
 * watcher that writes typed text into the view model's displayName. setViewModel then subscribes
 * each view to its LiveData. Both directions meet on displayName: the observer compares the text
 * before setting it, because setText fires the watcher again and would otherwise write the same
 * value back each time.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.payments.ui.ConfirmFavouriteViewModel;

import com.vip.taxi.R;

/**
 * The binding of fragment_confirm_favourite: the toolbar shows the title, the address its
 * description; the name field shows the display name (only for a custom place) and writes it back
 * as it is typed; the name error shows while isSaveEnabled holds (the name check's error state).
 * The view model's LiveData are followed for the lifecycle owner set before it.
 */
public class FragmentConfirmFavouriteBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView address;
    public final EditText favouritePayExtrasName;
    public final TextView nameError;
    private ConfirmFavouriteViewModel viewModel;

    public FragmentConfirmFavouriteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.fragment_confirm_favourite_toolbar);
        address = root.findViewById(R.id.fragment_confirm_favourite_address);
        favouritePayExtrasName = root.findViewById(R.id.favourite_pay_extras_name);
        nameError = root.findViewById(R.id.fragment_confirm_favourite_name_error);
        root.setTag(null);
        setRootTag(root);
        // The watcher reads the viewModel field when it fires, so text typed before a model is set
        // is not stored anywhere.
        favouritePayExtrasName.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (viewModel != null) viewModel.getDisplayName().setValue(s.toString());
            }
        });
    }

    public ConfirmFavouriteViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ConfirmFavouriteViewModel viewModel) {
        this.viewModel = viewModel;
        LifecycleOwner owner = getLifecycleOwner();
        // The model is stored even when no owner is set, so the watcher still writes to it, but no
        // view is updated from its LiveData.
        if (viewModel == null || owner == null) return;
        viewModel.getTitle().observe(owner, toolbar::setTitle);
        viewModel.getAddressDescription().observe(owner, address::setText);
        viewModel.getNameError().observe(owner, nameError::setText);
        // Boolean.TRUE.equals treats null as false, so a null value hides the view just as false
        // does.
        viewModel.isSaveEnabled().observe(owner, error -> nameError.setVisibility(Boolean.TRUE.equals(error) ? View.VISIBLE : View.GONE));
        viewModel.isNameFieldVisible().observe(owner, visible -> favouritePayExtrasName.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE));
        viewModel.getDisplayName().observe(owner, name -> {
            String text = name == null ? "" : name;
            // Without this check, each observed value would set the text, fire the watcher and
            // post the same name again.
            if (!text.equals(favouritePayExtrasName.getText().toString())) favouritePayExtrasName.setText(text);
        });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No data-binding variables exist here, so every id is refused; the model is reached only
        // through setViewModel.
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
