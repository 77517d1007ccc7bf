/*
 * Base data binding for the pickup address screen. It keeps final references to the screen's views
 * and a mutable view model field, and leaves setViewModel to PickupAddressBindingImpl. That
 * subclass finds the views in the inflated layout and passes them in through this constructor. It
 * later changes the visibility of several of them from the view model's LiveData.
 */
package app.booking.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.pickupaddress.PickupAddressViewModel;

public abstract class AbstractPickupAddressBinding extends ViewDataBinding {

	/**
	 * Each view field is assigned once by the constructor. PickupAddressBindingImpl sets the
	 * visibility of the two Spaces, both containers, the scroll view, the icon, the progress bar,
	 * summaryView and fullView.
	 */
	public final Space bottomSpace;
	public final FrameLayout bannerContainer;
	public final FrameLayout summaryContainer;
	public final MotionLayout motionLayout;
	public final NestedScrollView fieldsScrollView;
	public final ImageView iconView;
	public final ProgressBar progressBar;
	public final Space topSpace;
	public final ComposeView destinationButton;
	public final ComposeView infoBannerView;
	public final ComposeView summaryView;
	public final ComposeView fieldsView;
	public final ComposeView fullView;
	public final ComposeView toolbarView;

	/**
	 * The subclass reads this on every executeBindings pass; a null value makes every observed
	 * flag read as false.
	 */
	public PickupAddressViewModel viewModel;

	public AbstractPickupAddressBinding(Object bindingComponent, View view, int localFieldCount,
	                                    final Space topSpace, final Space bottomSpace, ComposeView destinationButton,
	                                    final NestedScrollView fieldsScrollView, final FrameLayout bannerContainer,
	                                    final Space endSpace, final FrameLayout summaryContainer,
	                                    final ComposeView summaryView, final ComposeView fieldsView,
	                                    final ComposeView infoBannerView, final MotionLayout motionLayout,
	                                    final ProgressBar progressBar, final ImageView iconView,
	                                    final Space startSpace, final Space suggestionSpace,
	                                    final ComposeView fullView, final ComposeView toolbarView) {

		// localFieldCount sets how many observed values the base ViewDataBinding tracks;
		// PickupAddressBindingImpl passes 7, for local field ids 0-6.
		super(bindingComponent, view, localFieldCount);

		this.topSpace = topSpace;
		this.bottomSpace = bottomSpace;
		this.destinationButton = destinationButton;
		this.fieldsScrollView = fieldsScrollView;
		this.bannerContainer = bannerContainer;
		this.summaryContainer = summaryContainer;
		this.summaryView = summaryView;
		this.fieldsView = fieldsView;
		this.infoBannerView = infoBannerView;
		this.motionLayout = motionLayout;
		this.progressBar = progressBar;
		this.iconView = iconView;
		this.fullView = fullView;
		this.toolbarView = toolbarView;
	}

	/**
	 * An implementation must store the model and request a rebind before the change can reach the
	 * views.
	 */
	public abstract void setViewModel(PickupAddressViewModel viewModel);

}
