/*
 * Maps layout resource ids and view tags to the binding classes for eighteen activity, fragment,
 * list item and error layouts, and maps binding variable ids to names. A resource id is first
 * turned into a local id from 1 to 18 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks
 * the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. InnerLayoutIdLookup maps the other way, from tag string to resource id, for
 * getLayoutId. collectDependencies gives the framework two more mappers, and all static tables are
 * filled once in static initializers and only read after that.
 */
package com.belronex.passengerapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import util.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.AddCardFlowBinding;
import app.ui.binding.AddFavouriteFlowBinding;
import app.ui.binding.AddressListEmptyBinding;
import app.ui.binding.ConfirmFavouriteFragmentBinding;
import app.ui.binding.EditCardFlowBinding;
import app.ui.binding.FavouriteActionListItemBinding;
import app.ui.binding.FavouriteItemListItemBinding;
import app.ui.binding.GenericErrorBinding;
import app.ui.binding.HistoryBinding;
import app.ui.binding.ManageCouponsFlowBinding;
import app.ui.binding.ManageFavouritesFlowBinding;
import app.ui.binding.ManagePaymentMethodsFlowBinding;
import app.ui.binding.OnboardingBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.QuestionsFlowBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.TipsBinding;
import app.ui.binding.UserSettingsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 is free to
   * mean "layout not in this mapper" in both getDataBinder overloads.
   */
  private static final int LAYOUT_ACTIVITYADDCARDFLOW = 1;

  private static final int LAYOUT_ACTIVITYADDFAVOURITEFLOW = 2;

  private static final int LAYOUT_ACTIVITYEDITCARDFLOW = 3;

  private static final int LAYOUT_ACTIVITYHISTORY = 4;

  private static final int LAYOUT_ACTIVITYMANAGECOUPONSFLOW = 5;

  private static final int LAYOUT_ACTIVITYMANAGEFAVOURITESFLOW = 6;

  private static final int LAYOUT_ACTIVITYMANAGEPAYMENTMETHODSFLOW = 7;

  private static final int LAYOUT_ACTIVITYONBOARDING = 8;

  private static final int LAYOUT_ACTIVITYPROFILE = 9;

  private static final int LAYOUT_ACTIVITYQUESTIONSFLOW = 10;

  private static final int LAYOUT_ACTIVITYSETTINGS = 11;

  private static final int LAYOUT_ACTIVITYTIPS = 12;

  private static final int LAYOUT_FRAGMENTCONFIRMFAVOURITE = 13;

  private static final int LAYOUT_FRAGMENTUSERSETTINGS = 14;

  private static final int LAYOUT_GENERICERROR = 15;

  private static final int LAYOUT_LAYOUTADDRESSLISTEMPTY = 16;

  private static final int LAYOUT_LISTITEMFAVOURITEACTION = 17;

  private static final int LAYOUT_LISTITEMFAVOURITEITEM = 18;

  /**
   * Keys are resource layout ids and values are the local ids above. The capacity of 18 matches
   * the eighteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // For example, the resource id of activity_add_card_flow maps to 1, and getDataBinder's switch
    // sends 1 to the AddCardFlowBinding case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.activity_add_card_flow, LAYOUT_ACTIVITYADDCARDFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.activity_add_favourite_flow, LAYOUT_ACTIVITYADDFAVOURITEFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.activity_edit_card_flow, LAYOUT_ACTIVITYEDITCARDFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.activity_manage_coupons_flow, LAYOUT_ACTIVITYMANAGECOUPONSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.activity_manage_favourites_flow, LAYOUT_ACTIVITYMANAGEFAVOURITESFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.activity_manage_payment_methods_flow, LAYOUT_ACTIVITYMANAGEPAYMENTMETHODSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.activity_questions_flow, LAYOUT_ACTIVITYQUESTIONSFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.activity_tips, LAYOUT_ACTIVITYTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.fragment_confirm_favourite, LAYOUT_FRAGMENTCONFIRMFAVOURITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.fragment_user_settings, LAYOUT_FRAGMENTUSERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.generic_error, LAYOUT_GENERICERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.layout_address_list_empty, LAYOUT_LAYOUTADDRESSLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.list_item_favourite_action, LAYOUT_LISTITEMFAVOURITEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.vip.taxi.R.layout.list_item_favourite_item, LAYOUT_LISTITEMFAVOURITEITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two mappers added below: the binding library's base adapters mapper and
    // the core package's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belronex.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0 here, so the whole block is skipped and the method returns
    // null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout requires a tag on the root view. A null tag throws a RuntimeException
      // before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<layout name>_0"; any other tag throws
      // IllegalArgumentException with a message built by Messages.format from a fixed prefix and
      // the received tag. Every case returns or throws, so none falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCARDFLOW: {
          // Calling equals on the literal means a tag that is not a String simply fails the match
          // and reaches the IllegalArgumentException, with no cast needed.
          if ("layout/activity_add_card_flow_0".equals(tag)) {
            return new AddCardFlowBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_add_card_flow is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYADDFAVOURITEFLOW: {
          if ("layout/activity_add_favourite_flow_0".equals(tag)) {
            return new AddFavouriteFlowBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_add_favourite_flow is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYEDITCARDFLOW: {
          if ("layout/activity_edit_card_flow_0".equals(tag)) {
            return new EditCardFlowBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_edit_card_flow is invalid. Received: ", tag));
        }
        // The local id 4 for activity_history leads here; the tag must be exactly
        // "layout/activity_history_0", the same key InnerLayoutIdLookup maps back to that layout's
        // resource id.
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new HistoryBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_history is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMANAGECOUPONSFLOW: {
          if ("layout/activity_manage_coupons_flow_0".equals(tag)) {
            return new ManageCouponsFlowBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_manage_coupons_flow is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMANAGEFAVOURITESFLOW: {
          if ("layout/activity_manage_favourites_flow_0".equals(tag)) {
            return new ManageFavouritesFlowBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_manage_favourites_flow is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYMANAGEPAYMENTMETHODSFLOW: {
          if ("layout/activity_manage_payment_methods_flow_0".equals(tag)) {
            return new ManagePaymentMethodsFlowBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_manage_payment_methods_flow is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_onboarding is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_profile is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYQUESTIONSFLOW: {
          if ("layout/activity_questions_flow_0".equals(tag)) {
            return new QuestionsFlowBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_questions_flow is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYTIPS: {
          if ("layout/activity_tips_0".equals(tag)) {
            return new TipsBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for activity_tips is invalid. Received: ", tag));
        }
        // Fragment layouts go through the same single-tag check as the activity layouts above;
        // only the tag string and the binding class differ.
        case  LAYOUT_FRAGMENTCONFIRMFAVOURITE: {
          if ("layout/fragment_confirm_favourite_0".equals(tag)) {
            return new ConfirmFavouriteFragmentBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for fragment_confirm_favourite is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTUSERSETTINGS: {
          if ("layout/fragment_user_settings_0".equals(tag)) {
            return new UserSettingsBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for fragment_user_settings is invalid. Received: ", tag));
        }
        case  LAYOUT_GENERICERROR: {
          if ("layout/generic_error_0".equals(tag)) {
            return new GenericErrorBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for generic_error is invalid. Received: ", tag));
        }
        // Non-activity layouts such as this empty-list view and the two list item layouts below
        // use the same tag rule.
        case  LAYOUT_LAYOUTADDRESSLISTEMPTY: {
          if ("layout/layout_address_list_empty_0".equals(tag)) {
            return new AddressListEmptyBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for layout_address_list_empty is invalid. Received: ", tag));
        }
        case  LAYOUT_LISTITEMFAVOURITEACTION: {
          if ("layout/list_item_favourite_action_0".equals(tag)) {
            return new FavouriteActionListItemBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for list_item_favourite_action is invalid. Received: ", tag));
        }
        // Local id 18, the highest value in INTERNAL_LAYOUT_ID_LOOKUP, so the switch has a case
        // for every id the table can return.
        case  LAYOUT_LISTITEMFAVOURITEITEM: {
          if ("layout/list_item_favourite_item_0".equals(tag)) {
            return new FavouriteItemListItemBinding(component, view);
          }
          throw new IllegalArgumentException(Messages.format("The tag for list_item_favourite_item is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every value
    // that table holds (1 to 18) has a case that returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag not found in the map.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_tips_0" yields the activity_tips resource id. Any string that
    // is not one of the eighteen keys yields null, which the next line turns into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if (views == null || views.length == 0) {
      return null;
    }
    // A known layout still needs a non-null tag on the first view, or a RuntimeException is
    // thrown. No binding is built from a view array, so every other path returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 2 resolve to names; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Binding variable ids 0, 1 and 2 map to "_all", "state" and "viewModel". Capacity 3 fits
     * exactly these three entries.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "state");
      sKeys.put(2, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are exactly the tag strings tested in getDataBinder's switch, and values are resource
     * ids. Adding a layout therefore needs an entry here, an entry in INTERNAL_LAYOUT_ID_LOOKUP
     * with a new local id constant, and a matching switch case.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/activity_add_card_flow_0", com.vip.taxi.R.layout.activity_add_card_flow);
      sKeys.put("layout/activity_add_favourite_flow_0", com.vip.taxi.R.layout.activity_add_favourite_flow);
      sKeys.put("layout/activity_edit_card_flow_0", com.vip.taxi.R.layout.activity_edit_card_flow);
      sKeys.put("layout/activity_history_0", com.vip.taxi.R.layout.activity_history);
      sKeys.put("layout/activity_manage_coupons_flow_0", com.vip.taxi.R.layout.activity_manage_coupons_flow);
      sKeys.put("layout/activity_manage_favourites_flow_0", com.vip.taxi.R.layout.activity_manage_favourites_flow);
      sKeys.put("layout/activity_manage_payment_methods_flow_0", com.vip.taxi.R.layout.activity_manage_payment_methods_flow);
      sKeys.put("layout/activity_onboarding_0", com.vip.taxi.R.layout.activity_onboarding);
      sKeys.put("layout/activity_profile_0", com.vip.taxi.R.layout.activity_profile);
      sKeys.put("layout/activity_questions_flow_0", com.vip.taxi.R.layout.activity_questions_flow);
      sKeys.put("layout/activity_settings_0", com.vip.taxi.R.layout.activity_settings);
      sKeys.put("layout/activity_tips_0", com.vip.taxi.R.layout.activity_tips);
      sKeys.put("layout/fragment_confirm_favourite_0", com.vip.taxi.R.layout.fragment_confirm_favourite);
      sKeys.put("layout/fragment_user_settings_0", com.vip.taxi.R.layout.fragment_user_settings);
      sKeys.put("layout/generic_error_0", com.vip.taxi.R.layout.generic_error);
      sKeys.put("layout/layout_address_list_empty_0", com.vip.taxi.R.layout.layout_address_list_empty);
      sKeys.put("layout/list_item_favourite_action_0", com.vip.taxi.R.layout.list_item_favourite_action);
      sKeys.put("layout/list_item_favourite_item_0", com.vip.taxi.R.layout.list_item_favourite_item);
    }
  }
}
