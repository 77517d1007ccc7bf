/*
 * Abstract binding holding one ComposeView taken from a subclass's mapped views; it passes the
 * binding component, root and local field count up to ViewDataBinding.
 */
package app.booking.bindings;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewHostBinding extends ViewDataBinding {

    public ComposeViewHostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView composeView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    public final ComposeView composeView;
}
