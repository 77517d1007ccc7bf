/*
 * Turns inflated booking-screen views into their binding objects, using a fixed table of sixteen
 * layouts. A caller first gets a layout resource id, either directly or from a view's tag string
 * via getLayoutId. It then passes that id to getDataBinder, which turns it into a small local id
 * through INTERNAL_LAYOUT_ID_LOOKUP. Next it checks that the view's tag matches the expected tag
 * for that layout, and builds the matching binding class. The lookup tables are static and filled
 * once when the classes load; the tag strings must match exactly across LayoutTagIds, the switch
 * cases and the inflated views.
 */
package com.belronex.booking;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vip.taxi.booking.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bindings.AssigningDriverBindingImpl;
import app.booking.bindings.AddressFragmentBindingImpl;
import app.booking.bindings.BookingActivityBindingImpl;
import app.booking.bindings.BookingDetailsBinding;
import bindings.Event;
import app.booking.bindings.FareSummaryBindingImpl;
import app.booking.bindings.IconLabelBindingImpl;
import bindings.ImageLoader;
import bindings.InfoSuggestionsBindingImpl;
import bindings.OfferBindingImpl;
import bindings.PairingCodeValidationBindingImpl;
import app.booking.bindings.PairingInfoSelectionBinding;
import app.booking.bindings.PaymentAuthorizationConfirmationBinding;
import app.booking.bindings.PendingElnoViaBindingImpl;
import app.booking.bindings.PickupAddressBindingImpl;
import app.booking.bindings.WaitingConfirmationBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids run from 1 to 16 and start at 1 because SparseIntArray.get returns 0 for a missing
     * key, so 0 can only mean "layout not handled here"; a new layout needs the next unused
     * positive number.
     */
    private static final int LAYOUT_ACTIVITYBOOKING = 1;
    private static final int LAYOUT_FRAGMENTADDRESS = 2;
    private static final int LAYOUT_FRAGMENTASSIGNINGDRIVER = 3;
    private static final int LAYOUT_FRAGMENTDRIVERDETAILS = 4;
    private static final int LAYOUT_FRAGMENTDRIVERNOTFOUND = 5;
    private static final int LAYOUT_FRAGMENTOFFER = 6;
    private static final int LAYOUT_FRAGMENTPAIRINGCODEVALIDATION = 7;
    private static final int LAYOUT_FRAGMENTPAIRINGFINALIZATION = 8;
    private static final int LAYOUT_FRAGMENTPAIRINGINFOSELECTION = 9;
    private static final int LAYOUT_FRAGMENTPAYMENTAUTHORIZATIONCONFIRMATION = 10;
    private static final int LAYOUT_FRAGMENTPENDINGRIDETRACKING = 11;
    private static final int LAYOUT_FRAGMENTPICKUPADDRESS = 12;
    private static final int LAYOUT_FRAGMENTWAITINGCONFIRMATION = 13;
    private static final int LAYOUT_LAYOUTDRIVERVEHICLEINFOBOOKING = 14;
    private static final int LAYOUT_LAYOUTEMPTY = 15;
    private static final int LAYOUT_LISTITEMPAIRINGINFOSUGGESTIONS = 16;
    /**
     * Maps an R.layout resource id (the key) to one of the local ids above; the capacity of 16
     * equals the number of entries put in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

    static {
        // Every layout listed here needs a matching case in the single-view getDataBinder switch
        // and a tag entry in LayoutTagIds, or it will resolve to a local id that no case handles.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_booking, LAYOUT_ACTIVITYBOOKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address, LAYOUT_FRAGMENTADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_assigning_driver, LAYOUT_FRAGMENTASSIGNINGDRIVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_details, LAYOUT_FRAGMENTDRIVERDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_not_found, LAYOUT_FRAGMENTDRIVERNOTFOUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offer, LAYOUT_FRAGMENTOFFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing_code_validation, LAYOUT_FRAGMENTPAIRINGCODEVALIDATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing_finalization, LAYOUT_FRAGMENTPAIRINGFINALIZATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pairing_info_selection, LAYOUT_FRAGMENTPAIRINGINFOSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_authorization_confirmation, LAYOUT_FRAGMENTPAYMENTAUTHORIZATIONCONFIRMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_ride_tracking, LAYOUT_FRAGMENTPENDINGRIDETRACKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pickup_address, LAYOUT_FRAGMENTPICKUPADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waiting_confirmation, LAYOUT_FRAGMENTWAITINGCONFIRMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_driver_vehicle_info_booking, LAYOUT_LAYOUTDRIVERVEHICLEINFOBOOKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_pairing_info_suggestions, LAYOUT_LISTITEMPAIRINGINFOSUGGESTIONS);
    }


    /**
     * Returns a new empty list, so no other mapper is consulted for layouts or ids this class does
     * not know.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
        return result;
    }  

    /**
     * Looks the id up in BrIdNames.idToName; SparseArray.get returns null for an id that was never
     * put, so callers can get null back, while id 0 gives "_all".
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = BrIdNames.idToName.get(localId);
        return tmpVal;
    }

    /**
     * Builds the binding for one root view: an unknown layoutId returns null without reading the
     * tag, a known one with a null tag throws RuntimeException, and a known one with a wrong tag
     * throws IllegalArgumentException naming the layout and the tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For an id absent from the table this yields 0, which fails the positive check below and
        // falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known, so views of unrelated layouts never
            // need a tag to get a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact "layout/<name>_0" string; for example, a view
            // tagged "layout/fragment_offer_0" passed with R.layout.fragment_offer gives local id
            // 6 and an OfferBindingImpl, but the same view passed with R.layout.fragment_address
            // throws, because case 2 expects "layout/fragment_address_0".
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYBOOKING: {
                    if ("layout/activity_booking_0".equals(tag)) {
                        return new BookingActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_booking is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTADDRESS: {
                    if ("layout/fragment_address_0".equals(tag)) {
                        return new AddressFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_address is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTASSIGNINGDRIVER: {
                    if ("layout/fragment_assigning_driver_0".equals(tag)) {
                        return new AssigningDriverBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_assigning_driver is invalid. Received: " + tag);
                }
                // For fragment_driver_details the object returned is an Event built from the
                // component and view, and it is handed back as a ViewDataBinding.
                case  LAYOUT_FRAGMENTDRIVERDETAILS: {
                    if ("layout/fragment_driver_details_0".equals(tag)) {
                        return new Event(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_driver_details is invalid. Received: " + tag);
                }
                // For fragment_driver_not_found the object returned is an ImageLoader built the
                // same way.
                case  LAYOUT_FRAGMENTDRIVERNOTFOUND: {
                    if ("layout/fragment_driver_not_found_0".equals(tag)) {
                        return new ImageLoader(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_driver_not_found is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTOFFER: {
                    if ("layout/fragment_offer_0".equals(tag)) {
                        return new OfferBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_offer is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAIRINGCODEVALIDATION: {
                    if ("layout/fragment_pairing_code_validation_0".equals(tag)) {
                        return new PairingCodeValidationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pairing_code_validation is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAIRINGFINALIZATION: {
                    if ("layout/fragment_pairing_finalization_0".equals(tag)) {
                        return new BookingDetailsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pairing_finalization is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAIRINGINFOSELECTION: {
                    if ("layout/fragment_pairing_info_selection_0".equals(tag)) {
                        return new PairingInfoSelectionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pairing_info_selection is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPAYMENTAUTHORIZATIONCONFIRMATION: {
                    if ("layout/fragment_payment_authorization_confirmation_0".equals(tag)) {
                        return new PaymentAuthorizationConfirmationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_payment_authorization_confirmation is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPENDINGRIDETRACKING: {
                    if ("layout/fragment_pending_ride_tracking_0".equals(tag)) {
                        return new PendingElnoViaBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pending_ride_tracking is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPICKUPADDRESS: {
                    if ("layout/fragment_pickup_address_0".equals(tag)) {
                        return new PickupAddressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pickup_address is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWAITINGCONFIRMATION: {
                    if ("layout/fragment_waiting_confirmation_0".equals(tag)) {
                        return new WaitingConfirmationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_waiting_confirmation is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTDRIVERVEHICLEINFOBOOKING: {
                    if ("layout/layout_driver_vehicle_info_booking_0".equals(tag)) {
                        return new FareSummaryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_driver_vehicle_info_booking is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTEMPTY: {
                    if ("layout/layout_empty_0".equals(tag)) {
                        return new IconLabelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMPAIRINGINFOSUGGESTIONS: {
                    if ("layout/list_item_pairing_info_suggestions_0".equals(tag)) {
                        return new InfoSuggestionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_pairing_info_suggestions is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the local id is 0, since every case either returns or throws; the
        // switch has no default branch.
        return null;
    }

    /**
     * Turns a view tag into its R.layout id through LayoutTagIds.tagToLayoutId, returning 0 both
     * for a null tag and for a tag not in the map, so callers treat 0 as "not a layout of this
     * mapper".
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagIds.tagToLayoutId.get(tag);
        // The map holds boxed Integers and returns null for a missing key, so this check comes
        // before unboxing; unboxing null would throw NullPointerException.
        int localId = tmpVal == null ? 0 : tmpVal.intValue();
        return localId;
    }

    /**
     * Handles the overload that takes several root views: a null or empty array returns null;
     * otherwise only the first view's tag is checked, and only for known layouts. Every path that
     * does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected; the other views in the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for unknown layouts and for known layouts whose first view has a tag, since no
        // binding is constructed in this overload.
        return null;
    }

    /**
     * Reverse table from the tag string a bound view carries to its R.layout id; getLayoutId reads
     * it, and its keys must stay identical to the strings compared in the getDataBinder switch.
     */
    public static class LayoutTagIds {

        /**
         * Public, static and mutable, so any code can add or replace entries after class load and
         * so change what getLayoutId returns for every caller.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(16);

        static {
            tagToLayoutId.put("layout/activity_booking_0", com.vip.taxi.booking.R.layout.activity_booking);
            tagToLayoutId.put("layout/fragment_address_0", com.vip.taxi.booking.R.layout.fragment_address);
            tagToLayoutId.put("layout/fragment_assigning_driver_0", com.vip.taxi.booking.R.layout.fragment_assigning_driver);
            tagToLayoutId.put("layout/fragment_driver_details_0", com.vip.taxi.booking.R.layout.fragment_driver_details);
            tagToLayoutId.put("layout/fragment_driver_not_found_0", com.vip.taxi.booking.R.layout.fragment_driver_not_found);
            tagToLayoutId.put("layout/fragment_offer_0", com.vip.taxi.booking.R.layout.fragment_offer);
            tagToLayoutId.put("layout/fragment_pairing_code_validation_0", com.vip.taxi.booking.R.layout.fragment_pairing_code_validation);
            tagToLayoutId.put("layout/fragment_pairing_finalization_0", com.vip.taxi.booking.R.layout.fragment_pairing_finalization);
            tagToLayoutId.put("layout/fragment_pairing_info_selection_0", com.vip.taxi.booking.R.layout.fragment_pairing_info_selection);
            tagToLayoutId.put("layout/fragment_payment_authorization_confirmation_0", com.vip.taxi.booking.R.layout.fragment_payment_authorization_confirmation);
            tagToLayoutId.put("layout/fragment_pending_ride_tracking_0", com.vip.taxi.booking.R.layout.fragment_pending_ride_tracking);
            tagToLayoutId.put("layout/fragment_pickup_address_0", com.vip.taxi.booking.R.layout.fragment_pickup_address);
            tagToLayoutId.put("layout/fragment_waiting_confirmation_0", com.vip.taxi.booking.R.layout.fragment_waiting_confirmation);
            tagToLayoutId.put("layout/layout_driver_vehicle_info_booking_0", com.vip.taxi.booking.R.layout.layout_driver_vehicle_info_booking);
            tagToLayoutId.put("layout/layout_empty_0", com.vip.taxi.booking.R.layout.layout_empty);
            tagToLayoutId.put("layout/list_item_pairing_info_suggestions_0", com.vip.taxi.booking.R.layout.list_item_pairing_info_suggestions);
        }
    }

    /**
     * Table from binding variable ids to their names, used only by convertBrIdToString.
     */
    public static class BrIdNames {

        /**
         * Holds four entries; ids missing from it come back as null from SparseArray.get.
         */
        public static final SparseArray<String> idToName = new SparseArray<String>(4);

        static {
            // Id 0 is paired with "_all", while the other three ids map to the variable names
            // menuViewModel, state and viewModel.
            idToName.put(0, "_all");
            idToName.put(8257536, "menuViewModel");
            idToName.put(8257537, "state");
            idToName.put(8257538, "viewModel");
        }
    }
}
