/*
 * Routes LiveData emissions to one of four targets, chosen by the type set in the constructor.
 * Type 0 renders the booking map from a MapModel event: it configures the activity's GoogleMap,
 * optionally recenters the camera on every known point, then either places cards, markers and
 * routes or calls resetMap. Type 1 refreshes an OfferViewModelImpl's actions, and type 2 shows an
 * ActionDialog built from a dialog event. The default branch hands a UI event to the pickup view
 * model and launches a coroutine. Every branch except type 1 does nothing when the event carries
 * no value.
 */
package app.booking.callbacks;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.belronex.booking.presentation.BookingActivity;
import com.belronex.booking.presentation.pairing.finalization.PairingFinalizationFragment;
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment;
import com.vip.taxi.R;

import app.address4.DomainCoordinates;
import app.dialog.ActionDialog;
import app.di.BaseViewModelFragment2;
import app.di.DialogEvent2;
import app.map.camera.CameraMoveStartedListener;
import app.map.marker.AddressMapMarkerModel;
import app.map.marker.DriverMarkerModel;
import app.map.marker.MapMarker;
import app.map.marker.MapModel;
import app.map.marker.MapSettingsModel;
import app.map.marker.ViaMapMarkerModel;
import app.net.resource.LiveEvent;
import app.net.resource.NullableExtensions;
import app.offer.OfferViewModelImpl;
import pickup.CurrentLocationEventCoroutineKt;
import pickup.PickupViewModel2;
import app.pickupaddress.PickupAddressViewModel;
import app.toolbar.OptionCellModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The type must be paired with the matching target and emitted value, since each branch casts both
 * without checks and a mismatch throws ClassCastException.
 */
public final class StateObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0, 1, 2, or any other value for the pickup-address branch.
     */
    public final int type;
    /**
     * Receiver whose class depends on type: BookingActivity, OfferViewModelImpl,
     * PairingFinalizationFragment or PickupAddressFragment.
     */
    public final Object target;

    public StateObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                BookingActivity bookingActivity = (BookingActivity) this.target;
                LiveEvent liveEvent = (LiveEvent) obj;
                MapModel mapModel = (MapModel) liveEvent.getValue();
                if (mapModel != null) {
                    GoogleMap googleMap = bookingActivity.googleMap;
                    if (googleMap != null) {
                        // Turns off the built-in map toolbar, zoom buttons, my-location button and
                        // compass. It then installs a camera-move-started listener built from the
                        // activity's view model, this map and a MoveCameraToLocation callback on
                        // the activity.
                        googleMap.getUiSettings().setMapToolbarEnabled(false);
                        googleMap.getUiSettings().setZoomControlsEnabled(false);
                        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                        googleMap.getUiSettings().setCompassEnabled(false);
                        googleMap.setOnCameraMoveStartedListener(
                                new CameraMoveStartedListener(
                                        new NotifyMapMoveStartedReference(
                                                bookingActivity.getViewModel()),
                                        googleMap,
                                        new MoveCameraToLocation(bookingActivity)));
                    }
                    // The map field is read and null-checked again before each group of calls.
                    // When it is null every map call is skipped, while the later steps that need
                    // no map, such as applyBottomSheetMargin, still run.
                    GoogleMap googleMap2 = bookingActivity.googleMap;
                    if (googleMap2 != null) {
                        // The style is loaded from the raw resource maps_style and applied again
                        // on each model.
                        googleMap2.setMapStyle(
                                MapStyleOptions.loadRawResourceStyle(
                                        (Context) bookingActivity, R.raw.maps_style));
                    }
                    MapSettingsModel mapSettingsModel = mapModel.getMapSettings();
                    GoogleMap googleMap3 = bookingActivity.googleMap;
                    if (googleMap3 != null) {
                        UiSettings uiSettings = googleMap3.getUiSettings();
                        if (uiSettings != null) {
                            // Gestures follow the model on every emission, so one model can lock
                            // the map and a later one unlock it.
                            uiSettings.setAllGesturesEnabled(mapSettingsModel.gestureEnabled);
                        }
                    }
                    // Exactly one of the activity's two marker click listeners is installed,
                    // replacing whichever one an earlier model set.
                    if (mapSettingsModel.mapMarkersClickable) {
                        GoogleMap googleMap4 = bookingActivity.googleMap;
                        if (googleMap4 != null) {
                            googleMap4.setOnMarkerClickListener(
                                    bookingActivity.pickupMarkerClickListener);
                        }
                    } else {
                        GoogleMap googleMap5 = bookingActivity.googleMap;
                        if (googleMap5 != null) {
                            googleMap5.setOnMarkerClickListener(
                                    bookingActivity.driverMarkerClickListener);
                        }
                    }
                    GoogleMap googleMap6 = bookingActivity.googleMap;
                    if (googleMap6 != null) {
                        // The Maps SDK throws a SecurityException when this is enabled without a
                        // location permission, so the model may only enable it after permission is
                        // granted.
                        googleMap6.setMyLocationEnabled(
                                mapModel.getMapSettings().currentLocationEnabled);
                    }
                    GoogleMap googleMap7 = bookingActivity.googleMap;
                    if (googleMap7 != null) {
                        googleMap7.setIndoorEnabled(
                                mapModel.getMapSettings().isIndoorLevelPickerEnabled);
                    }
                    // Recentering gathers points in a fixed order: the pickup pin, the pickup
                    // marker, the destination marker, each via marker, then the driver marker.
                    // Missing markers and null positions are skipped and duplicates are kept, so
                    // the list can hold anywhere from zero points up.
                    if (mapModel.getMapSettings().shouldRecenter) {
                        ArrayList arrayList = new ArrayList();
                        DomainCoordinates domainCoordinates = mapModel.getPickupPinCoordinates();
                        if (domainCoordinates != null) {
                            arrayList.add(domainCoordinates);
                        }
                        AddressMapMarkerModel addressMapMarkerModel = mapModel.getPickupMarker();
                        if (addressMapMarkerModel != null) {
                            DomainCoordinates pickupPosition = addressMapMarkerModel.getPosition();
                            if (pickupPosition != null) {
                                arrayList.add(pickupPosition);
                            }
                        }
                        AddressMapMarkerModel addressMapMarkerModel2 = mapModel.getDestinationMarker();
                        if (addressMapMarkerModel2 != null) {
                            DomainCoordinates destinationPosition = addressMapMarkerModel2.getPosition();
                            if (destinationPosition != null) {
                                arrayList.add(destinationPosition);
                            }
                        }
                        // A null via list adds nothing; otherwise positions are added in list
                        // order.
                        List<ViaMapMarkerModel> list = mapModel.getViaMarkers();
                        if (list != null) {
                            for (ViaMapMarkerModel viaMapMarkerModel : list) {
                                DomainCoordinates domainCoordinates2 = viaMapMarkerModel.getPosition();
                                if (domainCoordinates2 != null) {
                                    arrayList.add(domainCoordinates2);
                                }
                            }
                        }
                        DriverMarkerModel driverMarkerModel = mapModel.getDriverMarker();
                        if (driverMarkerModel != null) {
                            DomainCoordinates driverPosition = driverMarkerModel.getPosition();
                            if (driverPosition != null) {
                                arrayList.add(driverPosition);
                            }
                        }
                        // Each gathered point is included in the bounds builder, which grows the
                        // box until it covers all of them.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        ArrayList arrayList2 =
                                new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            DomainCoordinates domainCoordinates3 = (DomainCoordinates) it.next();
                            arrayList2.add(
                                    builder.include(
                                            new LatLng(
                                                    domainCoordinates3.getLatitude(),
                                                    domainCoordinates3.getLongitude())));
                        }
                        // An empty list leaves the camera where it is. LatLngBounds.Builder.build
                        // throws when no point was included, so it is reached only with two or
                        // more points.
                        if (!arrayList.isEmpty()) {
                            if (arrayList.size() > 1) {
                                DisplayMetrics displayMetrics =
                                        bookingActivity.getResources().getDisplayMetrics();
                                int heightPixels = displayMetrics.heightPixels;
                                // Bounds padding is 40% of the screen width, truncated to int; on
                                // a 1080-pixel-wide screen it is 1080 * 0.4 = 432.
                                int boundsPadding =
                                        (int)
                                                (((float)
                                                                bookingActivity
                                                                        .getResources()
                                                                        .getDisplayMetrics()
                                                                        .widthPixels)
                                                        * 0.4);
                                // The bounds are fitted only when the padding is below half the
                                // height left between the top content padding and the bottom
                                // sheet, using integer division. For example, a height of 2340,
                                // content padding of 200 and sheet offset of 900 leave 1240, half
                                // is 620, and 432 passes. With a 1400 offset the half is 370, and
                                // the camera and the map padding stay unchanged.
                                if (boundsPadding
                                        < (heightPixels
                                                        - bookingActivity.computeContentPadding()
                                                        - bookingActivity.getBottomSheetOffset())
                                                / 2) {
                                    GoogleMap googleMap8 = bookingActivity.googleMap;
                                    if (googleMap8 != null) {
                                        // Map padding confines the camera to the area between the
                                        // top content and the bottom sheet, so the fitted bounds
                                        // land in the visible part.
                                        googleMap8.setPadding(
                                                0,
                                                bookingActivity.computeContentPadding(),
                                                0,
                                                bookingActivity.getBottomSheetOffset());
                                    }
                                    GoogleMap googleMap9 = bookingActivity.googleMap;
                                    if (googleMap9 != null) {
                                        googleMap9.animateCamera(
                                                CameraUpdateFactory.newLatLngBounds(
                                                        builder.build(), boundsPadding));
                                    }
                                }
                            } else {
                                // A single point gets the same map padding and no bounds fit;
                                // animateCameraTo receives that point and the shouldSetDefaultZoom
                                // flag.
                                GoogleMap googleMap10 = bookingActivity.googleMap;
                                if (googleMap10 != null) {
                                    googleMap10.setPadding(
                                            0,
                                            bookingActivity.computeContentPadding(),
                                            0,
                                            bookingActivity.getBottomSheetOffset());
                                }
                                BookingActivity.animateCameraTo(
                                        bookingActivity,
                                        (DomainCoordinates) arrayList.get(0),
                                        mapModel.getMapSettings().shouldSetDefaultZoom);
                            }
                        }
                    }
                    // Runs for every non-null model, whether or not the map exists or the camera
                    // moved.
                    bookingActivity.applyBottomSheetMargin();
                    BaseViewModelFragment2 activeBookingFragment =
                            bookingActivity.getActiveBookingFragment();
                    // A missing active fragment counts as false and leads to resetMap. Cards,
                    // markers and routes are placed only when the active fragment reports that
                    // progress should show.
                    if (activeBookingFragment == null
                            ? false
                            : activeBookingFragment.getShouldShowProgress()) {
                        DriverMarkerModel driverMarkerModel2 = mapModel.getDriverMarker();
                        // A driver marker whose icon changed triggers resetMap before any card or
                        // marker is set, so the reset never undoes the new items.
                        if (driverMarkerModel2 != null && driverMarkerModel2.getHasIconChanged()) {
                            bookingActivity.resetMap();
                        }
                        bookingActivity.setPickupCard(mapModel.getPickupMarker());
                        bookingActivity.setDestinationCard(mapModel.getDestinationMarker());
                        bookingActivity.showVehicleItems(mapModel.getViaMarkers());
                        DriverMarkerModel driverMarkerModel3 = mapModel.getDriverMarker();
                        // Each driver argument is null when there is no driver marker, and
                        // hasIconChanged is boxed so it can be null too.
                        bookingActivity.moveCarMarker(
                                driverMarkerModel3 == null ? null : driverMarkerModel3.getPosition(),
                                driverMarkerModel3 == null ? null : driverMarkerModel3.getBearing(),
                                driverMarkerModel3 == null ? null : driverMarkerModel3.getIconUrl(),
                                driverMarkerModel3 == null
                                        ? null
                                        : Boolean.valueOf(driverMarkerModel3.getHasIconChanged()));
                        List<Pair<MapMarker, MapMarker>> list2 = mapModel.getRoutes();
                        // Routes are compared by equality with the last drawn list, so an equal
                        // list skips the redraw entirely. A changed list is stored first and
                        // clearCoveragePolygons runs before the pairs are drawn.
                        if (!Intrinsics.areEqual(list2, bookingActivity.driverItems)) {
                            bookingActivity.driverItems = list2;
                            bookingActivity.clearCoveragePolygons();
                            for (Pair<MapMarker, MapMarker> pair : list2) {
                                // When the draw step returns null, that pair is skipped and
                                // routes already drawn for earlier pairs in this list stay on
                                // the map.
                                if (((Boolean)
                                                NullableExtensions.letIfBothNonNull(
                                                        ((MapMarker) pair.getFirst()).getPosition(),
                                                        ((MapMarker) pair.getSecond())
                                                                .getPosition(),
                                                        new DrawRoutePolygon(bookingActivity)))
                                        == null) {
                                    continue;
                                }
                            }
                        }
                    } else {
                        // With no active fragment, or one that shows no progress, resetMap is the
                        // only drawing step for this model.
                        bookingActivity.resetMap();
                    }
                }
                return;
            case 1:
                OfferViewModelImpl offerViewModelImpl = (OfferViewModelImpl) this.target;
                OptionCellModel optionCellModel = (OptionCellModel) obj;
                // Every emission triggers updateActions regardless of its content, but the value
                // must still be an OptionCellModel or null for the cast to pass.
                offerViewModelImpl.updateActions();
                return;
            case 2:
                PairingFinalizationFragment pairingFinalizationFragment =
                        (PairingFinalizationFragment) this.target;
                LiveEvent liveEvent2 = (LiveEvent) obj;
                DialogEvent2 dialogEvent2 = (DialogEvent2) liveEvent2.getValue();
                if (dialogEvent2 != null) {
                    // getContext returns null when the fragment is not attached, and that null is
                    // passed on to the dialog.
                    Context context = pairingFinalizationFragment.getContext();
                    Integer num = dialogEvent2.titleRes;
                    Integer num2 = dialogEvent2.messageRes;
                    Integer num3 = dialogEvent2.buttonRes;
                    Integer num4 = dialogEvent2.secondaryButtonRes;
                    Function0<Unit> positiveAction = dialogEvent2.getPositiveAction();
                    Function0<Unit> auxiliaryAction = dialogEvent2.getAuxiliaryAction();
                    Function0<Unit> onCancel = dialogEvent2.getOnCancel();
                    Function0<Unit> onShown = dialogEvent2.getOnShown();
                    // A new dialog is shown for each non-null event. It receives the event's
                    // title, message, button and secondary-button resource ids with its positive,
                    // auxiliary, cancel and shown callbacks, and every String argument is null, so
                    // only resource ids supply text.
                    new ActionDialog(
                                    context,
                                    (String) null,
                                    num,
                                    (String) null,
                                    num2,
                                    null,
                                    num3,
                                    positiveAction,
                                    (String) null,
                                    num4,
                                    auxiliaryAction,
                                    (Function0) null,
                                    onCancel,
                                    onShown)
                            .show();
                }
                return;
            default:
                PickupAddressFragment pickupAddressFragment = (PickupAddressFragment) this.target;
                LiveEvent liveEvent3 = (LiveEvent) obj;
                UiEvent uiEvent = (UiEvent) liveEvent3.getValue();
                if (uiEvent != null) {
                    PickupAddressViewModel pickupAddressViewModel =
                            (PickupAddressViewModel) pickupAddressFragment.getViewModel();
                    // A null view model here, or a null pickup view model below, throws
                    // NullPointerException at once rather than later.
                    Objects.requireNonNull(pickupAddressViewModel);
                    // Only the mode whose ordinal is 0, the first declared constant, handles the
                    // event; every other mode ignores it.
                    if (pickupAddressViewModel.getMode().ordinal() == 0) {
                        PickupViewModel2 pickupViewModel2 = pickupAddressViewModel.getPickupViewModel();
                        Objects.requireNonNull(pickupViewModel2);
                        // The event is stored before the coroutine is launched, so the coroutine
                        // sees it.
                        pickupViewModel2.setAccountType(uiEvent);
                        // The coroutine runs in the view model's scope, which is cancelled when
                        // the view model is cleared. Dispatchers.Main posts it to the main thread,
                        // so it runs after this call returns rather than inside it.
                        BuildersKt.launch(
                                ViewModelKt.getViewModelScope(pickupViewModel2),
                                Dispatchers.getMain(),
                                CoroutineStart.DEFAULT,
                                (scope, continuation) ->
                                        CurrentLocationEventCoroutineKt.CurrentLocationEventCoroutine(
                                                uiEvent, pickupViewModel2, continuation));
                    }
                }
        }
    }
}
