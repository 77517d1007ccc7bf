/*
 * Binding for a layout whose one bound view is a ComposeView; the constructor passes the binding
 * state to ViewDataBinding and keeps that view.
 */
package app.booking.bindings;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeItemBinding extends ViewDataBinding
{
  public final ComposeView composeView;

  public ComposeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
    ComposeView composeView)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }
}
