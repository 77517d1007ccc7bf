/*
 * Declares the icon and label handles plus two model slots, a TabStateSource and an
 * EmptyViewModel, on ViewDataBinding; the subclass implements both setters and decides how each
 * model feeds the views.
 */
package app.booking.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.payment.EmptyViewModel;
import app.payment.TabStateSource;

public abstract class IconLabelBinding extends ViewDataBinding
{
  public final ImageView icon;

  public final TextView label;

  public TabStateSource mModel;

  /**
   * Like mModel, writing this field directly schedules no rebind.
   */
  public EmptyViewModel mIconModel;

  public IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
    ImageView icon, TextView label)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setTripModel(TabStateSource Model);

  public abstract void setIconModel(EmptyViewModel IconModel);
}
