/*
 * Holds a label handle and a PairingInfoSuggestionsItem model slot on ViewDataBinding, leaving the
 * setter to a subclass; the constructor stores the label it receives.
 */
package app.booking.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.PairingInfoSuggestionsItem;

public abstract class ItemLabelBinding extends ViewDataBinding
{
  public final TextView label;

  public PairingInfoSuggestionsItem mModel;

  public ItemLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
    View itemDivider, TextView label)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setModel(PairingInfoSuggestionsItem Model);
}
