/*
 * Declares handles for four LinearLayout rows and their ConstraintLayout container, plus a
 * DriverVehicleInfo model slot, on ViewDataBinding; the subclass supplies setModel and decides how
 * the model fills the rows.
 */
package app.booking.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.drivervehicle.DriverVehicleInfo;

public abstract class FareSummaryBinding extends ViewDataBinding
{
  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final ConstraintLayout container;

  /**
   * Assigning this field directly schedules no rebind; the subclass's setModel does.
   */
  public DriverVehicleInfo mModel;

  public FareSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
    LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour,
    ConstraintLayout container)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.container = container;
  }

  public abstract void setModel(DriverVehicleInfo model);
}
