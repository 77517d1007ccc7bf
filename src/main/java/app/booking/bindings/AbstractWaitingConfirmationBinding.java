/*
 * Holds the single ComposeView of the waiting-confirmation layout; WaitingConfirmationBindingImpl
 * finds that view and forwards it with 0 observed fields.
 */
package app.booking.bindings;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractWaitingConfirmationBinding extends ViewDataBinding {

	public final ComposeView composeView;

	public AbstractWaitingConfirmationBinding(Object bindingComponent, View view, int localFieldCount,
	                                          final ComposeView composeView) {
		super(bindingComponent, view, localFieldCount);
		this.composeView = composeView;
	}

}
