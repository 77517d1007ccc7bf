/*
 * Binds the waiting-confirmation layout: a root ConstraintLayout with one ComposeView, which is
 * handed to AbstractWaitingConfirmationBinding. With no variables and no LiveData, its rebind
 * cycle only sets and clears a single dirty flag.
 */
package app.booking.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vip.taxi.booking.R;

public class WaitingConfirmationBindingImpl extends AbstractWaitingConfirmationBinding {

	/**
	 * Slot 1 of the mapped view array is the compose view found by id, and slot 0 is the root,
	 * which is why the array size below is 2.
	 */
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.fragment_waiting_confirmation_compose_view, 1);
	}

	public long dirtyFlags = -1L;

	public WaitingConfirmationBindingImpl(DataBindingComponent bindingComponent, View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIds));
	}

	private WaitingConfirmationBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
		// 0 observed local fields, so onFieldChange never receives a field to handle.
		super(bindingComponent, view, 0, (ComposeView) objects[1]);
		final ConstraintLayout layoutWaitingConfirmation;
		layoutWaitingConfirmation = (ConstraintLayout) objects[0];
		layoutWaitingConfirmation.setTag(null);
		// Storing the binding on the root under the dataBinding id lets it be looked up from the
		// view later.
		view.setTag(com.vip.taxi.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized(this) {
			// There is nothing to apply, so clearing the flag is the whole pass.
			dirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The constructor calls this, so hasPendingBindings stays true until the first
			// executeBindings.
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	/** The layout declares no variables. */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
