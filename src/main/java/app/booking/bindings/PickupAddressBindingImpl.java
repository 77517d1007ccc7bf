/*
 * Each LiveData the binding observes is registered under a local field id from 0 to 6. A change to
 * one of them reaches onFieldChange, which sets the matching bit in dirtyFlags, and the rebind
 * that follows runs executeBindings. That method takes and clears the flags under the lock and
 * reads only the values whose bits overlap some view's mask. It also adds higher bits to its copy
 * of the flags to record which later reads a branch needs. setViewModel and invalidateAll set bits
 * 7 and 8, which lie in every mask, so either one recomputes all nine visibilities.
 */
package app.booking.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vip.taxi.booking.R;

import java.util.List;

import address.AddressViewModel;
import app.pickupaddress.PickupAddressViewModel;

/**
 * Derives the pickup address views' visibility from seven LiveData values read from the view model
 * and its bookingManager. The three flags named originalBooking, suggestionsFlag and draftBooking
 * are bookingManager's search tabs (AddressViewModel.fetchAddressSuggestions): loading (tab 2),
 * error (tab 1) and empty list (tab 3).
 */
public class PickupAddressBindingImpl extends AbstractPickupAddressBinding {

	/**
	 * Layout ids fill slots 10-16 of the array mapBindings returns. Slots 0-9 come from views
	 * found through their binding tags, which the constructor clears afterwards.
	 */
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.fragment_pickup_address_toolbar, 10);
		viewIds.put(R.id.fragment_pickup_address_info_banner, 11);
		viewIds.put(R.id.fragment_pickup_address_destination_button, 12);
		viewIds.put(R.id.fragment_pickup_address_fields, 13);
		viewIds.put(R.id.fragment_pickup_address_start_space, 14);
		viewIds.put(R.id.fragment_pickup_address_end_space, 15);
		viewIds.put(R.id.fragment_pickup_address_suggestion_space, 16);
	}

	// Bits 0-6 mark the observed LiveData fields, bit 7 the view model and bit 8 a full rebind.
	public long dirtyFlags = -1L;

	public PickupAddressBindingImpl(DataBindingComponent bindingComponent, View view) {
		// 17 is the array length, covering every slot index used in viewIds and in the casts of
		// the private constructor.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, viewIds));
	}

	private PickupAddressBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
		// Passes 7 observed fields, matching the cases of onFieldChange. The casts put array slots
		// into the base constructor's parameter order; for example, slot 8 becomes topSpace and
		// slot 7 becomes bottomSpace.
		super(bindingComponent, view, 7, (Space) objects[8], (Space) objects[7], (ComposeView) objects[12],
				(NestedScrollView) objects[1], (FrameLayout) objects[6], (Space) objects[15],
				(FrameLayout) objects[5], (ComposeView) objects[2], (ComposeView) objects[13],
				(ComposeView) objects[11], (MotionLayout) objects[0], (ProgressBar) objects[4],
				(ImageView) objects[9], (Space) objects[14], (Space) objects[16], (ComposeView) objects[3],
				(ComposeView) objects[10]);
		bottomSpace.setTag(null);
		fieldsScrollView.setTag(null);
		bannerContainer.setTag(null);
		summaryContainer.setTag(null);
		summaryView.setTag(null);
		motionLayout.setTag(null);
		progressBar.setTag(null);
		iconView.setTag(null);
		fullView.setTag(null);
		topSpace.setTag(null);
		// Storing the binding under the dataBinding tag on the root lets it be found again from
		// that view.
		view.setTag(com.vip.taxi.R.id.dataBinding, this);
		// Replaces the initial -1 with the full-rebind bit, so the first pass evaluates every
		// branch.
		invalidateAll();
	}

	/**
	 * A fieldId of 0 means the LiveData value changed: the helper sets bit 0x1 for the third-tab
	 * flag and returns true, which lets ViewDataBinding schedule a rebind. Any other fieldId
	 * returns false and leaves the flags alone.
	 */
	private final boolean onChangeViewModelBookingManagerOriginalBooking(final MutableLiveData data, int bindingFlag) {
		if (bindingFlag == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x2 tracks isGoogleSource. It feeds the spaces and icon, and it decides whether the
	 * suggestion rows are read at all.
	 */
	private final boolean onChangeViewModelBookingManagerIsGoogleSource(final MutableLiveData data, int bindingFlag) {
		if (bindingFlag == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x4 tracks the pickup mode, which is in the mask of every view except summaryView and
	 * fullView.
	 */
	private final boolean onChangeViewModelModeData(final MutableLiveData data, int bindingFlag) {
		if (bindingFlag == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x8 tracks the suggestion rows list, which is only counted for the spaces and icon.
	 */
	private final boolean onChangeViewModelBookingManagerSuggestionRows(final MutableLiveData data, int bindingFlag) {
		if (bindingFlag == 0) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x10 tracks the content layout, which needs no bookingManager; this is why 0x1ef leaves
	 * the bit out.
	 */
	private final boolean onChangeViewModelContentLayoutData(final MutableLiveData data, int bindingFlag) {
		if (bindingFlag == 0) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x20 tracks the second-tab flag behind suggestionsFlag, which is used for the scroll
	 * view and the summary container.
	 */
	private final boolean onChangeViewModelBookingManagerSuggestionsFlag(final MutableLiveData data, int bindingFlag) {
		if (bindingFlag == 0) {
			synchronized(this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x40 tracks the fourth-tab flag behind draftBooking, which is used for the scroll view
	 * and the banner.
	 */
	private final boolean onChangeViewModelBookingManagerDraftBooking(final MutableLiveData data, int bindingFlag) {
		if (bindingFlag == 0) {
			synchronized(this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Each view depends on a mask of dirty bits: 0x185 for progressBar, 0x18e for the Spaces and
	 * iconView, 0x1e4 for fieldsScrollView, 0x1a4 for summaryContainer, 0x1c4 for bannerContainer
	 * and 0x190 for summaryView and fullView. A setter runs only when its mask overlaps the flags,
	 * so the zero defaults given in skipped branches never reach a view.
	 */
	@Override
	public void executeBindings() {
		// Outside ADDRESS mode the progress bar, summary container, spaces, icon and banner are
		// hidden while the scroll view shows; summaryView and fullView ignore the mode.
		PickupAddressViewModel.PickupMode addressMode = PickupAddressViewModel.PickupMode.ADDRESS;
		long flags;
		synchronized(this) {
			// Reading and clearing in one lock means a change that arrives during this pass sets
			// fresh bits and asks for another rebind instead of being lost.
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}
		PickupAddressViewModel model = viewModel;
		// The values 8 and 0 used below are View.GONE and View.VISIBLE.
		int gone = 8;
		long draftBookingShownFlag = 16777216L;
		List suggestionRows = null;
		AddressViewModel bookingManager;
		boolean originalBooking;
		boolean googleSource;
		boolean suggestionsFlag;
		LiveData draftBookingData;
		Boolean draftBookingValue;
		boolean draftBooking;
		int fullVisibility;
		int summaryVisibility;
		// If no bit from 0 to 8 is set, as in a pass with nothing dirty, nothing is read and no
		// view is touched.
		if ((0x1ffL & flags) != 0L) {
			// A content-layout change alone skips fetching bookingManager. A null view model
			// leaves bookingManager null, so each tab flag below reads as false.
			if ((flags & 0x1efL) != 0L) {
				if (model != null) {
					bookingManager = model.getBookingManager();
				} else {
					bookingManager = null;
				}
				// originalBooking feeds only the progress bar. Bit 16 records that it is true and
				// later triggers the mode read; bit 15 records false.
				long originalBookingMask = flags & 0x185L;
				if (originalBookingMask != 0L) {
					LiveData originalBookingData;
					if (bookingManager != null) {
						originalBookingData = bookingManager.getThirdTabSelected();
					} else {
						originalBookingData = null;
					}
					// Registering under field 0 routes later changes to onFieldChange case 0;
					// safeUnbox turns a null Boolean into false.
					updateLiveDataRegistration(0, originalBookingData);
					originalBooking = ViewDataBinding.safeUnbox(
							originalBookingData != null ? (Boolean) originalBookingData.getValue() : null);
					if (originalBookingMask != 0L) {
						flags |= originalBooking ? 65536L : 32768L;
					}
				} else {
					originalBooking = false;
				}
				// When googleSource is true, bit 32 enables the suggestion rows read below; bit 31
				// records false.
				long googleSourceMask = flags & 0x18eL;
				if (googleSourceMask != 0L) {
					LiveData googleSourceData;
					if (bookingManager != null) {
						googleSourceData = bookingManager.isGoogleSource();
					} else {
						googleSourceData = null;
					}
					updateLiveDataRegistration(1, googleSourceData);
					googleSource = ViewDataBinding.safeUnbox(
							googleSourceData != null ? (Boolean) googleSourceData.getValue() : null);
					if (googleSourceMask != 0L) {
						if (googleSource) {
							flags |= 0x100000000L;
						} else {
							flags |= 0x80000000L;
						}
					}
				} else {
					googleSource = false;
				}
				// Bit 11, set when the second-tab flag is false, makes the pass fetch draftBooking
				// further down, because suggestionsOrDraft then depends on it.
				long suggestionsFlagMask = flags & 0x1e4L;
				if (suggestionsFlagMask != 0L) {
					LiveData suggestionsFlagData;
					if (bookingManager != null) {
						suggestionsFlagData = bookingManager.getSecondTabSelected();
					} else {
						suggestionsFlagData = null;
					}
					updateLiveDataRegistration(5, suggestionsFlagData);
					suggestionsFlag = ViewDataBinding.safeUnbox(
							suggestionsFlagData != null ? (Boolean) suggestionsFlagData.getValue() : null);
					if (suggestionsFlagMask != 0L) {
						if (suggestionsFlag) {
							flags |= 0x1000L;
						} else {
							flags |= 0x800L;
						}
					}
					// Bit 30 marks a true flag while the summary container is dirty, and it is one
					// of the two bits that trigger the mode read.
					if ((flags & 0x1a4L) != 0L) {
						flags |= suggestionsFlag ? 1073741824L : 536870912L;
					}
				} else {
					suggestionsFlag = false;
				}
				// Bits 24 and 23 record a true or false fourth-tab flag, for the banner and the
				// scroll view.
				long draftBookingMask = flags & 0x1c4L;
				if (draftBookingMask != 0L) {
					if (bookingManager != null) {
						draftBookingData = bookingManager.getFourthTabSelected();
					} else {
						draftBookingData = null;
					}
					updateLiveDataRegistration(6, draftBookingData);
					if (draftBookingData != null) {
						draftBookingValue = (Boolean) draftBookingData.getValue();
					} else {
						draftBookingValue = null;
					}
					draftBooking = ViewDataBinding.safeUnbox(draftBookingValue);
					if (draftBookingMask != 0L) {
						if (draftBooking) {
							flags |= 0x1000000L;
						} else {
							flags |= 0x800000L;
						}
					}
				} else {
					draftBookingData = null;
					draftBookingValue = null;
					draftBooking = false;
				}
			} else {
				bookingManager = null;
				originalBooking = false;
				googleSource = false;
				suggestionsFlag = false;
				draftBookingData = null;
				draftBookingValue = null;
				draftBooking = false;
			}
			// A FULL layout shows fullView and a SUMMARY layout shows summaryView. Null or any
			// other value hides both.
			long contentLayoutMask = flags & 0x190L;
			if (contentLayoutMask != 0L) {
				LiveData contentLayoutData;
				if (model != null) {
					contentLayoutData = model.getContentLayoutData();
				} else {
					contentLayoutData = null;
				}
				updateLiveDataRegistration(4, contentLayoutData);
				PickupAddressViewModel.ContentLayout contentLayout;
				if (contentLayoutData != null) {
					contentLayout = (PickupAddressViewModel.ContentLayout) contentLayoutData.getValue();
				} else {
					contentLayout = null;
				}
				boolean isFull = contentLayout == PickupAddressViewModel.ContentLayout.FULL;
				boolean isSummary = contentLayout == PickupAddressViewModel.ContentLayout.SUMMARY;
				if (contentLayoutMask != 0L) {
					flags |= isFull ? 17179869184L : 8589934592L;
				}
				if ((flags & 0x190L) != 0L) {
					flags |= isSummary ? 268435456L : 134217728L;
				}
				fullVisibility = isFull ? 0 : 8;
				summaryVisibility = isSummary ? 0 : 8;
			} else {
				// These zeros are never applied, because the summaryView and fullView setter
				// checks the same 0x190 mask.
				fullVisibility = 0;
				summaryVisibility = 0;
			}
		} else {
			bookingManager = null;
			draftBookingData = null;
			draftBookingValue = null;
			summaryVisibility = 0;
			fullVisibility = 0;
			originalBooking = false;
			googleSource = false;
			suggestionsFlag = false;
			draftBooking = false;
		}
		PickupAddressViewModel.PickupMode mode;
		boolean isAddressMode;
		LiveData modeData;
		// The mode is read only for bit 16 or bit 30. Without one of them, the progress bar and
		// summary container are hidden whatever the mode is.
		if ((0x40010000L & flags) != 0L) {
			if (model != null) {
				modeData = model.getModeData();
			} else {
				modeData = null;
			}
			updateLiveDataRegistration(2, modeData);
			if (modeData != null) {
				mode = (PickupAddressViewModel.PickupMode) modeData.getValue();
			} else {
				mode = null;
			}
			// A null mode, from a null view model or an unset value, counts as not ADDRESS.
			isAddressMode = mode == addressMode;
		} else {
			modeData = null;
			mode = null;
			isAddressMode = false;
		}
		boolean hasSuggestions;
		// Rows are counted only when googleSource was true: a list of size 1 or more gives true,
		// and a null or empty list gives false.
		if ((flags & 0x100000000L) != 0L) {
			LiveData suggestionRowsData;
			if (bookingManager != null) {
				suggestionRowsData = bookingManager.getSuggestionRows();
			} else {
				suggestionRowsData = null;
			}
			updateLiveDataRegistration(3, suggestionRowsData);
			if (suggestionRowsData != null) {
				suggestionRows = (List) suggestionRowsData.getValue();
			}
			hasSuggestions = (suggestionRows != null ? suggestionRows.size() : 0) > 0;
		} else {
			hasSuggestions = false;
		}
		// If only bit 0x20 changed and the second-tab flag is false, the block above skipped the
		// fourth-tab read, yet suggestionsOrDraft still needs it. This fetches it, falling back to
		// any value read above when the LiveData is null.
		if ((flags & 0x800L) != 0L) {
			if (bookingManager != null) {
				draftBookingData = bookingManager.getFourthTabSelected();
			}
			updateLiveDataRegistration(6, draftBookingData);
			draftBooking = ViewDataBinding.safeUnbox(
					draftBookingData != null ? (Boolean) draftBookingData.getValue() : draftBookingValue);
			if ((flags & 0x1c4L) != 0L) {
				flags |= !draftBooking ? 8388608L : draftBookingShownFlag;
			}
		}
		// suggestionsOrDraft is true when either the second-tab or the fourth-tab flag is true;
		// bit 14 then asks for the mode read used by the scroll view.
		long fieldsMask = flags & 0x1e4L;
		boolean suggestionsOrDraft;
		if (fieldsMask != 0L) {
			if (suggestionsFlag) {
				suggestionsOrDraft = true;
			} else {
				suggestionsOrDraft = draftBooking;
			}
			if (fieldsMask != 0L) {
				flags |= suggestionsOrDraft ? 16384L : 8192L;
			}
		} else {
			suggestionsOrDraft = false;
		}
		// The progress bar shows only for a true third-tab flag in ADDRESS mode. For example, a
		// true flag with a null mode gives 8.
		long progressMask = flags & 0x185L;
		int progressVisibility;
		if (progressMask != 0L) {
			boolean showProgress = originalBooking ? isAddressMode : false;
			if (progressMask != 0L) {
				flags |= showProgress ? 68719476736L : 34359738368L;
			}
			progressVisibility = showProgress ? 0 : 8;
		} else {
			progressVisibility = 0;
		}
		// The summary container shows only when the second-tab flag is true and the mode is
		// ADDRESS.
		long summaryContainerMask = flags & 0x1a4L;
		int summaryContainerVisibility;
		if (summaryContainerMask != 0L) {
			boolean showSummaryContainer = suggestionsFlag ? isAddressMode : false;
			if (summaryContainerMask != 0L) {
				flags |= showSummaryContainer ? 1024L : 512L;
			}
			summaryContainerVisibility = showSummaryContainer ? 0 : 8;
		} else {
			summaryContainerVisibility = 0;
		}
		// hasSuggestions can stay true only if googleSource is true; bit 20 then asks for the
		// second mode read.
		long spacesMask = flags & 0x18eL;
		if (spacesMask != 0L) {
			if (!googleSource) {
				hasSuggestions = false;
			}
			if (spacesMask != 0L) {
				flags |= hasSuggestions ? 1048576L : 524288L;
			}
		} else {
			hasSuggestions = false;
		}
		// Second mode read, driven by bit 24 (fourth tab true), bit 20 (hasSuggestions) or bit 14
		// (suggestionsOrDraft). If the mode LiveData is null, it keeps the mode from the first
		// read.
		if ((0x1104000L & flags) != 0L) {
			if (model != null) {
				modeData = model.getModeData();
			}
			updateLiveDataRegistration(2, modeData);
			isAddressMode = (modeData != null
					? (PickupAddressViewModel.PickupMode) modeData.getValue() : mode) == addressMode;
		}
		// The scroll view is hidden when suggestionsOrDraft is true in ADDRESS mode. For example,
		// second tab false, fourth tab true and mode ADDRESS give 8; any other mode gives 0.
		long scrollMask = flags & 0x1e4L;
		int scrollVisibility;
		if (scrollMask != 0L) {
			boolean hideScroll = suggestionsOrDraft ? isAddressMode : false;
			if (scrollMask != 0L) {
				flags |= hideScroll ? 67108864L : 33554432L;
			}
			scrollVisibility = hideScroll ? 8 : 0;
		} else {
			scrollVisibility = 0;
		}
		// Both Spaces and iconView are visible only when googleSource is true, the row list is
		// non-empty and the mode is ADDRESS.
		long spacesVisibilityMask = flags & 0x18eL;
		int spacesVisibility;
		if (spacesVisibilityMask != 0L) {
			boolean showSpaces = hasSuggestions ? isAddressMode : false;
			if (spacesVisibilityMask != 0L) {
				flags |= showSpaces ? 262144L : 131072L;
			}
			spacesVisibility = showSpaces ? 0 : 8;
		} else {
			spacesVisibility = 0;
		}
		// This step overwrites isAddressMode with false when draftBooking is false, so it has to
		// come after the scroll and spaces steps, which need the unchanged value. The banner shows
		// only for a true fourth-tab flag in ADDRESS mode.
		long bannerMask = flags & 0x1c4L;
		int bannerVisibility;
		if (bannerMask != 0L) {
			if (!draftBooking) {
				isAddressMode = false;
			}
			if (bannerMask != 0L) {
				flags |= isAddressMode ? 4194304L : 2097152L;
			}
			bannerVisibility = isAddressMode ? 0 : gone;
		} else {
			bannerVisibility = 0;
		}
		// Each setter checks the mask its value was computed under, so a view changes only when
		// one of its inputs, the view model or a full rebind is dirty.
		if ((flags & 0x18eL) != 0L) {
			this.topSpace.setVisibility(spacesVisibility);
			this.bottomSpace.setVisibility(spacesVisibility);
			this.iconView.setVisibility(spacesVisibility);
		}
		if ((flags & 0x1e4L) != 0L) {
			this.fieldsScrollView.setVisibility(scrollVisibility);
		}
		if ((0x1c4L & flags) != 0L) {
			this.bannerContainer.setVisibility(bannerVisibility);
		}
		if ((0x1a4L & flags) != 0L) {
			this.summaryContainer.setVisibility(summaryContainerVisibility);
		}
		if ((0x190L & flags) != 0L) {
			this.summaryView.setVisibility(summaryVisibility);
			this.fullView.setVisibility(fullVisibility);
		}
		if ((flags & 0x185L) != 0L) {
			this.progressBar.setVisibility(progressVisibility);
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
			// Bit 8 lies in every mask, so the next pass sets all nine visibilities. Assigning
			// rather than OR-ing drops pending field bits, which that pass covers anyway.
			dirtyFlags = 256L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Routes by the local field id passed to updateLiveDataRegistration; an id outside 0-6
		// returns false.
		switch(localFieldId) {
			case 0 :
				return onChangeViewModelBookingManagerOriginalBooking((MutableLiveData) object, fieldId);
			case 1 :
				return onChangeViewModelBookingManagerIsGoogleSource((MutableLiveData) object, fieldId);
			case 2 :
				return onChangeViewModelModeData((MutableLiveData) object, fieldId);
			case 3 :
				return onChangeViewModelBookingManagerSuggestionRows((MutableLiveData) object, fieldId);
			case 4 :
				return onChangeViewModelContentLayoutData((MutableLiveData) object, fieldId);
			case 5 :
				return onChangeViewModelBookingManagerSuggestionsFlag((MutableLiveData) object, fieldId);
			case 6 :
				return onChangeViewModelBookingManagerDraftBooking((MutableLiveData) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The layout's only variable is the view model, under the id setViewModel notifies.
		if (variableId == 8257538) {
			setViewModel((PickupAddressViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(PickupAddressViewModel viewModel) {
		// Bit 0x80 lies in every mask, so the next pass reads from the new model. A null model
		// shows only fieldsScrollView and hides the other eight views.
		this.viewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(8257538);
		requestRebind();
	}

}
