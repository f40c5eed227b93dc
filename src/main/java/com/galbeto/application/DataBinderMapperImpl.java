/*
 * Turns layout resource ids and root-view tags into binding objects for 46 data-bound layouts, and
 * answers the reverse and name lookups that the binding runtime asks of a mapper. getDataBinder
 * translates an R.layout id into a local constant from 1 to 46 through INTERNAL_LAYOUT_ID_LOOKUP.
 * It then checks the root view's tag against the one string that layout expects, and only then
 * constructs the matching binding class. getLayoutId goes the other way, from tag string to
 * R.layout id, through InnerLayoutIdLookup, while convertBrIdToString maps numeric property ids to
 * names through InnerBrLookup. All three tables are static, filled once in static initializers and
 * only read afterwards, so the methods share no changing state; layouts absent from the tables
 * yield null or 0.
 */
package com.galbeto.application;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galbeto.application.databinding.ActivityAuthenticationBindingImpl;
import com.galbeto.application.databinding.ActivityForgetPasswordBindingImpl;
import com.galbeto.application.databinding.ActivityLoginBindingImpl;
import com.galbeto.application.databinding.ActivityMainBindingImpl;
import com.galbeto.application.databinding.ActivityRegistrationInfoBindingImpl;
import com.galbeto.application.databinding.CellDetailsDefaultBindingImpl;
import com.galbeto.application.databinding.ChangePasswordActivityBindingImpl;
import com.galbeto.application.databinding.DrawerItemBindingImpl;
import com.galbeto.application.databinding.FemalePhotoExampleBindingImpl;
import com.galbeto.application.databinding.FragmentHotlistBindingImpl;
import com.galbeto.application.databinding.FragmentIntroBindingImpl;
import com.galbeto.application.databinding.FragmentLikedMeBindingImpl;
import com.galbeto.application.databinding.FragmentMyProfileBindingImpl;
import com.galbeto.application.databinding.FragmentNearbyBindingImpl;
import com.galbeto.application.databinding.FragmentNewMembersBindingImpl;
import com.galbeto.application.databinding.FragmentPasswordChangeBindingImpl;
import com.galbeto.application.databinding.FragmentPerfectMatchResultBindingImpl;
import com.galbeto.application.databinding.FragmentProfileBindingImpl;
import com.galbeto.application.databinding.FragmentRegistrationInfoStep1BindingImpl;
import com.galbeto.application.databinding.FragmentRegistrationInfoStep2BindingImpl;
import com.galbeto.application.databinding.FragmentRegistrationInfoStep4BindingImpl;
import com.galbeto.application.databinding.FragmentSignInBindingImpl;
import com.galbeto.application.databinding.FragmentSignUpBindingImpl;
import com.galbeto.application.databinding.FragmentSingleChatBindingImpl;
import com.galbeto.application.databinding.FragmentSupportBindingImpl;
import com.galbeto.application.databinding.FragmentVisitorsBindingImpl;
import com.galbeto.application.databinding.RvChatListItemBindingImpl;
import com.galbeto.application.databinding.RvCoinsItemBindingImpl;
import com.galbeto.application.databinding.RvEditProfileCellDescriptionBindingImpl;
import com.galbeto.application.databinding.RvEditProfileCellHeaderBigBindingImpl;
import com.galbeto.application.databinding.RvEditProfileCellHeaderBindingImpl;
import com.galbeto.application.databinding.RvEditProfileCellInterestsBindingImpl;
import com.galbeto.application.databinding.RvEditProfileCellSettingsValueBindingImpl;
import com.galbeto.application.databinding.RvEditProfileCellValueBindingImpl;
import com.galbeto.application.databinding.RvFilterCellValueBindingImpl;
import com.galbeto.application.databinding.RvGaleryImageBindingImpl;
import com.galbeto.application.databinding.RvMessageItemBindingImpl;
import com.galbeto.application.databinding.RvNewChatListItemBindingImpl;
import com.galbeto.application.databinding.RvPerfectMatchItemBindingImpl;
import com.galbeto.application.databinding.RvProfileItemBindingImpl;
import com.galbeto.application.databinding.RvProfileItemSmallBindingImpl;
import com.galbeto.application.databinding.RvPurchaseItemBindingImpl;
import com.galbeto.application.databinding.RvReportItemBindingImpl;
import com.galbeto.application.databinding.RvSuperpowerItemBindingImpl;
import com.galbeto.application.databinding.ViewCustomButtonBindingImpl;
import com.galbeto.application.databinding.ViewMutualPerfectMatchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper; all overridden lookups are reads over static tables,
 * so one instance behaves the same as any other and an instance needs no setup beyond
 * construction.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run densely from 1 to 46, with none at 0, because SparseIntArray.get
   * returns 0 for a key it does not hold; getDataBinder relies on that by treating a result of 0
   * as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 1;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYREGISTRATIONINFO = 5;

  private static final int LAYOUT_CELLDETAILSDEFAULT = 6;

  private static final int LAYOUT_CHANGEPASSWORDACTIVITY = 7;

  private static final int LAYOUT_DRAWERITEM = 8;

  private static final int LAYOUT_FEMALEPHOTOEXAMPLE = 9;

  private static final int LAYOUT_FRAGMENTHOTLIST = 10;

  private static final int LAYOUT_FRAGMENTINTRO = 11;

  private static final int LAYOUT_FRAGMENTLIKEDME = 12;

  private static final int LAYOUT_FRAGMENTMYPROFILE = 13;

  private static final int LAYOUT_FRAGMENTNEARBY = 14;

  private static final int LAYOUT_FRAGMENTNEWMEMBERS = 15;

  private static final int LAYOUT_FRAGMENTPASSWORDCHANGE = 16;

  private static final int LAYOUT_FRAGMENTPERFECTMATCHRESULT = 17;

  private static final int LAYOUT_FRAGMENTPROFILE = 18;

  /**
   * Constants 19, 20 and 21 cover the layouts named step1, step2 and step4; each constant is only
   * a label for the switch in getDataBinder, so the numbers need not follow the names, only stay
   * distinct and nonzero.
   */
  private static final int LAYOUT_FRAGMENTREGISTRATIONINFOSTEP1 = 19;

  private static final int LAYOUT_FRAGMENTREGISTRATIONINFOSTEP2 = 20;

  private static final int LAYOUT_FRAGMENTREGISTRATIONINFOSTEP4 = 21;

  private static final int LAYOUT_FRAGMENTSIGNIN = 22;

  private static final int LAYOUT_FRAGMENTSIGNUP = 23;

  private static final int LAYOUT_FRAGMENTSINGLECHAT = 24;

  private static final int LAYOUT_FRAGMENTSUPPORT = 25;

  private static final int LAYOUT_FRAGMENTVISITORS = 26;

  private static final int LAYOUT_RVCHATLISTITEM = 27;

  private static final int LAYOUT_RVCOINSITEM = 28;

  private static final int LAYOUT_RVEDITPROFILECELLDESCRIPTION = 29;

  /**
   * Constants 30 and 31 put rv_edit_profile_cell_header before rv_edit_profile_cell_header_big,
   * the reverse of the import order above; only the pairing between each constant, its put and its
   * case matters.
   */
  private static final int LAYOUT_RVEDITPROFILECELLHEADER = 30;

  private static final int LAYOUT_RVEDITPROFILECELLHEADERBIG = 31;

  private static final int LAYOUT_RVEDITPROFILECELLINTERESTS = 32;

  private static final int LAYOUT_RVEDITPROFILECELLSETTINGSVALUE = 33;

  private static final int LAYOUT_RVEDITPROFILECELLVALUE = 34;

  private static final int LAYOUT_RVFILTERCELLVALUE = 35;

  private static final int LAYOUT_RVGALERYIMAGE = 36;

  private static final int LAYOUT_RVMESSAGEITEM = 37;

  private static final int LAYOUT_RVNEWCHATLISTITEM = 38;

  private static final int LAYOUT_RVPERFECTMATCHITEM = 39;

  private static final int LAYOUT_RVPROFILEITEM = 40;

  private static final int LAYOUT_RVPROFILEITEMSMALL = 41;

  private static final int LAYOUT_RVPURCHASEITEM = 42;

  private static final int LAYOUT_RVREPORTITEM = 43;

  private static final int LAYOUT_RVSUPERPOWERITEM = 44;

  private static final int LAYOUT_VIEWCUSTOMBUTTON = 45;

  /**
   * The highest constant, 46, equals the entry count of both INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup; adding a layout needs a new constant, a put in the static block below, a
   * case in getDataBinder and a tag entry in InnerLayoutIdLookup, and leaving any one out makes
   * that layout resolve to null or 0.
   */
  private static final int LAYOUT_VIEWMUTUALPERFECTMATCH = 46;

  /**
   * Keyed by the R.layout resource id and holding the local constant; SparseIntArray stores int
   * keys without boxing and finds them by binary search, and 46 is only the starting capacity,
   * matching the 46 puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Trace: R.layout.activity_main is stored with value 4, so a later get(R.layout.activity_main)
    // returns 4 and the switch lands in the LAYOUT_ACTIVITYMAIN case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication, LAYOUT_ACTIVITYAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration_info, LAYOUT_ACTIVITYREGISTRATIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_details_default, LAYOUT_CELLDETAILSDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_password_activity, LAYOUT_CHANGEPASSWORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_item, LAYOUT_DRAWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.female_photo_example, LAYOUT_FEMALEPHOTOEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hotlist, LAYOUT_FRAGMENTHOTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_liked_me, LAYOUT_FRAGMENTLIKEDME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_profile, LAYOUT_FRAGMENTMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nearby, LAYOUT_FRAGMENTNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_members, LAYOUT_FRAGMENTNEWMEMBERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_change, LAYOUT_FRAGMENTPASSWORDCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_perfect_match_result, LAYOUT_FRAGMENTPERFECTMATCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_info_step1, LAYOUT_FRAGMENTREGISTRATIONINFOSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_info_step2, LAYOUT_FRAGMENTREGISTRATIONINFOSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registration_info_step4, LAYOUT_FRAGMENTREGISTRATIONINFOSTEP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_chat, LAYOUT_FRAGMENTSINGLECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support, LAYOUT_FRAGMENTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visitors, LAYOUT_FRAGMENTVISITORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_chat_list_item, LAYOUT_RVCHATLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_coins_item, LAYOUT_RVCOINSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_edit_profile_cell_description, LAYOUT_RVEDITPROFILECELLDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_edit_profile_cell_header, LAYOUT_RVEDITPROFILECELLHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_edit_profile_cell_header_big, LAYOUT_RVEDITPROFILECELLHEADERBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_edit_profile_cell_interests, LAYOUT_RVEDITPROFILECELLINTERESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_edit_profile_cell_settings_value, LAYOUT_RVEDITPROFILECELLSETTINGSVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_edit_profile_cell_value, LAYOUT_RVEDITPROFILECELLVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_filter_cell_value, LAYOUT_RVFILTERCELLVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_galery_image, LAYOUT_RVGALERYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_message_item, LAYOUT_RVMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_new_chat_list_item, LAYOUT_RVNEWCHATLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_perfect_match_item, LAYOUT_RVPERFECTMATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_profile_item, LAYOUT_RVPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_profile_item_small, LAYOUT_RVPROFILEITEMSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_purchase_item, LAYOUT_RVPURCHASEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_report_item, LAYOUT_RVREPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_superpower_item, LAYOUT_RVSUPERPOWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_button, LAYOUT_VIEWCUSTOMBUTTON);
    // The last put makes 46 entries, with each R.layout id and each local constant used once, so
    // the mapping is one to one; a second put with the same resource id would silently replace the
    // earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mutual_perfect_match, LAYOUT_VIEWMUTUALPERFECTMATCH);
  }

  /**
   * Builds the binding for a layout with a single root view. Precondition: view is non-null, since
   * getTag is called on it for any known layout. Outcomes: a new binding when the layout is known
   * and the tag matches, an exception when the layout is known but the tag is absent or wrong, and
   * null when the layout id is not in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not put in the static block comes back as 0, which no case uses, so control
    // skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive value means a known layout; no constant is negative, so this test amounts to
    // checking for a nonzero lookup result.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a view from an unknown layout returns
      // null even when it carries no tag, instead of throwing.
      final Object tag = view.getTag();
      // A missing tag fails with a plain RuntimeException, while a present but wrong tag fails
      // with IllegalArgumentException below; code that catches only the latter will not catch this
      // one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on a String literal, so a tag of any other type, or
      // a String with a different suffix, fails the test and reaches that case's throw.
      switch(localizedLayoutId) {
        // Trace: layoutId R.layout.activity_authentication gives local id 1; with tag
        // "layout/activity_authentication_0" a new ActivityAuthenticationBindingImpl is built from
        // component and view, and with tag "layout/activity_authentication_1" an
        // IllegalArgumentException is thrown.
        case  LAYOUT_ACTIVITYAUTHENTICATION: {
          if ("layout/activity_authentication_0".equals(tag)) {
            return new ActivityAuthenticationBindingImpl(component, view);
          }
          // The message names the layout whose tag failed and shows the received tag, which string
          // concatenation renders through its toString.
          throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATIONINFO: {
          if ("layout/activity_registration_info_0".equals(tag)) {
            return new ActivityRegistrationInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration_info is invalid. Received: " + tag);
        }
        // Every case has the same shape: one literal compared with equals, one constructor call on
        // a match and one throw otherwise, so no case can fall through into the next.
        case  LAYOUT_CELLDETAILSDEFAULT: {
          if ("layout/cell_details_default_0".equals(tag)) {
            return new CellDetailsDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_details_default is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEPASSWORDACTIVITY: {
          if ("layout/change_password_activity_0".equals(tag)) {
            return new ChangePasswordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_password_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERITEM: {
          if ("layout/drawer_item_0".equals(tag)) {
            return new DrawerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEMALEPHOTOEXAMPLE: {
          if ("layout/female_photo_example_0".equals(tag)) {
            return new FemalePhotoExampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for female_photo_example is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTLIST: {
          if ("layout/fragment_hotlist_0".equals(tag)) {
            return new FragmentHotlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if ("layout/fragment_intro_0".equals(tag)) {
            return new FragmentIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIKEDME: {
          if ("layout/fragment_liked_me_0".equals(tag)) {
            return new FragmentLikedMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_liked_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPROFILE: {
          if ("layout/fragment_my_profile_0".equals(tag)) {
            return new FragmentMyProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEARBY: {
          if ("layout/fragment_nearby_0".equals(tag)) {
            return new FragmentNearbyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nearby is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWMEMBERS: {
          if ("layout/fragment_new_members_0".equals(tag)) {
            return new FragmentNewMembersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_members is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDCHANGE: {
          if ("layout/fragment_password_change_0".equals(tag)) {
            return new FragmentPasswordChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERFECTMATCHRESULT: {
          if ("layout/fragment_perfect_match_result_0".equals(tag)) {
            return new FragmentPerfectMatchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_perfect_match_result is invalid. Received: " + tag);
        }
        // The comparison is exact: fragment_profile and fragment_my_profile have separate
        // constants, 18 and 13, and separate tag strings, so a view tagged for one throws in the
        // other's case rather than binding.
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONINFOSTEP1: {
          if ("layout/fragment_registration_info_step1_0".equals(tag)) {
            return new FragmentRegistrationInfoStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_info_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONINFOSTEP2: {
          if ("layout/fragment_registration_info_step2_0".equals(tag)) {
            return new FragmentRegistrationInfoStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_info_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRATIONINFOSTEP4: {
          if ("layout/fragment_registration_info_step4_0".equals(tag)) {
            return new FragmentRegistrationInfoStep4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registration_info_step4 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLECHAT: {
          if ("layout/fragment_single_chat_0".equals(tag)) {
            return new FragmentSingleChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPORT: {
          if ("layout/fragment_support_0".equals(tag)) {
            return new FragmentSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISITORS: {
          if ("layout/fragment_visitors_0".equals(tag)) {
            return new FragmentVisitorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visitors is invalid. Received: " + tag);
        }
        // The layouts from here on follow the same rule as those above: the local constant alone
        // picks the binding class, and the tag check only confirms that the view matches it.
        case  LAYOUT_RVCHATLISTITEM: {
          if ("layout/rv_chat_list_item_0".equals(tag)) {
            return new RvChatListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_chat_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RVCOINSITEM: {
          if ("layout/rv_coins_item_0".equals(tag)) {
            return new RvCoinsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_coins_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RVEDITPROFILECELLDESCRIPTION: {
          if ("layout/rv_edit_profile_cell_description_0".equals(tag)) {
            return new RvEditProfileCellDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_edit_profile_cell_description is invalid. Received: " + tag);
        }
        case  LAYOUT_RVEDITPROFILECELLHEADER: {
          if ("layout/rv_edit_profile_cell_header_0".equals(tag)) {
            return new RvEditProfileCellHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_edit_profile_cell_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RVEDITPROFILECELLHEADERBIG: {
          if ("layout/rv_edit_profile_cell_header_big_0".equals(tag)) {
            return new RvEditProfileCellHeaderBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_edit_profile_cell_header_big is invalid. Received: " + tag);
        }
        case  LAYOUT_RVEDITPROFILECELLINTERESTS: {
          if ("layout/rv_edit_profile_cell_interests_0".equals(tag)) {
            return new RvEditProfileCellInterestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_edit_profile_cell_interests is invalid. Received: " + tag);
        }
        case  LAYOUT_RVEDITPROFILECELLSETTINGSVALUE: {
          if ("layout/rv_edit_profile_cell_settings_value_0".equals(tag)) {
            return new RvEditProfileCellSettingsValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_edit_profile_cell_settings_value is invalid. Received: " + tag);
        }
        case  LAYOUT_RVEDITPROFILECELLVALUE: {
          if ("layout/rv_edit_profile_cell_value_0".equals(tag)) {
            return new RvEditProfileCellValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_edit_profile_cell_value is invalid. Received: " + tag);
        }
        case  LAYOUT_RVFILTERCELLVALUE: {
          if ("layout/rv_filter_cell_value_0".equals(tag)) {
            return new RvFilterCellValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_filter_cell_value is invalid. Received: " + tag);
        }
        case  LAYOUT_RVGALERYIMAGE: {
          if ("layout/rv_galery_image_0".equals(tag)) {
            return new RvGaleryImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_galery_image is invalid. Received: " + tag);
        }
        case  LAYOUT_RVMESSAGEITEM: {
          if ("layout/rv_message_item_0".equals(tag)) {
            return new RvMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RVNEWCHATLISTITEM: {
          if ("layout/rv_new_chat_list_item_0".equals(tag)) {
            return new RvNewChatListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_new_chat_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RVPERFECTMATCHITEM: {
          if ("layout/rv_perfect_match_item_0".equals(tag)) {
            return new RvPerfectMatchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_perfect_match_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RVPROFILEITEM: {
          if ("layout/rv_profile_item_0".equals(tag)) {
            return new RvProfileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_profile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RVPROFILEITEMSMALL: {
          if ("layout/rv_profile_item_small_0".equals(tag)) {
            return new RvProfileItemSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_profile_item_small is invalid. Received: " + tag);
        }
        case  LAYOUT_RVPURCHASEITEM: {
          if ("layout/rv_purchase_item_0".equals(tag)) {
            return new RvPurchaseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_purchase_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RVREPORTITEM: {
          if ("layout/rv_report_item_0".equals(tag)) {
            return new RvReportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_report_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RVSUPERPOWERITEM: {
          if ("layout/rv_superpower_item_0".equals(tag)) {
            return new RvSuperpowerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_superpower_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCUSTOMBUTTON: {
          if ("layout/view_custom_button_0".equals(tag)) {
            return new ViewCustomButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_custom_button is invalid. Received: " + tag);
        }
        // Last case; the switch has a case for every constant from 1 to 46 and no default, so each
        // known layout either returns a binding or throws.
        case  LAYOUT_VIEWMUTUALPERFECTMATCH: {
          if ("layout/view_mutual_perfect_match_0".equals(tag)) {
            return new ViewMutualPerfectMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mutual_perfect_match is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every case inside the if returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views. It returns null for a null or empty
   * array, throws when the first view has no tag for a known layout, and otherwise returns null,
   * because its switch handles no layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early here also guarantees that views[0] below exists, so the index access cannot
    // go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; tags on later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch holds no cases, so for any known layout with a tagged first view control falls
      // through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id through InnerLayoutIdLookup. Trace:
   * "layout/fragment_nearby_0" returns R.layout.fragment_nearby, while "layout/fragment_nearby_1"
   * or any other unlisted tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0 without touching the map, which also keeps
    // InnerLayoutIdLookup from being initialized by a null call.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing; returning tmpVal directly would throw
    // NullPointerException for any tag not in the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric property id to its name through InnerBrLookup. SparseArray.get gives null for a
   * missing key, so ids 0 to 25 resolve, for example 17 to "profile", and anything else, such as
   * 26 or -1, returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a fresh list on each call, with capacity 2 matching the two adds; nothing is cached,
    // so every call also creates new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base-adapters mapper goes first in the list, ahead of the second dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Written with its full package name because it has the same simple name as this class.
    result.add(new com.draverel.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-name table; the JVM initializes a class on first access to its static
   * field, so this table is built the first time convertBrIdToString runs, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 26 matches the puts below, ids 0 through 25.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      // Id 0 is "_all"; ids 1 to 25 follow the names in alphabetical order, from appLogo up to
      // viewModel, so id order and name order agree throughout this table.
      sKeys.put(0, "_all");
      sKeys.put(1, "appLogo");
      sKeys.put(2, "buttonTitle");
      sKeys.put(3, "checked");
      sKeys.put(4, "conversation");
      sKeys.put(5, "deleteVisible");
      sKeys.put(6, "descriptionString");
      sKeys.put(7, "details");
      sKeys.put(8, "gender");
      sKeys.put(9, "hasCovidBadge");
      sKeys.put(10, "imageData");
      sKeys.put(11, "isHidden");
      sKeys.put(12, "item");
      sKeys.put(13, "localizedCost");
      sKeys.put(14, "logo");
      sKeys.put(15, "message");
      sKeys.put(16, "priceString");
      sKeys.put(17, "profile");
      sKeys.put(18, "reason");
      sKeys.put(19, "recieverProfile");
      sKeys.put(20, "selected");
      sKeys.put(21, "size");
      sKeys.put(22, "superpower");
      sKeys.put(23, "titleString");
      sKeys.put(24, "topTranslation");
      // Keys are put in ascending order, so each put lands at the end of the SparseArray's sorted
      // key array rather than shifting earlier entries.
      sKeys.put(25, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout table, built on first access to sKeys, which happens on the first
   * getLayoutId call with a non-null tag. Each key must equal, character for character, the
   * literal tested in the matching getDataBinder case, or the two directions of lookup disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 46 makes HashMap round its table up to 64 buckets with a resize threshold of 64
     * times 0.75, which is 48, so the 46 puts below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Trace: "layout/activity_authentication_0" maps to R.layout.activity_authentication, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to local constant 1, so getLayoutId followed by
      // getDataBinder leads back to the same case and the same tag check.
      sKeys.put("layout/activity_authentication_0", R.layout.activity_authentication);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_registration_info_0", R.layout.activity_registration_info);
      sKeys.put("layout/cell_details_default_0", R.layout.cell_details_default);
      sKeys.put("layout/change_password_activity_0", R.layout.change_password_activity);
      sKeys.put("layout/drawer_item_0", R.layout.drawer_item);
      sKeys.put("layout/female_photo_example_0", R.layout.female_photo_example);
      sKeys.put("layout/fragment_hotlist_0", R.layout.fragment_hotlist);
      sKeys.put("layout/fragment_intro_0", R.layout.fragment_intro);
      sKeys.put("layout/fragment_liked_me_0", R.layout.fragment_liked_me);
      sKeys.put("layout/fragment_my_profile_0", R.layout.fragment_my_profile);
      sKeys.put("layout/fragment_nearby_0", R.layout.fragment_nearby);
      sKeys.put("layout/fragment_new_members_0", R.layout.fragment_new_members);
      sKeys.put("layout/fragment_password_change_0", R.layout.fragment_password_change);
      sKeys.put("layout/fragment_perfect_match_result_0", R.layout.fragment_perfect_match_result);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_registration_info_step1_0", R.layout.fragment_registration_info_step1);
      sKeys.put("layout/fragment_registration_info_step2_0", R.layout.fragment_registration_info_step2);
      sKeys.put("layout/fragment_registration_info_step4_0", R.layout.fragment_registration_info_step4);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_single_chat_0", R.layout.fragment_single_chat);
      sKeys.put("layout/fragment_support_0", R.layout.fragment_support);
      sKeys.put("layout/fragment_visitors_0", R.layout.fragment_visitors);
      sKeys.put("layout/rv_chat_list_item_0", R.layout.rv_chat_list_item);
      sKeys.put("layout/rv_coins_item_0", R.layout.rv_coins_item);
      sKeys.put("layout/rv_edit_profile_cell_description_0", R.layout.rv_edit_profile_cell_description);
      sKeys.put("layout/rv_edit_profile_cell_header_0", R.layout.rv_edit_profile_cell_header);
      sKeys.put("layout/rv_edit_profile_cell_header_big_0", R.layout.rv_edit_profile_cell_header_big);
      sKeys.put("layout/rv_edit_profile_cell_interests_0", R.layout.rv_edit_profile_cell_interests);
      sKeys.put("layout/rv_edit_profile_cell_settings_value_0", R.layout.rv_edit_profile_cell_settings_value);
      sKeys.put("layout/rv_edit_profile_cell_value_0", R.layout.rv_edit_profile_cell_value);
      sKeys.put("layout/rv_filter_cell_value_0", R.layout.rv_filter_cell_value);
      sKeys.put("layout/rv_galery_image_0", R.layout.rv_galery_image);
      sKeys.put("layout/rv_message_item_0", R.layout.rv_message_item);
      sKeys.put("layout/rv_new_chat_list_item_0", R.layout.rv_new_chat_list_item);
      sKeys.put("layout/rv_perfect_match_item_0", R.layout.rv_perfect_match_item);
      sKeys.put("layout/rv_profile_item_0", R.layout.rv_profile_item);
      sKeys.put("layout/rv_profile_item_small_0", R.layout.rv_profile_item_small);
      sKeys.put("layout/rv_purchase_item_0", R.layout.rv_purchase_item);
      sKeys.put("layout/rv_report_item_0", R.layout.rv_report_item);
      sKeys.put("layout/rv_superpower_item_0", R.layout.rv_superpower_item);
      sKeys.put("layout/view_custom_button_0", R.layout.view_custom_button);
      // Final entry, making 46 keys, one per layout constant; no key repeats, so no put overwrites
      // another.
      sKeys.put("layout/view_mutual_perfect_match_0", R.layout.view_mutual_perfect_match);
    }
  }
}
