/*
 * Binding for a layout with no expressions. The constructor looks up the ComposeView by id and
 * tags the root. Every binding hook is a no-op, so hasPendingBindings always reports false.
 */
package app.booking.bindings;

import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vip.taxi.R;

/**
 * The binding of fragment_offer: its root is the ComposeView that shows the offer sheet; the
 * layout binds no expression.
 */
public class FragmentOfferBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public FragmentOfferBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        composeView = root.findViewById(R.id.composeView);
        // The root's own tag is cleared before setRootTag records this binding on it.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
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
