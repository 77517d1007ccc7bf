/*
 * Holds typed handles for the booking screen's views, from the map and markers to the buttons and
 * the bottom sheet, on top of ViewDataBinding, and declares setters for a sheet state and a map
 * state that a subclass implements. The constructor passes the shared binding state to the base
 * class and stores each view by parameter position. Two fields are second names for stored views:
 * mapView is the same MapView as map, and container is the same CoordinatorLayout as coordinator.
 */
package app.booking.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.gms.maps.MapView;

import app.booking.callbacks.BookingViewModel;
import menu.MenuViewModel;

public abstract class BookingActivityBinding extends ViewDataBinding
{
  public final ComposeView pickupPin;

  public final FrameLayout pickupMarker;

  public final ConstraintLayout topElements;

  public final FrameLayout menuButtonFrame;

  public final CoordinatorLayout coordinator;

  public final ComposeView destinationMarker;

  public final FrameLayout viaMarkers;

  public final ComposeView backButton;

  public final ComposeView pairingButton;

  public final ComposeView deliveryButton;

  public final ComposeView newBookingButton;

  public final FrameLayout locationButtonFrame;

  public final ComposeView bottomSheetContent;

  public final ConstraintLayout bottomSheet;

  public final LinearLayout bottomSheetAnchors;

  public final MapView map;

  /** The map and the root under the names the booking screen's callbacks use. */
  public final MapView mapView;

  /**
   * Refers to the same object as coordinator, so a change made through either name affects one
   * view.
   */
  public final CoordinatorLayout container;

  public BookingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
    ComposeView pickupPin, FrameLayout pickupMarker, ConstraintLayout topElements,
    FrameLayout menuButtonFrame, Guideline bottomSheetGuideline, CoordinatorLayout coordinator,
    ComposeView destinationMarker, FrameLayout viaMarkers, ComposeView backButton,
    ComposeView pairingButton, FragmentContainerView navigationHost, ComposeView deliveryButton,
    ComposeView newBookingButton, FrameLayout locationButtonFrame, ComposeView bottomSheetContent,
    ConstraintLayout bottomSheet, LinearLayout bottomSheetAnchors, MapView map)
  {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickupPin = pickupPin;
    this.pickupMarker = pickupMarker;
    this.topElements = topElements;
    this.menuButtonFrame = menuButtonFrame;
    this.coordinator = coordinator;
    this.destinationMarker = destinationMarker;
    this.viaMarkers = viaMarkers;
    this.backButton = backButton;
    this.pairingButton = pairingButton;
    this.deliveryButton = deliveryButton;
    this.newBookingButton = newBookingButton;
    this.locationButtonFrame = locationButtonFrame;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheet = bottomSheet;
    this.bottomSheetAnchors = bottomSheetAnchors;
    this.map = map;
    this.mapView = map;
    this.container = coordinator;
  }

  /**
   * Both setters receive their state objects directly; nothing in this class stores them.
   */
  public abstract void setSheetState(BookingViewModel sheetState);

  public abstract void setMapState(MenuViewModel mapState);
}
