/*
 * Maps layout resource ids and view tags to concrete ViewDataBinding objects for the androidx data
 * binding runtime, and maps binding-variable ids to their names. A binding request enters
 * getDataBinder, which turns the resource id into a small local number through the static
 * layoutIds table. It then reads the root view's tag and hands off to one of two switch methods,
 * chosen by the number's range. Each switch case accepts only its listed tag string or strings: on
 * a match it constructs the binding class, otherwise it throws. getLayoutId goes the other way,
 * from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. All tables are static and filled once in static initializers, so instances carry
 * no state of their own.
 */
package zendaza.no.melretix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AccountActionsBinding;
import app.databinding.AccountBalanceBinding;
import app.databinding.AccountIconBinding;
import app.databinding.AccountItemBinding;
import app.databinding.AccountItemBinding2;
import app.databinding.AccountListBinding;
import app.databinding.AccountSelectItemBinding;
import app.databinding.ActionBinding;
import app.databinding.AmountItemBinding;
import app.databinding.AmountTextBinding;
import app.databinding.AuthFragmentBinding;
import app.databinding.BadgeMenuItemBinding;
import app.databinding.CardItemBinding;
import app.databinding.CardItemBinding2;
import app.databinding.ChatBinding2;
import app.databinding.ChatFragmentBinding2;
import app.databinding.ChevronBinding;
import app.databinding.ChevronItemBinding;
import app.databinding.CircleBinding;
import app.databinding.ClickableCardBinding;
import app.databinding.ClickableLabelBinding;
import app.databinding.ConstraintItemBinding;
import app.databinding.ContainerBinding;
import app.databinding.CookieConsentBinding;
import app.databinding.CookieConsentDetailBinding;
import app.databinding.DescriptionTextBinding;
import app.databinding.DialogBottomSheetBinding;
import app.databinding.DividerItemBinding;
import app.databinding.DotsIndicatorBinding;
import app.databinding.DotsMotionBinding;
import app.databinding.DropDownFieldBinding;
import app.databinding.FavouritesBinding;
import app.databinding.FavouritesBinding2;
import app.databinding.FragmentContainerBinding;
import app.databinding.FragmentEditAccountsBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.IconBinding;
import app.databinding.IconBinding4;
import app.databinding.IconItemBinding;
import app.databinding.IconLabelBinding;
import app.databinding.IconLayoutBinding;
import app.databinding.ImageCardItemBinding;
import app.databinding.ImageTextBindingImpl;
import app.databinding.InfoWebViewContentBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ItemHeaderBinding;
import app.databinding.LabelIconBinding;
import app.databinding.LoadingContentBinding;
import app.databinding.LoadingDotsIncludeBinding;
import app.databinding.LoadingDotsPanelBinding;
import app.databinding.MainActivityBinding2;
import app.databinding.MainBinding;
import app.databinding.MenuItemBinding;
import app.databinding.NewsFilterBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.PagerTabBindingImpl;
import app.databinding.PdfFileLoaderDialogBinding;
import app.databinding.RootConstraintBinding;
import app.databinding.RootLayoutBinding;
import app.databinding.SearchFieldBindingImpl;
import app.databinding.SearchFragmentBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.SingleTextBindingImpl;
import app.databinding.StateActionBinding;
import app.databinding.SubMenuListBinding;
import app.databinding.TabCardBinding;
import app.databinding.TabCardBindingImpl;
import app.databinding.TextLabelBinding;
import app.databinding.TextLayoutBinding;
import app.databinding.TextPairItemBinding;
import app.databinding.TitleTextBinding;
import app.databinding.TransactionDetailBinding;
import app.databinding.TransactionListBinding;
import app.databinding.TransactionListBinding2;
import app.databinding.TwoLineTextBinding;
import app.databinding.TwoTextBindingImpl;
import app.databinding.ViewComponentBinding;
import app.databinding.WelcomeBinding;
import app.databinding.WidgetConfigureBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import no.skandiabanken.R;

/**
 * Extends the androidx DataBinderMapper and fills in its contract: single-view and multi-view
 * binding lookup, tag to layout id, variable id to name, and the list of further mappers from
 * collectDependencies. The class declares no instance fields, so creating several instances costs
 * nothing beyond the object and shares every table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 78 with no gaps, one per layout resource. 0 is never used,
   * because layoutIds.get returns 0 for a missing key and getDataBinder reads 0 as "not a layout
   * of this mapper". The number also picks the switch method: 1 to 50 go to getLayoutBinder1 and
   * 51 to 78 go to getLayoutBinder2.
   */
  private static final int LAYOUT_ACCOUNTACTION = 1;

  private static final int LAYOUT_ACCOUNTDETAILSACTIONS = 2;

  private static final int LAYOUT_ACCOUNTDETAILSHEADER = 3;

  private static final int LAYOUT_ACCOUNTICON = 4;

  /**
   * Number 5 covers both the default and the landscape variant of activity_authenticate. Numbering
   * is per resource id, not per variant; the variants are told apart only by the view tag inside
   * getLayoutBinder1.
   */
  private static final int LAYOUT_ACTIVITYAUTHENTICATE = 5;

  private static final int LAYOUT_ACTIVITYBANK = 6;

  private static final int LAYOUT_ACTIVITYONBOARD = 7;

  private static final int LAYOUT_ACTIVITYSIGN = 8;

  private static final int LAYOUT_BOTTOMSHEETSALESBANNER = 9;

  private static final int LAYOUT_BOTTOMSHEETWELCOME = 10;

  private static final int LAYOUT_CATEGORYDETAILSHEADER = 11;

  private static final int LAYOUT_CHAT = 12;

  private static final int LAYOUT_CHATBUBBLE = 13;

  private static final int LAYOUT_DOTSLOADING = 14;

  private static final int LAYOUT_DROPDOWN = 15;

  private static final int LAYOUT_ERRORBANNER = 16;

  private static final int LAYOUT_FEEDCATEGORYSUMMARY = 17;

  private static final int LAYOUT_FEEDTABS = 18;

  private static final int LAYOUT_FILTERFEEDTABS = 19;

  private static final int LAYOUT_FILTERSEARCH = 20;

  private static final int LAYOUT_FRAGMENTACCOUNT = 21;

  private static final int LAYOUT_FRAGMENTCATEGORYDETAILS = 22;

  private static final int LAYOUT_FRAGMENTCOOKIECONSENT = 23;

  private static final int LAYOUT_FRAGMENTCOOKIECONSENTDETAILED = 24;

  private static final int LAYOUT_FRAGMENTDIALOGFILELOADER = 25;

  private static final int LAYOUT_FRAGMENTDUE = 26;

  private static final int LAYOUT_FRAGMENTEDITACCOUNTS = 27;

  private static final int LAYOUT_FRAGMENTFILTER = 28;

  private static final int LAYOUT_FRAGMENTHOME = 29;

  private static final int LAYOUT_FRAGMENTINFOWEBVIEW = 30;

  private static final int LAYOUT_FRAGMENTLOADINGSCREEN = 31;

  private static final int LAYOUT_FRAGMENTLOGOUT = 32;

  private static final int LAYOUT_FRAGMENTSAVE = 33;

  private static final int LAYOUT_FRAGMENTSEARCH = 34;

  private static final int LAYOUT_FRAGMENTSUBMENU = 35;

  private static final int LAYOUT_FRAGMENTTRANSACTIONDETAILS = 36;

  private static final int LAYOUT_FRAGMENTTRANSFER = 37;

  private static final int LAYOUT_FRAGMENTWEB = 38;

  private static final int LAYOUT_LARGEINFOBOX = 39;

  private static final int LAYOUT_LISTITEMACCOUNT = 40;

  private static final int LAYOUT_LISTITEMCARD = 41;

  private static final int LAYOUT_LISTITEMEDITACCOUNT = 42;

  private static final int LAYOUT_LISTITEMFAVOURITESTITLE = 43;

  private static final int LAYOUT_LISTITEMFEEDCATEGORY = 44;

  private static final int LAYOUT_LISTITEMFEEDEMPTY = 45;

  private static final int LAYOUT_LISTITEMFEEDFAILED = 46;

  private static final int LAYOUT_LISTITEMFEEDFILTERTITLE = 47;

  private static final int LAYOUT_LISTITEMFILTERFEEDEMPTY = 48;

  private static final int LAYOUT_LISTITEMHEADER = 49;

  /**
   * Last number in the first block: (50 - 1) / 50 = 0, so list_item_header2 is handled by
   * getLayoutBinder1.
   */
  private static final int LAYOUT_LISTITEMHEADER2 = 50;

  /**
   * Opens the second block: (51 - 1) / 50 = 1, so this constant and every later one up to 78 are
   * handled by getLayoutBinder2.
   */
  private static final int LAYOUT_LISTITEMHEADERTOP = 51;

  private static final int LAYOUT_LISTITEMINFO = 52;

  private static final int LAYOUT_LISTITEMMENU = 53;

  private static final int LAYOUT_LISTITEMMENUEMPHASISED = 54;

  private static final int LAYOUT_LISTITEMNOTIFICATION = 55;

  private static final int LAYOUT_LISTITEMNOTIFICATIONDENSE = 56;

  private static final int LAYOUT_LISTITEMNUDGE = 57;

  private static final int LAYOUT_LISTITEMOPENACCOUNT = 58;

  private static final int LAYOUT_LISTITEMSEPARATORTEXT = 59;

  private static final int LAYOUT_LISTITEMSHOWMORE = 60;

  private static final int LAYOUT_LISTITEMTITLE = 61;

  private static final int LAYOUT_LISTITEMTRANSACTION = 62;

  private static final int LAYOUT_LISTITEMTRANSACTIONDETAIL = 63;

  private static final int LAYOUT_LISTITEMTRANSACTIONHEADER = 64;

  private static final int LAYOUT_LISTITEMWARNING = 65;

  private static final int LAYOUT_LISTITEMWELCOME = 66;

  private static final int LAYOUT_LOADINGCOMPONENT = 67;

  private static final int LAYOUT_ONBOARDINGPAGE = 68;

  private static final int LAYOUT_SEPARATORHALF = 69;

  private static final int LAYOUT_SEPARATORMEDIUM = 70;

  private static final int LAYOUT_SEPARATORSTANDARD = 71;

  private static final int LAYOUT_SUBMENUHEADER = 72;

  private static final int LAYOUT_SYSTEMMESSAGE = 73;

  private static final int LAYOUT_WIDGETACCOUNTITEM = 74;

  private static final int LAYOUT_WIDGETCOMPONENTTEXT = 75;

  private static final int LAYOUT_WIDGETCOMPONENTTITLE = 76;

  private static final int LAYOUT_WIDGETCONFIGURE = 77;

  /**
   * 78 is the highest local number. A new constant from 79 to 100 would still give block 1 and
   * would need its case in getLayoutBinder2. A value of 101 gives (101 - 1) / 50 = 2, which
   * getDataBinder has no branch for, so it would return null.
   */
  private static final int LAYOUT_WRITINGANIMATION = 78;

  /**
   * Table from resource id to local number. SparseIntArray stores int keys without boxing, and its
   * get returns 0 for an absent key, which is why no constant uses 0. The 78 is only the initial
   * capacity; it matches the number of entries put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(78);

  static {
    // Filled once when the class is initialized, with each of the 78 constants put exactly once,
    // so no two resource ids share a local number. Any new layout must be added here as well as in
    // a switch case; without this entry getDataBinder returns null for it before ever reading the
    // tag.
    layoutIds.put(R.layout.account_action, LAYOUT_ACCOUNTACTION);
    layoutIds.put(R.layout.account_details_actions, LAYOUT_ACCOUNTDETAILSACTIONS);
    layoutIds.put(R.layout.account_details_header, LAYOUT_ACCOUNTDETAILSHEADER);
    layoutIds.put(R.layout.account_icon, LAYOUT_ACCOUNTICON);
    layoutIds.put(R.layout.activity_authenticate, LAYOUT_ACTIVITYAUTHENTICATE);
    layoutIds.put(R.layout.activity_bank, LAYOUT_ACTIVITYBANK);
    layoutIds.put(R.layout.activity_on_board, LAYOUT_ACTIVITYONBOARD);
    layoutIds.put(R.layout.activity_sign, LAYOUT_ACTIVITYSIGN);
    layoutIds.put(R.layout.bottom_sheet_salesbanner, LAYOUT_BOTTOMSHEETSALESBANNER);
    layoutIds.put(R.layout.bottom_sheet_welcome, LAYOUT_BOTTOMSHEETWELCOME);
    layoutIds.put(R.layout.category_details_header, LAYOUT_CATEGORYDETAILSHEADER);
    layoutIds.put(R.layout.chat, LAYOUT_CHAT);
    layoutIds.put(R.layout.chat_bubble, LAYOUT_CHATBUBBLE);
    layoutIds.put(R.layout.dots_loading, LAYOUT_DOTSLOADING);
    layoutIds.put(R.layout.dropdown, LAYOUT_DROPDOWN);
    layoutIds.put(R.layout.error_banner, LAYOUT_ERRORBANNER);
    layoutIds.put(R.layout.feed_category_summary, LAYOUT_FEEDCATEGORYSUMMARY);
    layoutIds.put(R.layout.feed_tabs, LAYOUT_FEEDTABS);
    layoutIds.put(R.layout.filter_feed_tabs, LAYOUT_FILTERFEEDTABS);
    layoutIds.put(R.layout.filter_search, LAYOUT_FILTERSEARCH);
    layoutIds.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    layoutIds.put(R.layout.fragment_category_details, LAYOUT_FRAGMENTCATEGORYDETAILS);
    layoutIds.put(R.layout.fragment_cookie_consent, LAYOUT_FRAGMENTCOOKIECONSENT);
    layoutIds.put(R.layout.fragment_cookie_consent_detailed, LAYOUT_FRAGMENTCOOKIECONSENTDETAILED);
    layoutIds.put(R.layout.fragment_dialog_file_loader, LAYOUT_FRAGMENTDIALOGFILELOADER);
    layoutIds.put(R.layout.fragment_due, LAYOUT_FRAGMENTDUE);
    layoutIds.put(R.layout.fragment_edit_accounts, LAYOUT_FRAGMENTEDITACCOUNTS);
    layoutIds.put(R.layout.fragment_filter, LAYOUT_FRAGMENTFILTER);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_info_web_view, LAYOUT_FRAGMENTINFOWEBVIEW);
    layoutIds.put(R.layout.fragment_loading_screen, LAYOUT_FRAGMENTLOADINGSCREEN);
    layoutIds.put(R.layout.fragment_logout, LAYOUT_FRAGMENTLOGOUT);
    layoutIds.put(R.layout.fragment_save, LAYOUT_FRAGMENTSAVE);
    layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(R.layout.fragment_sub_menu, LAYOUT_FRAGMENTSUBMENU);
    layoutIds.put(R.layout.fragment_transaction_details, LAYOUT_FRAGMENTTRANSACTIONDETAILS);
    layoutIds.put(R.layout.fragment_transfer, LAYOUT_FRAGMENTTRANSFER);
    layoutIds.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    layoutIds.put(R.layout.large_info_box, LAYOUT_LARGEINFOBOX);
    layoutIds.put(R.layout.list_item_account, LAYOUT_LISTITEMACCOUNT);
    layoutIds.put(R.layout.list_item_card, LAYOUT_LISTITEMCARD);
    layoutIds.put(R.layout.list_item_edit_account, LAYOUT_LISTITEMEDITACCOUNT);
    layoutIds.put(R.layout.list_item_favourites_title, LAYOUT_LISTITEMFAVOURITESTITLE);
    layoutIds.put(R.layout.list_item_feed_category, LAYOUT_LISTITEMFEEDCATEGORY);
    layoutIds.put(R.layout.list_item_feed_empty, LAYOUT_LISTITEMFEEDEMPTY);
    layoutIds.put(R.layout.list_item_feed_failed, LAYOUT_LISTITEMFEEDFAILED);
    layoutIds.put(R.layout.list_item_feed_filter_title, LAYOUT_LISTITEMFEEDFILTERTITLE);
    layoutIds.put(R.layout.list_item_filter_feed_empty, LAYOUT_LISTITEMFILTERFEEDEMPTY);
    layoutIds.put(R.layout.list_item_header, LAYOUT_LISTITEMHEADER);
    layoutIds.put(R.layout.list_item_header2, LAYOUT_LISTITEMHEADER2);
    layoutIds.put(R.layout.list_item_header_top, LAYOUT_LISTITEMHEADERTOP);
    layoutIds.put(R.layout.list_item_info, LAYOUT_LISTITEMINFO);
    layoutIds.put(R.layout.list_item_menu, LAYOUT_LISTITEMMENU);
    layoutIds.put(R.layout.list_item_menu_emphasised, LAYOUT_LISTITEMMENUEMPHASISED);
    layoutIds.put(R.layout.list_item_notification, LAYOUT_LISTITEMNOTIFICATION);
    layoutIds.put(R.layout.list_item_notification_dense, LAYOUT_LISTITEMNOTIFICATIONDENSE);
    layoutIds.put(R.layout.list_item_nudge, LAYOUT_LISTITEMNUDGE);
    layoutIds.put(R.layout.list_item_open_account, LAYOUT_LISTITEMOPENACCOUNT);
    layoutIds.put(R.layout.list_item_separator_text, LAYOUT_LISTITEMSEPARATORTEXT);
    layoutIds.put(R.layout.list_item_show_more, LAYOUT_LISTITEMSHOWMORE);
    layoutIds.put(R.layout.list_item_title, LAYOUT_LISTITEMTITLE);
    layoutIds.put(R.layout.list_item_transaction, LAYOUT_LISTITEMTRANSACTION);
    layoutIds.put(R.layout.list_item_transaction_detail, LAYOUT_LISTITEMTRANSACTIONDETAIL);
    layoutIds.put(R.layout.list_item_transaction_header, LAYOUT_LISTITEMTRANSACTIONHEADER);
    layoutIds.put(R.layout.list_item_warning, LAYOUT_LISTITEMWARNING);
    layoutIds.put(R.layout.list_item_welcome, LAYOUT_LISTITEMWELCOME);
    layoutIds.put(R.layout.loading_component, LAYOUT_LOADINGCOMPONENT);
    layoutIds.put(R.layout.onboarding_page, LAYOUT_ONBOARDINGPAGE);
    layoutIds.put(R.layout.separator_half, LAYOUT_SEPARATORHALF);
    layoutIds.put(R.layout.separator_medium, LAYOUT_SEPARATORMEDIUM);
    layoutIds.put(R.layout.separator_standard, LAYOUT_SEPARATORSTANDARD);
    layoutIds.put(R.layout.sub_menu_header, LAYOUT_SUBMENUHEADER);
    layoutIds.put(R.layout.system_message, LAYOUT_SYSTEMMESSAGE);
    layoutIds.put(R.layout.widget_account_item, LAYOUT_WIDGETACCOUNTITEM);
    layoutIds.put(R.layout.widget_component_text, LAYOUT_WIDGETCOMPONENTTEXT);
    layoutIds.put(R.layout.widget_component_title, LAYOUT_WIDGETCOMPONENTTITLE);
    layoutIds.put(R.layout.widget_configure, LAYOUT_WIDGETCONFIGURE);
    layoutIds.put(R.layout.writing_animation, LAYOUT_WRITINGANIMATION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get is a binary search over the sorted keys, so each lookup stays cheap even
    // as layouts are added.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive numbers belong to this mapper; an unknown layoutId skips all tag handling and
    // falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is the string the inflated root view carries, for example
      // "layout/fragment_home_0". It is what separates the folder variants of one resource id.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any binding class, so this
      // throws a RuntimeException at once instead of returning null like the unknown-id case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in blocks of 50, one binder method per block
      int layoutIdDiv = (localizedLayoutId - 1) / 50;
      // Worked example: LAYOUT_FRAGMENTHOME is 29, and (29 - 1) / 50 = 0, so it goes to
      // getLayoutBinder1. LAYOUT_WRITINGANIMATION is 78, and (78 - 1) / 50 = 1, so it goes to
      // getLayoutBinder2.
      if(layoutIdDiv == 0) {
        return getLayoutBinder1(component, view, localizedLayoutId, tag);
      }
      // Block 1 spans numbers 51 to 100; only 51 to 78 are defined.
      if(layoutIdDiv == 1) {
        return getLayoutBinder2(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for an unknown layoutId, or for a block number above 1, which no current constant
    // produces.
    return null;
  }

  /**
   * Builds bindings for local numbers 1 to 50. Each case compares the tag by equals against a
   * fixed string. On a match it constructs the binding with the given component and view;
   * otherwise it throws IllegalArgumentException naming the layout and quoting the received tag.
   * Because the literal is the receiver of equals, a tag of a non-String type simply fails the
   * match instead of raising a ClassCastException.
   */
  private final ViewDataBinding getLayoutBinder1(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // The switch matches the absolute local number, not an offset within the block. A case can
    // therefore move between the two methods without changing its constant, as long as the block
    // arithmetic in getDataBinder still routes it to the method that holds it.
    switch(layoutId) {
      // Binding class names do not follow the layout names here; account_action builds
      // CircleBinding. The tag string in each case is repeated in InnerLayoutIdLookup, so renaming
      // a layout means changing both places.
      case  LAYOUT_ACCOUNTACTION: {
        if ("layout/account_action_0".equals(tag)) {
          return new CircleBinding(component, view);
        }
        // Any non-null tag other than the expected one lands here, for example the tag of a
        // different layout on a view passed with this resource id. The message includes the tag's
        // string form.
        throw new IllegalArgumentException("The tag for account_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTDETAILSACTIONS: {
        if ("layout/account_details_actions_0".equals(tag)) {
          return new AccountActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_details_actions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTDETAILSHEADER: {
        if ("layout/account_details_header_0".equals(tag)) {
          return new AccountBalanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_details_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ACCOUNTICON: {
        if ("layout/account_icon_0".equals(tag)) {
          return new IconItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for account_icon is invalid. Received: " + tag);
      }
      // activity_authenticate is the only layout with two accepted tags. The default variant
      // builds AuthFragmentBinding and the landscape variant builds MainActivityBinding2. The two
      // strings differ, so the order of the checks does not change the result.
      case  LAYOUT_ACTIVITYAUTHENTICATE: {
        if ("layout/activity_authenticate_0".equals(tag)) {
          return new AuthFragmentBinding(component, view);
        }
        // A layout placed in the landscape resource folder gets a tag prefixed "layout-land".
        // Landscape inflation of the same resource id therefore reaches this branch instead of the
        // one above.
        if ("layout-land/activity_authenticate_0".equals(tag)) {
          return new MainActivityBinding2(component, view);
        }
        // A tag from any folder other than these two ends here, even though the resource id is
        // known.
        throw new IllegalArgumentException("The tag for activity_authenticate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANK: {
        if ("layout/activity_bank_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARD: {
        if ("layout/activity_on_board_0".equals(tag)) {
          return new PagerTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_on_board is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGN: {
        if ("layout/activity_sign_0".equals(tag)) {
          return new FragmentContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETSALESBANNER: {
        if ("layout/bottom_sheet_salesbanner_0".equals(tag)) {
          return new DialogBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_salesbanner is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETWELCOME: {
        if ("layout/bottom_sheet_welcome_0".equals(tag)) {
          return new WelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYDETAILSHEADER: {
        if ("layout/category_details_header_0".equals(tag)) {
          return new ItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for category_details_header is invalid. Received: " + tag);
      }
      case  LAYOUT_CHAT: {
        if ("layout/chat_0".equals(tag)) {
          return new ChatBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATBUBBLE: {
        if ("layout/chat_bubble_0".equals(tag)) {
          return new ChatFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_bubble is invalid. Received: " + tag);
      }
      case  LAYOUT_DOTSLOADING: {
        if ("layout/dots_loading_0".equals(tag)) {
          return new DotsIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dots_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DROPDOWN: {
        if ("layout/dropdown_0".equals(tag)) {
          return new DropDownFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dropdown is invalid. Received: " + tag);
      }
      case  LAYOUT_ERRORBANNER: {
        if ("layout/error_banner_0".equals(tag)) {
          return new IconLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for error_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_FEEDCATEGORYSUMMARY: {
        if ("layout/feed_category_summary_0".equals(tag)) {
          return new TwoLineTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_category_summary is invalid. Received: " + tag);
      }
      // feed_tabs builds TabCardBinding and filter_feed_tabs, below, builds TabCardBindingImpl.
      // These are two distinct classes, so each tag must stay in its own case.
      case  LAYOUT_FEEDTABS: {
        if ("layout/feed_tabs_0".equals(tag)) {
          return new TabCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for feed_tabs is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERFEEDTABS: {
        if ("layout/filter_feed_tabs_0".equals(tag)) {
          return new TabCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_feed_tabs is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERSEARCH: {
        if ("layout/filter_search_0".equals(tag)) {
          return new SearchFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for filter_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNT: {
        if ("layout/fragment_account_0".equals(tag)) {
          return new AccountListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORYDETAILS: {
        if ("layout/fragment_category_details_0".equals(tag)) {
          return new TransactionListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOOKIECONSENT: {
        if ("layout/fragment_cookie_consent_0".equals(tag)) {
          return new CookieConsentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cookie_consent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOOKIECONSENTDETAILED: {
        if ("layout/fragment_cookie_consent_detailed_0".equals(tag)) {
          return new CookieConsentDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cookie_consent_detailed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGFILELOADER: {
        if ("layout/fragment_dialog_file_loader_0".equals(tag)) {
          return new PdfFileLoaderDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_file_loader is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDUE: {
        if ("layout/fragment_due_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_due is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITACCOUNTS: {
        if ("layout/fragment_edit_accounts_0".equals(tag)) {
          return new FragmentEditAccountsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_accounts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTER: {
        if ("layout/fragment_filter_0".equals(tag)) {
          return new NewsFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINFOWEBVIEW: {
        if ("layout/fragment_info_web_view_0".equals(tag)) {
          return new InfoWebViewContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_info_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOADINGSCREEN: {
        if ("layout/fragment_loading_screen_0".equals(tag)) {
          return new LoadingDotsIncludeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loading_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGOUT: {
        if ("layout/fragment_logout_0".equals(tag)) {
          return new AccountIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAVE: {
        if ("layout/fragment_save_0".equals(tag)) {
          return new SimpleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_save is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new SearchFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBMENU: {
        if ("layout/fragment_sub_menu_0".equals(tag)) {
          return new SubMenuListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSACTIONDETAILS: {
        if ("layout/fragment_transaction_details_0".equals(tag)) {
          return new TransactionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transaction_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRANSFER: {
        if ("layout/fragment_transfer_0".equals(tag)) {
          return new RootConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEB: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new RootLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      }
      case  LAYOUT_LARGEINFOBOX: {
        if ("layout/large_info_box_0".equals(tag)) {
          return new TextPairItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for large_info_box is invalid. Received: " + tag);
      }
      // list_item_account builds AccountItemBinding, while list_item_edit_account further down
      // builds AccountItemBinding2. The similar names do not make the classes interchangeable.
      case  LAYOUT_LISTITEMACCOUNT: {
        if ("layout/list_item_account_0".equals(tag)) {
          return new AccountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_account is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMCARD: {
        if ("layout/list_item_card_0".equals(tag)) {
          return new ChevronItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMEDITACCOUNT: {
        if ("layout/list_item_edit_account_0".equals(tag)) {
          return new AccountItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_edit_account is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFAVOURITESTITLE: {
        if ("layout/list_item_favourites_title_0".equals(tag)) {
          return new FavouritesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_favourites_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEEDCATEGORY: {
        if ("layout/list_item_feed_category_0".equals(tag)) {
          return new AmountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_feed_category is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEEDEMPTY: {
        if ("layout/list_item_feed_empty_0".equals(tag)) {
          return new IconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_feed_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEEDFAILED: {
        if ("layout/list_item_feed_failed_0".equals(tag)) {
          return new IconLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_feed_failed is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFEEDFILTERTITLE: {
        if ("layout/list_item_feed_filter_title_0".equals(tag)) {
          return new FavouritesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_feed_filter_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMFILTERFEEDEMPTY: {
        if ("layout/list_item_filter_feed_empty_0".equals(tag)) {
          return new IconBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_filter_feed_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHEADER: {
        if ("layout/list_item_header_0".equals(tag)) {
          return new TextLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHEADER2: {
        if ("layout/list_item_header2_0".equals(tag)) {
          return new AmountTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_header2 is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, since every number from 1 to 50 has a case above and the
    // block split never passes any other number here.
    return null;
  }

  /**
   * Same pattern as getLayoutBinder1 for local numbers 51 to 78. Every case here accepts exactly
   * one tag, all under the default "layout/" folder, so no landscape or other folder variant of
   * these layouts is matched.
   */
  private final ViewDataBinding getLayoutBinder2(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      // First case of the second block; list_item_header_top builds SingleTextBindingImpl when its
      // tag matches.
      case  LAYOUT_LISTITEMHEADERTOP: {
        if ("layout/list_item_header_top_0".equals(tag)) {
          return new SingleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_header_top is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMINFO: {
        if ("layout/list_item_info_0".equals(tag)) {
          return new CardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMENU: {
        if ("layout/list_item_menu_0".equals(tag)) {
          return new BadgeMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMENUEMPHASISED: {
        if ("layout/list_item_menu_emphasised_0".equals(tag)) {
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_menu_emphasised is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTIFICATION: {
        if ("layout/list_item_notification_0".equals(tag)) {
          return new NotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOTIFICATIONDENSE: {
        if ("layout/list_item_notification_dense_0".equals(tag)) {
          return new ChevronBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_notification_dense is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNUDGE: {
        if ("layout/list_item_nudge_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_nudge is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMOPENACCOUNT: {
        if ("layout/list_item_open_account_0".equals(tag)) {
          return new ClickableLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_open_account is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSEPARATORTEXT: {
        if ("layout/list_item_separator_text_0".equals(tag)) {
          return new TextLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_separator_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSHOWMORE: {
        if ("layout/list_item_show_more_0".equals(tag)) {
          return new LoadingContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_show_more is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTITLE: {
        if ("layout/list_item_title_0".equals(tag)) {
          return new DescriptionTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTRANSACTION: {
        if ("layout/list_item_transaction_0".equals(tag)) {
          return new TransactionDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTRANSACTIONDETAIL: {
        if ("layout/list_item_transaction_detail_0".equals(tag)) {
          return new DividerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transaction_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTRANSACTIONHEADER: {
        if ("layout/list_item_transaction_header_0".equals(tag)) {
          return new ImageTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_transaction_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMWARNING: {
        if ("layout/list_item_warning_0".equals(tag)) {
          return new ImageCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMWELCOME: {
        if ("layout/list_item_welcome_0".equals(tag)) {
          return new LabelIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_LOADINGCOMPONENT: {
        if ("layout/loading_component_0".equals(tag)) {
          return new LoadingDotsPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for loading_component is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGPAGE: {
        if ("layout/onboarding_page_0".equals(tag)) {
          return new ItemHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_page is invalid. Received: " + tag);
      }
      // The three separator layouts build three different classes (ViewComponentBinding,
      // ActionBinding and StateActionBinding) despite their shared naming. The tag alone decides
      // which one is created.
      case  LAYOUT_SEPARATORHALF: {
        if ("layout/separator_half_0".equals(tag)) {
          return new ViewComponentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for separator_half is invalid. Received: " + tag);
      }
      case  LAYOUT_SEPARATORMEDIUM: {
        if ("layout/separator_medium_0".equals(tag)) {
          return new ActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for separator_medium is invalid. Received: " + tag);
      }
      case  LAYOUT_SEPARATORSTANDARD: {
        if ("layout/separator_standard_0".equals(tag)) {
          return new StateActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for separator_standard is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBMENUHEADER: {
        if ("layout/sub_menu_header_0".equals(tag)) {
          return new TitleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_menu_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SYSTEMMESSAGE: {
        if ("layout/system_message_0".equals(tag)) {
          return new ClickableCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for system_message is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETACCOUNTITEM: {
        if ("layout/widget_account_item_0".equals(tag)) {
          return new AccountSelectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_account_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCOMPONENTTEXT: {
        if ("layout/widget_component_text_0".equals(tag)) {
          return new TwoTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_component_text is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCOMPONENTTITLE: {
        if ("layout/widget_component_title_0".equals(tag)) {
          return new ConstraintItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_component_title is invalid. Received: " + tag);
      }
      case  LAYOUT_WIDGETCONFIGURE: {
        if ("layout/widget_configure_0".equals(tag)) {
          return new WidgetConfigureBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_configure is invalid. Received: " + tag);
      }
      case  LAYOUT_WRITINGANIMATION: {
        if ("layout/writing_animation_0".equals(tag)) {
          return new DotsMotionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for writing_animation is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder for the current constants, since 51 to 78 all have cases
    // and numbers from 79 to 100 never come out of layoutIds.
    return null;
  }

  /**
   * Lookup for a layout whose inflation yields several root views. Null or empty input gives null.
   * For a layout known to layoutIds, the first view must carry a tag or a RuntimeException is
   * thrown. Apart from that check, no branch here builds a binding, so the method returns null for
   * every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is indexed, so an empty array returns null instead of raising
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same layoutIds table as the single-view method, so an unknown layoutId returns null
    // without any view being read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. An id outside 0 to 19 gives
   * null, because SparseArray.get returns null for a missing key. The first call also initializes
   * the nested holder class, which builds its table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the tag checks in the block methods: from a tag string back to the layout resource
   * id. Both activity_authenticate tags resolve to the same id.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 stands for "no layout" here, matching the 0 that layoutIds.get returns for an unknown id.
    // This early return also keeps InnerLayoutIdLookup from being initialized by a null-tag call.
    if (tag == null) {
      return 0;
    }
    // The map is keyed by the full tag, folder prefix and suffix included, so "layout/chat_0"
    // resolves but "chat" does not. An unknown tag yields a null Integer, which the ternary maps
    // to 0 instead of unboxing it, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds the list of other mappers to consult together with this one: the androidx base adapters
   * mapper and four mappers from library packages. A new instance of each is created on every
   * call, and the list's initial capacity of 5 matches the five entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    result.add(new se.ingenuity.databinding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-variable names indexed by id. Id 0 is "_all", and ids 1 to 19 hold the variable names
   * in sorted order. As a nested static class it is initialized on its first use, which is the
   * first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 20 matches the ids 0 to 19 put below; a new variable added here must keep its id
     * consistent with the id used by the binding classes.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "account");
      sKeys.put(2, "action");
      sKeys.put(3, "addRemoveClicked");
      sKeys.put(4, "body");
      sKeys.put(5, "chatViewModel");
      sKeys.put(6, "dragTouched");
      sKeys.put(7, "header");
      sKeys.put(8, "hideChat");
      sKeys.put(9, "hint");
      sKeys.put(10, "icon");
      sKeys.put(11, "item");
      sKeys.put(12, "onClick");
      sKeys.put(13, "onboardingPage");
      sKeys.put(14, "selectAccount");
      sKeys.put(15, "text");
      sKeys.put(16, "title");
      sKeys.put(17, "viewModel");
      sKeys.put(18, "visible");
      sKeys.put(19, "warning");
    }
  }

  /**
   * Map from tag to layout resource id, holding 79 entries for 78 layouts because
   * activity_authenticate has both a default and a landscape tag. As a nested holder class it is
   * initialized on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap is used because the keys are strings; a duplicate key put here would silently
     * replace the earlier value.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(79);

    static {
      // The keys repeat the strings compared in getLayoutBinder1 and getLayoutBinder2. Keeping
      // them identical means a tag that getLayoutId resolves is also one that getDataBinder
      // accepts for that resource id.
      sKeys.put("layout/account_action_0", R.layout.account_action);
      sKeys.put("layout/account_details_actions_0", R.layout.account_details_actions);
      sKeys.put("layout/account_details_header_0", R.layout.account_details_header);
      sKeys.put("layout/account_icon_0", R.layout.account_icon);
      sKeys.put("layout/activity_authenticate_0", R.layout.activity_authenticate);
      // Both activity_authenticate tags map to the same resource id, so the id alone cannot tell
      // the variants apart. getDataBinder needs the view's tag to choose between
      // AuthFragmentBinding and MainActivityBinding2.
      sKeys.put("layout-land/activity_authenticate_0", R.layout.activity_authenticate);
      sKeys.put("layout/activity_bank_0", R.layout.activity_bank);
      sKeys.put("layout/activity_on_board_0", R.layout.activity_on_board);
      sKeys.put("layout/activity_sign_0", R.layout.activity_sign);
      sKeys.put("layout/bottom_sheet_salesbanner_0", R.layout.bottom_sheet_salesbanner);
      sKeys.put("layout/bottom_sheet_welcome_0", R.layout.bottom_sheet_welcome);
      sKeys.put("layout/category_details_header_0", R.layout.category_details_header);
      sKeys.put("layout/chat_0", R.layout.chat);
      sKeys.put("layout/chat_bubble_0", R.layout.chat_bubble);
      sKeys.put("layout/dots_loading_0", R.layout.dots_loading);
      sKeys.put("layout/dropdown_0", R.layout.dropdown);
      sKeys.put("layout/error_banner_0", R.layout.error_banner);
      sKeys.put("layout/feed_category_summary_0", R.layout.feed_category_summary);
      sKeys.put("layout/feed_tabs_0", R.layout.feed_tabs);
      sKeys.put("layout/filter_feed_tabs_0", R.layout.filter_feed_tabs);
      sKeys.put("layout/filter_search_0", R.layout.filter_search);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_category_details_0", R.layout.fragment_category_details);
      sKeys.put("layout/fragment_cookie_consent_0", R.layout.fragment_cookie_consent);
      sKeys.put("layout/fragment_cookie_consent_detailed_0", R.layout.fragment_cookie_consent_detailed);
      sKeys.put("layout/fragment_dialog_file_loader_0", R.layout.fragment_dialog_file_loader);
      sKeys.put("layout/fragment_due_0", R.layout.fragment_due);
      sKeys.put("layout/fragment_edit_accounts_0", R.layout.fragment_edit_accounts);
      sKeys.put("layout/fragment_filter_0", R.layout.fragment_filter);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_info_web_view_0", R.layout.fragment_info_web_view);
      sKeys.put("layout/fragment_loading_screen_0", R.layout.fragment_loading_screen);
      sKeys.put("layout/fragment_logout_0", R.layout.fragment_logout);
      sKeys.put("layout/fragment_save_0", R.layout.fragment_save);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_sub_menu_0", R.layout.fragment_sub_menu);
      sKeys.put("layout/fragment_transaction_details_0", R.layout.fragment_transaction_details);
      sKeys.put("layout/fragment_transfer_0", R.layout.fragment_transfer);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/large_info_box_0", R.layout.large_info_box);
      sKeys.put("layout/list_item_account_0", R.layout.list_item_account);
      sKeys.put("layout/list_item_card_0", R.layout.list_item_card);
      sKeys.put("layout/list_item_edit_account_0", R.layout.list_item_edit_account);
      sKeys.put("layout/list_item_favourites_title_0", R.layout.list_item_favourites_title);
      sKeys.put("layout/list_item_feed_category_0", R.layout.list_item_feed_category);
      sKeys.put("layout/list_item_feed_empty_0", R.layout.list_item_feed_empty);
      sKeys.put("layout/list_item_feed_failed_0", R.layout.list_item_feed_failed);
      sKeys.put("layout/list_item_feed_filter_title_0", R.layout.list_item_feed_filter_title);
      sKeys.put("layout/list_item_filter_feed_empty_0", R.layout.list_item_filter_feed_empty);
      sKeys.put("layout/list_item_header_0", R.layout.list_item_header);
      sKeys.put("layout/list_item_header2_0", R.layout.list_item_header2);
      sKeys.put("layout/list_item_header_top_0", R.layout.list_item_header_top);
      sKeys.put("layout/list_item_info_0", R.layout.list_item_info);
      sKeys.put("layout/list_item_menu_0", R.layout.list_item_menu);
      sKeys.put("layout/list_item_menu_emphasised_0", R.layout.list_item_menu_emphasised);
      sKeys.put("layout/list_item_notification_0", R.layout.list_item_notification);
      sKeys.put("layout/list_item_notification_dense_0", R.layout.list_item_notification_dense);
      sKeys.put("layout/list_item_nudge_0", R.layout.list_item_nudge);
      sKeys.put("layout/list_item_open_account_0", R.layout.list_item_open_account);
      sKeys.put("layout/list_item_separator_text_0", R.layout.list_item_separator_text);
      sKeys.put("layout/list_item_show_more_0", R.layout.list_item_show_more);
      sKeys.put("layout/list_item_title_0", R.layout.list_item_title);
      sKeys.put("layout/list_item_transaction_0", R.layout.list_item_transaction);
      sKeys.put("layout/list_item_transaction_detail_0", R.layout.list_item_transaction_detail);
      sKeys.put("layout/list_item_transaction_header_0", R.layout.list_item_transaction_header);
      sKeys.put("layout/list_item_warning_0", R.layout.list_item_warning);
      sKeys.put("layout/list_item_welcome_0", R.layout.list_item_welcome);
      sKeys.put("layout/loading_component_0", R.layout.loading_component);
      sKeys.put("layout/onboarding_page_0", R.layout.onboarding_page);
      sKeys.put("layout/separator_half_0", R.layout.separator_half);
      sKeys.put("layout/separator_medium_0", R.layout.separator_medium);
      sKeys.put("layout/separator_standard_0", R.layout.separator_standard);
      sKeys.put("layout/sub_menu_header_0", R.layout.sub_menu_header);
      sKeys.put("layout/system_message_0", R.layout.system_message);
      sKeys.put("layout/widget_account_item_0", R.layout.widget_account_item);
      sKeys.put("layout/widget_component_text_0", R.layout.widget_component_text);
      sKeys.put("layout/widget_component_title_0", R.layout.widget_component_title);
      sKeys.put("layout/widget_configure_0", R.layout.widget_configure);
      sKeys.put("layout/writing_animation_0", R.layout.writing_animation);
    }
  }
}
