/*
 * Declares typed handles for eight views of the address layout and a model slot, on top of
 * ViewDataBinding, and leaves the model setter to a subclass. The constructor passes the shared
 * binding state to the base class and stores the views purely by parameter position, so the caller
 * decides which inflated view lands in which field.
 */
package app.booking.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import address.AddressViewModel;

public abstract class AddressFragmentBinding extends ViewDataBinding
{
  public final Space topSpace;

  public final Space endSpace;

  public final NestedScrollView scrollView;

  public final ComposeView fieldsCompose;

  public final ImageView icon;

  public final Space bottomSpace;

  public final ComposeView suggestionsCompose;

  public final ComposeView dynamicContentCompose;

  /**
   * Writing this field directly schedules no rebind; only the subclass's setAddressModel also sets
   * a dirty bit and requests one.
   */
  public AddressViewModel mModel;

  public AddressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
    Space topSpace, Space endSpace, NestedScrollView scrollView, Space startSpace,
    ComposeView fieldsCompose, ImageView icon, Space middleSpace, Space bottomSpace,
    ComposeView suggestionsCompose, ComposeView dynamicContentCompose, Space toolbarSpace)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.topSpace = topSpace;
    this.endSpace = endSpace;
    this.scrollView = scrollView;
    this.fieldsCompose = fieldsCompose;
    this.icon = icon;
    this.bottomSpace = bottomSpace;
    this.suggestionsCompose = suggestionsCompose;
    this.dynamicContentCompose = dynamicContentCompose;
  }

  public abstract void setAddressModel(AddressViewModel Model);
}
