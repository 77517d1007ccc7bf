/*
 * Abstract binding that holds a layout's ComposeView, handed in by a subclass after it maps its
 * views, and passes the root and local field count up to ViewDataBinding.
 */
package app.booking.bindings;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBaseBinding  extends ViewDataBinding {
    public final ComposeView composeView;
    public ComposeViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

}
