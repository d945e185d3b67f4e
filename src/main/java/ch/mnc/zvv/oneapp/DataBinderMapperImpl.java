/*
 * Turns Android layout resource ids and root-view tags into data binding objects for the app's
 * layouts. A static SparseIntArray maps each R.layout id to a small local id counted from 1.
 * getDataBinder looks that id up, requires the root view's tag to equal "layout/<name>_0" for
 * exactly that layout, and then builds the matching binding; a missing or mismatched tag throws.
 * Local ids 1 to 50 are built by bindingForLayoutId, and higher ids by nested switches inside
 * getDataBinder. getLayoutId runs the other way, from a tag back to an R.layout id, and
 * collectDependencies hands the runtime one further mapper to consult.
 */
package ch.mnc.zvv.oneapp;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import ch.mnc.zvv.oneapp.business.common.NotesView;
import ch.mnc.zvv.oneapp.business.home.HomeDrawerView;
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView;
import ch.mnc.zvv.oneapp.business.timetable.LegLayout;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView;
import ch.mnc.zvv.oneapp.helpers.ScalableTabLayout;
import ch.mnc.zvv.oneapp.view.SafeAreaScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.sharing.AdapterHolder;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AboDetailBinding;
import app.databinding.AboDetailBinding3;
import app.databinding.AboDetailBinding4;
import app.databinding.AccordionItemBinding;
import app.databinding.ActionHolder;
import app.databinding.ActionItemBinding;
import app.databinding.ActivityComposeWithNavbarFullHeightBinding;
import app.databinding.ActivityLoginBindingImpl;
import app.databinding.ActivityMapBinding;
import app.databinding.AppBarBinding;
import app.databinding.AppBarComposeBinding;
import app.databinding.BonusPassCardBinding;
import app.databinding.CicoCardBinding;
import app.databinding.CicoDayItemBinding;
import app.databinding.CicoFormBindingImpl;
import app.databinding.CicoHistoryItemBinding;
import app.databinding.CicoInputBinding;
import app.databinding.CicoLegBinding;
import app.databinding.CicoProgressBinding;
import app.databinding.CicoRequirementsBinding;
import app.databinding.ComposeButtonBinding;
import app.databinding.ComposeFrameBinding;
import app.databinding.ConnectionItemBinding;
import app.databinding.ContentBinding;
import app.databinding.DepartureBoardBinding;
import app.databinding.DepartureCardBinding;
import app.databinding.DepartureItemBinding;
import app.databinding.DepartureOptionsBinding;
import app.databinding.DescriptionLineBinding;
import app.databinding.DrawerProductBinding;
import app.databinding.EditTravellerBinding;
import app.databinding.EmptyContainerBinding;
import app.databinding.ExpandableRowBinding;
import app.databinding.FabDrawerBinding;
import app.databinding.FareLabelsBinding;
import app.databinding.HomeActionsFragmentBinding;
import app.databinding.HomeBindingImpl;
import app.databinding.ImageOnlyBinding;
import app.databinding.InteractionCenterFeedbackBinding;
import app.databinding.ItemTextBinding;
import app.databinding.JourneyBinding;
import app.databinding.JourneyDetailBinding;
import app.databinding.JourneyDetailBinding2;
import app.databinding.KukoFormDetailBinding;
import app.databinding.LegDetailItemBinding;
import app.databinding.LeistungDetailBinding;
import app.databinding.LinkItemBinding;
import app.databinding.ListPanelBinding;
import app.databinding.LiveChatBinding2;
import app.databinding.LocationHistoryBinding;
import app.databinding.MainTabsBinding;
import app.databinding.MapNoticeBinding;
import app.databinding.MultiCardBinding3;
import app.databinding.MultiCardSelectBinding;
import app.databinding.MultiCardsBinding;
import app.databinding.MulticardItemBinding;
import app.databinding.MulticardRefundBinding;
import app.databinding.NovaCityOfferBinding;
import app.databinding.OfferBinding;
import app.databinding.OfferGroupBinding;
import app.databinding.OnboardingBinding2;
import app.databinding.OnboardingBindingImpl;
import app.databinding.OnboardingFormBindingImpl;
import app.databinding.OrderRouteBinding;
import app.databinding.OrderSummaryBinding;
import app.databinding.PagerBinding;
import app.databinding.PaymentFormBinding;
import app.databinding.PaymentMethodItemBinding;
import app.databinding.PdfLinkBinding;
import app.databinding.ProfileBinding3;
import app.databinding.ProfileBinding4;
import app.databinding.ProfileBinding5;
import app.databinding.ProfileBindingImpl;
import app.databinding.ProfileCountBinding;
import app.databinding.ProfileDetailBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.ProfileFormBinding;
import app.databinding.ProfileFragmentBinding;
import app.databinding.ProfileOptionsBinding;
import app.databinding.ProfileTextBinding;
import app.databinding.ProgressRecyclerBinding;
import app.databinding.PromoCodeBinding;
import app.databinding.SearchConnectionsBinding;
import app.databinding.SearchFormBinding;
import app.databinding.SimpleBindingImpl;
import app.databinding.SingleViewBinding;
import app.databinding.StopButtonsBinding;
import app.databinding.StopCardBinding;
import app.databinding.StopItemBinding;
import app.databinding.StopListBinding;
import app.databinding.StopPickerBinding;
import app.databinding.SwipeRefreshBinding;
import app.databinding.TabContainerFragmentBinding;
import app.databinding.TicketDetailBinding3;
import app.databinding.TicketDetailBinding4Impl;
import app.databinding.TicketOptionsBindingImpl;
import app.databinding.TicketSummaryBinding;
import app.databinding.TicketsBindingImpl;
import app.databinding.TicketsBindingImpl2;
import app.databinding.TicketsFragmentBinding;
import app.databinding.TimetableFilterBinding;
import app.databinding.TimetableLegBinding;
import app.databinding.TimetableOptionsBinding;
import app.databinding.TimetableStopBinding;
import app.databinding.TitleBinding;
import app.databinding.TitleTextBinding;
import app.databinding.TrafficCardBinding;
import app.databinding.TrafficLinesBinding;
import app.databinding.TrafficMessageFragmentBinding;
import app.databinding.TrafficMessageItemBinding;
import app.databinding.TrafficStatusBinding;
import app.databinding.TrafficSwitchBinding;
import app.databinding.TrafficTabsBinding;
import app.databinding.TravelItemBinding;
import app.databinding.TravellerCardBinding;
import app.databinding.TravellerItemBinding;
import app.databinding.TripDetailsBindingImpl;
import app.databinding.WebPageBinding;
import databinding.ActivityTicketOptionsBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Instances hold no state of their own. All lookup data lives in the static layoutIdLookup, which
 * the static block fills once when the class initialises. Every instance shares that table, and
 * nothing in this class writes to it afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the local LAYOUT_ ids. SparseIntArray.get returns 0 for
   * an absent key, which is why every local id starts at 1: a result of 0 means the layout is not
   * one this mapper knows. The 125 is only an initial capacity; the static block puts more entries
   * than that, and the array grows to hold them. getLayoutId and both getDataBinder overloads read
   * this table, so an entry here is what makes a layout reachable through any of them.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(125);

  /**
   * Local ids are consecutive from 1, and they decide dispatch. getDataBinder computes (id - 1) /
   * 50, so ids 1 to 50 land in group 0, 51 to 100 in group 1, and 101 onward in group 2. Inserting
   * a constant in the middle would shift every later id. Any id that crosses a group boundary
   * would then need its arm moved into the switch for its new group.
   */
  private static final int LAYOUT_ABOBONUSPASSCALENDARACTIVITY = 1;

  private static final int LAYOUT_ABOITEM = 2;

  private static final int LAYOUT_ABOLISTSUBMENUSHEET = 3;

  private static final int LAYOUT_ABOOPTIONSACTIVITY = 4;

  private static final int LAYOUT_ABOPURCHASEOVERVIEWACTIVITY = 5;

  private static final int LAYOUT_ABOREFUNDLASTVALIDITYACTIVITY = 6;

  private static final int LAYOUT_ABOREFUNDREASONACTIVITY = 7;

  /**
   * Ids 8, 9 and 10 belong to three separate compose-with-navbar layouts. Each gets its own
   * binding class in bindingForLayoutId: AppBarBinding, AppBarComposeBinding and
   * ActivityComposeWithNavbarFullHeightBinding.
   */
  private static final int LAYOUT_ACTIVITYCOMPOSENOSCROLLWITHNAVBAR = 8;

  private static final int LAYOUT_ACTIVITYCOMPOSEWITHNAVBAR = 9;

  private static final int LAYOUT_ACTIVITYCOMPOSEWITHNAVBARFULLHEIGHT = 10;

  private static final int LAYOUT_ACTIVITYDEPARTUREOPTIONS = 11;

  private static final int LAYOUT_ACTIVITYLOGIN = 12;

  private static final int LAYOUT_ACTIVITYMAINCOMPOSECONTENT = 13;

  private static final int LAYOUT_ACTIVITYMYMULTICARDS = 14;

  private static final int LAYOUT_ACTIVITYNEWHOME = 15;

  private static final int LAYOUT_ACTIVITYTICKETALBISDAYPASS = 16;

  private static final int LAYOUT_ACTIVITYTICKETSHOPSPECIFICTICKET = 17;

  private static final int LAYOUT_ACTIVITYTICKETZONEUPGRADE = 18;

  private static final int LAYOUT_ACTIVITYTIMETABLEOPTIONS = 19;

  private static final int LAYOUT_ACTIVITYTRAFFICMESSAGEOVERVIEW = 20;

  private static final int LAYOUT_ADDSWISSPASSMANUALLYACTIVITY = 21;

  private static final int LAYOUT_CICOHISTORYACTIVITY = 22;

  private static final int LAYOUT_CICOHISTORYITEM = 23;

  private static final int LAYOUT_CICOHISTORYJOURNEYITEM = 24;

  private static final int LAYOUT_CICOJOURNEYDETAILACTIVITY = 25;

  private static final int LAYOUT_CICOLEGDETAILITEM = 26;

  private static final int LAYOUT_CICOREPORTACTIVITY = 27;

  private static final int LAYOUT_CONFIGUREAUTHENTICATIONACTIVITY = 28;

  private static final int LAYOUT_CONNECTIONHISTORYITEM = 29;

  private static final int LAYOUT_CONNECTIONSHISTORYFRAGMENT = 30;

  private static final int LAYOUT_DEPARTUREBOARDFRAGMENT = 31;

  private static final int LAYOUT_DEPARTUREBOARDITEM = 32;

  private static final int LAYOUT_DEPARTUREBOARDSEARCHACTIVITY = 33;

  private static final int LAYOUT_DEPARTUREBOARDTRANSPORTITEM = 34;

  private static final int LAYOUT_DESCRIPTIONITEM = 35;

  private static final int LAYOUT_DESCRIPTIONITEMQUIETER = 36;

  private static final int LAYOUT_DRAWERSWISSPASSCOMPANIONITEM = 37;

  private static final int LAYOUT_DRAWERSWISSPASSFRAGMENT = 38;

  private static final int LAYOUT_EDITTRAVELLERACTIVITY = 39;

  private static final int LAYOUT_FRAGMENTSMARTSTOPCOUNTDOWN = 40;

  private static final int LAYOUT_HAFASTRIPVIEW = 41;

  private static final int LAYOUT_HISTORYACTIVITY = 42;

  private static final int LAYOUT_HOMEDRAWER = 43;

  private static final int LAYOUT_INTERACTIONCENTERACTIVITY = 44;

  private static final int LAYOUT_INTERACTIONCENTERFEEDBACKACTIVITY = 45;

  private static final int LAYOUT_INTERACTIONCENTERGROUPACTIVITY = 46;

  private static final int LAYOUT_INTERACTIONCENTERITEM = 47;

  private static final int LAYOUT_KUKOACTIVITY = 48;

  private static final int LAYOUT_LEGDETAILITEM = 49;

  /**
   * 50 is the last id of group 0, since (50 - 1) / 50 = 0. Its arm therefore sits at the end of
   * bindingForLayoutId, not in getDataBinder.
   */
  private static final int LAYOUT_LINEDETAILSTOP = 50;

  /**
   * 51 opens group 1, since (51 - 1) / 50 = 1. From here through 100, the arms live in the case 1
   * switch of the single-view getDataBinder.
   */
  private static final int LAYOUT_LINEDETAILSFRAGMENT = 51;

  private static final int LAYOUT_LINEPUSHACTIVITY = 52;

  private static final int LAYOUT_LIVECHATACTIVITY = 53;

  private static final int LAYOUT_LOCATIONSHISTORYFRAGMENT = 54;

  private static final int LAYOUT_LOKALNETZITEM = 55;

  private static final int LAYOUT_MAPACTIVITY = 56;

  private static final int LAYOUT_MAPFROMTOBUTTONSFRAGMENT = 57;

  private static final int LAYOUT_MAPTRIPACTIVITY = 58;

  private static final int LAYOUT_MULTICARDDEVALUATIONLOKALNETZSELECTIONACTIVITY = 59;

  private static final int LAYOUT_MULTICARDFRAGMENT = 60;

  private static final int LAYOUT_MULTICARDOPTIONSACTIVITY = 61;

  private static final int LAYOUT_MULTICARDSUBMENUSHEET = 62;

  private static final int LAYOUT_MULTICARDTICKETITEM = 63;

  private static final int LAYOUT_MYTICKETSFRAGMENT = 64;

  private static final int LAYOUT_NOTELISTITEM = 65;

  private static final int LAYOUT_NOTESVIEW = 66;

  /**
   * Keyed from R.layout.cico_requirements, not from a layout named after the constant. Its arm
   * therefore compares the tag against "layout/cico_requirements_0".
   */
  private static final int LAYOUT_ONBOARDINGCICOACTIVITY = 67;

  private static final int LAYOUT_PAYMENTMETHOD = 68;

  private static final int LAYOUT_PAYMENTMETHODSACTIVITY = 69;

  private static final int LAYOUT_PRODUCTOPTIONSPAYMENTMETHODSFRAGMENT = 70;

  private static final int LAYOUT_PRODUCTREFUNDOVERVIEWACTIVITY = 71;

  private static final int LAYOUT_PROFILEACTIVITY = 72;

  private static final int LAYOUT_PROFILEACTIVITYLOGGEDINHEADER = 73;

  private static final int LAYOUT_PROFILEACTIVITYLOGGEDOUTHEADER = 74;

  private static final int LAYOUT_PROMOCODEBADGE = 75;

  private static final int LAYOUT_PROMOCODEWARNINGEXCEEDSPRICE = 76;

  private static final int LAYOUT_REGISTERPHONENUMBERACTIVITY = 77;

  private static final int LAYOUT_SEARCHNEARBYSTOPITEM = 78;

  private static final int LAYOUT_SEARCHSTOPACTIVITY = 79;

  private static final int LAYOUT_SEARCHSTOPITEM = 80;

  private static final int LAYOUT_SEARCHSTOPREFINEDACTIVITY = 81;

  private static final int LAYOUT_SELECTNEARBYSTOPACTIVITY = 82;

  private static final int LAYOUT_SETTINGSACTIVITY = 83;

  private static final int LAYOUT_SPLASHACTIVITY = 84;

  private static final int LAYOUT_TESTTASKSACTIVITY = 85;

  private static final int LAYOUT_TICKETFRAGMENT = 86;

  private static final int LAYOUT_TICKETOPTIONSACTIVITY = 87;

  private static final int LAYOUT_TICKETSHOPCITYTICKETITEM = 88;

  private static final int LAYOUT_TICKETSHOPDVTICKETITEM = 89;

  private static final int LAYOUT_TICKETSOPTIONSTRAVELLERSFRAGMENT = 90;

  private static final int LAYOUT_TIMETABLEACTIVITY = 91;

  private static final int LAYOUT_TIMETABLESUMMARYTRAVELLERITEM = 92;

  private static final int LAYOUT_TIMETABLETICKETOPTIONSACTIVITY = 93;

  private static final int LAYOUT_TIMETABLETICKETOPTIONSNONHUMANSELECTIONACTIVITY = 94;

  private static final int LAYOUT_TIMETABLETICKETSUMMARYACTIVITY = 95;

  private static final int LAYOUT_TIMETABLETRIPACTIVITY = 96;

  private static final int LAYOUT_TIMETABLETRIPFRAGMENT = 97;

  private static final int LAYOUT_TIMETABLETRIPPAGERFRAGMENT = 98;

  private static final int LAYOUT_TRAFFICMESSAGEDETAILACTIVITY = 99;

  /**
   * 100 closes group 1, since (100 - 1) / 50 = 1. The next id, 101, is the first one handled by
   * case 2.
   */
  private static final int LAYOUT_TRAFFICMESSAGEDETAILLINKITEM = 100;

  /**
   * 101 opens group 2, since (101 - 1) / 50 = 2. Every id from here to the end of the list is
   * matched in getDataBinder's case 2 switch.
   */
  private static final int LAYOUT_TRAFFICMESSAGEDETAILTRANSPORTITEM = 101;

  private static final int LAYOUT_TRAFFICMESSAGESUMMARYITEM = 102;

  private static final int LAYOUT_TRAFFICTRANSPORTLINESUBSCRIPTIONITEM = 103;

  private static final int LAYOUT_TRAFFICTRANSPORTLINESSUBSCRIPTIONFRAGMENT = 104;

  private static final int LAYOUT_TRAFFICTRANSPORTMESSAGECONTENT = 105;

  private static final int LAYOUT_TRAFFICTRANSPORTMESSAGESFRAGMENT = 106;

  private static final int LAYOUT_TRAVELDETAILITEM = 107;

  private static final int LAYOUT_TRAVELTIMEEDITFRAGMENT = 108;

  private static final int LAYOUT_TRAVELLER = 109;

  private static final int LAYOUT_TRAVELLERITEM = 110;

  private static final int LAYOUT_TRAVELLERITEMNOPRICES = 111;

  private static final int LAYOUT_TRAVELLERTICKETCHOICE = 112;

  private static final int LAYOUT_TRAVELLERSTICKETSCHOICE = 113;

  private static final int LAYOUT_TRAVELLERSACTIVITY = 114;

  private static final int LAYOUT_TRAVELSACTIVITY = 115;

  private static final int LAYOUT_TRAVELSDETAILSACTIVITY = 116;

  private static final int LAYOUT_TRAVELSDETAILSSHEET = 117;

  private static final int LAYOUT_TRAVELSFILTERSFRAGMENT = 118;

  private static final int LAYOUT_VIAITEM = 119;

  private static final int LAYOUT_VIASELECTIONACTIVITY = 120;

  private static final int LAYOUT_VIEWHOMEDRAWERCAROUSEL = 121;

  private static final int LAYOUT_VIEWSPANNABLETEXT = 122;

  private static final int LAYOUT_VIEWTRAFFICMESSAGE = 123;

  private static final int LAYOUT_WEBVIEWACTIVITY = 124;

  /**
   * The ids 126 to 131 that follow also fall in group 2, since (131 - 1) / 50 = 2. Group 2 can
   * take ids up to 150; id 151 would give (151 - 1) / 50 = 3, a group with no case.
   */
  private static final int LAYOUT_WHEELPICKERSHEETFRAGMENT = 125;

  // compose (HomePlannedTripDetailActivity): one ComposeView, the same binding as compose_frame.
  private static final int LAYOUT_COMPOSE = 126;

  // cico_slider (CicoSliderView) and cico_travellers (CicoTravellersDetailsActivity).
  private static final int LAYOUT_CICOSLIDER = 127;

  /**
   * Like id 127, its arm passes the DataBindingComponent into the binding's constructor instead of
   * building from the view alone.
   */
  private static final int LAYOUT_CICOTRAVELLERS = 128;

  // cico_submenu (CicoSubmenuFragment) and item_traffic_info_message (TrafficMessageAdapter's row).
  private static final int LAYOUT_CICOSUBMENU = 129;

  /**
   * Its arm builds the same TrafficMessageItemBinding class that traffic_transport_message_content
   * (id 105) builds. The two differ only in the tag each accepts.
   */
  private static final int LAYOUT_ITEMTRAFFICINFOMESSAGE = 130;

  // item_traffic_status_detail: a row of the traffic card's message list (TrafficCardBinding).
  private static final int LAYOUT_ITEMTRAFFICSTATUSDETAIL = 131;

  static {
    // Each put pairs a resource id with its local id, and both sides must be unique. A repeated
    // resource id overwrites the earlier entry without any error. Two resource ids sharing one
    // local id would reach the same arm, where the tag check rejects whichever layout's tag string
    // does not match.
    // The LAYOUT_ constants keep the original names' order; the R.layout names and the tags are
    // those of the layouts the callers inflate.
    layoutIdLookup.put(R.layout.abo_bonuspass_calendar_activity, LAYOUT_ABOBONUSPASSCALENDARACTIVITY);
    // Worked trace: R.layout.abo_item is stored under 2. getDataBinder computes (2 - 1) / 50 = 0
    // and hands off to bindingForLayoutId, whose arm for 2 requires the tag "layout/abo_item_0"
    // and builds BonusPassCardBinding.
    layoutIdLookup.put(R.layout.abo_item, LAYOUT_ABOITEM);
    layoutIdLookup.put(R.layout.abo_list_submenu_sheet, LAYOUT_ABOLISTSUBMENUSHEET);
    // R.layout.abo goes to 4. A view inflated from it must carry "layout/abo_0", and
    // bindingForLayoutId's arm builds OrderSummaryBinding. The key is the layout's resource id, so
    // the constant's name plays no part in matching.
    layoutIdLookup.put(R.layout.abo, LAYOUT_ABOOPTIONSACTIVITY);
    layoutIdLookup.put(R.layout.abo_edit, LAYOUT_ABOPURCHASEOVERVIEWACTIVITY);
    layoutIdLookup.put(R.layout.abos, LAYOUT_ABOREFUNDLASTVALIDITYACTIVITY);
    layoutIdLookup.put(R.layout.abo_detail, LAYOUT_ABOREFUNDREASONACTIVITY);
    layoutIdLookup.put(R.layout.activity_compose_no_scroll_with_navbar, LAYOUT_ACTIVITYCOMPOSENOSCROLLWITHNAVBAR);
    layoutIdLookup.put(R.layout.activity_compose_with_navbar, LAYOUT_ACTIVITYCOMPOSEWITHNAVBAR);
    layoutIdLookup.put(R.layout.activity_compose_with_navbar_full_height, LAYOUT_ACTIVITYCOMPOSEWITHNAVBARFULLHEIGHT);
    // R.layout.home_filters is stored under 11 and builds DepartureOptionsBinding. The arm checks
    // for "layout/home_filters_0", the layout's own name, not one derived from the constant.
    layoutIdLookup.put(R.layout.home_filters, LAYOUT_ACTIVITYDEPARTUREOPTIONS);
    layoutIdLookup.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdLookup.put(R.layout.activity_main_compose_content, LAYOUT_ACTIVITYMAINCOMPOSECONTENT);
    layoutIdLookup.put(R.layout.activity_my_multicards, LAYOUT_ACTIVITYMYMULTICARDS);
    layoutIdLookup.put(R.layout.activity_new_home, LAYOUT_ACTIVITYNEWHOME);
    layoutIdLookup.put(R.layout.activity_ticket_albis_day_pass, LAYOUT_ACTIVITYTICKETALBISDAYPASS);
    layoutIdLookup.put(R.layout.activity_ticket_shop_specific_ticket, LAYOUT_ACTIVITYTICKETSHOPSPECIFICTICKET);
    layoutIdLookup.put(R.layout.activity_ticket_zone_upgrade, LAYOUT_ACTIVITYTICKETZONEUPGRADE);
    layoutIdLookup.put(R.layout.timetable_filter, LAYOUT_ACTIVITYTIMETABLEOPTIONS);
    layoutIdLookup.put(R.layout.activity_traffic_message_overview, LAYOUT_ACTIVITYTRAFFICMESSAGEOVERVIEW);
    layoutIdLookup.put(R.layout.add_swisspass_manually_activity, LAYOUT_ADDSWISSPASSMANUALLYACTIVITY);
    layoutIdLookup.put(R.layout.cico_history_activity, LAYOUT_CICOHISTORYACTIVITY);
    layoutIdLookup.put(R.layout.cico_history_item, LAYOUT_CICOHISTORYITEM);
    layoutIdLookup.put(R.layout.cico_history_journey_item, LAYOUT_CICOHISTORYJOURNEYITEM);
    layoutIdLookup.put(R.layout.cico_journey_detail_activity, LAYOUT_CICOJOURNEYDETAILACTIVITY);
    layoutIdLookup.put(R.layout.cico_leg_detail_item, LAYOUT_CICOLEGDETAILITEM);
    layoutIdLookup.put(R.layout.cico_report_activity, LAYOUT_CICOREPORTACTIVITY);
    layoutIdLookup.put(R.layout.activity_configure_authentication, LAYOUT_CONFIGUREAUTHENTICATIONACTIVITY);
    layoutIdLookup.put(R.layout.connection_history_item, LAYOUT_CONNECTIONHISTORYITEM);
    layoutIdLookup.put(R.layout.connections_history_fragment, LAYOUT_CONNECTIONSHISTORYFRAGMENT);
    layoutIdLookup.put(R.layout.departure_board_fragment, LAYOUT_DEPARTUREBOARDFRAGMENT);
    layoutIdLookup.put(R.layout.departure_board_item, LAYOUT_DEPARTUREBOARDITEM);
    layoutIdLookup.put(R.layout.activity_departure_board_search, LAYOUT_DEPARTUREBOARDSEARCHACTIVITY);
    layoutIdLookup.put(R.layout.departure_board_transport_item, LAYOUT_DEPARTUREBOARDTRANSPORTITEM);
    layoutIdLookup.put(R.layout.description_item, LAYOUT_DESCRIPTIONITEM);
    layoutIdLookup.put(R.layout.description_item_quieter, LAYOUT_DESCRIPTIONITEMQUIETER);
    layoutIdLookup.put(R.layout.drawer_swisspass_companion_item, LAYOUT_DRAWERSWISSPASSCOMPANIONITEM);
    layoutIdLookup.put(R.layout.drawer_swisspass_fragment, LAYOUT_DRAWERSWISSPASSFRAGMENT);
    layoutIdLookup.put(R.layout.edit_traveller, LAYOUT_EDITTRAVELLERACTIVITY);
    // R.layout.cico and R.layout.cico_requirements (line below, id 67) are separate keys with
    // separate arms. cico goes to 40 and builds CicoProgressBinding; cico_requirements goes to 67
    // and builds CicoRequirementsBinding.
    layoutIdLookup.put(R.layout.cico, LAYOUT_FRAGMENTSMARTSTOPCOUNTDOWN);
    layoutIdLookup.put(R.layout.hafas_trip_view, LAYOUT_HAFASTRIPVIEW);
    layoutIdLookup.put(R.layout.history_activity, LAYOUT_HISTORYACTIVITY);
    layoutIdLookup.put(R.layout.home_drawer, LAYOUT_HOMEDRAWER);
    layoutIdLookup.put(R.layout.interaction_center, LAYOUT_INTERACTIONCENTERACTIVITY);
    layoutIdLookup.put(R.layout.interaction_feedback, LAYOUT_INTERACTIONCENTERFEEDBACKACTIVITY);
    layoutIdLookup.put(R.layout.activity_interaction_group, LAYOUT_INTERACTIONCENTERGROUPACTIVITY);
    layoutIdLookup.put(R.layout.interaction_center_item, LAYOUT_INTERACTIONCENTERITEM);
    layoutIdLookup.put(R.layout.koko_form, LAYOUT_KUKOACTIVITY);
    layoutIdLookup.put(R.layout.leg_detail_item, LAYOUT_LEGDETAILITEM);
    layoutIdLookup.put(R.layout.line_detail_stop, LAYOUT_LINEDETAILSTOP);
    layoutIdLookup.put(R.layout.line_details_fragment, LAYOUT_LINEDETAILSFRAGMENT);
    layoutIdLookup.put(R.layout.line_push_activity, LAYOUT_LINEPUSHACTIVITY);
    layoutIdLookup.put(R.layout.live_chat, LAYOUT_LIVECHATACTIVITY);
    layoutIdLookup.put(R.layout.locations_history_fragment, LAYOUT_LOCATIONSHISTORYFRAGMENT);
    layoutIdLookup.put(R.layout.lokalnetz_item, LAYOUT_LOKALNETZITEM);
    layoutIdLookup.put(R.layout.activity_map, LAYOUT_MAPACTIVITY);
    // R.layout.stop_buttons is stored under 57. (57 - 1) / 50 = 1, so the binding comes from
    // getDataBinder's case 1 switch, which checks for "layout/stop_buttons_0" and builds
    // StopButtonsBinding.
    layoutIdLookup.put(R.layout.stop_buttons, LAYOUT_MAPFROMTOBUTTONSFRAGMENT);
    layoutIdLookup.put(R.layout.map_trip_activity, LAYOUT_MAPTRIPACTIVITY);
    layoutIdLookup.put(R.layout.multicard_devaluation_lokalnetz_selection_activity, LAYOUT_MULTICARDDEVALUATIONLOKALNETZSELECTIONACTIVITY);
    layoutIdLookup.put(R.layout.multi_card_base, LAYOUT_MULTICARDFRAGMENT);
    layoutIdLookup.put(R.layout.multicard_options_activity, LAYOUT_MULTICARDOPTIONSACTIVITY);
    layoutIdLookup.put(R.layout.multicard_submenu_sheet, LAYOUT_MULTICARDSUBMENUSHEET);
    layoutIdLookup.put(R.layout.multicard_ticket_item, LAYOUT_MULTICARDTICKETITEM);
    layoutIdLookup.put(R.layout.my_tickets_fragment, LAYOUT_MYTICKETSFRAGMENT);
    layoutIdLookup.put(R.layout.note_list_item, LAYOUT_NOTELISTITEM);
    layoutIdLookup.put(R.layout.notes_view, LAYOUT_NOTESVIEW);
    layoutIdLookup.put(R.layout.cico_requirements, LAYOUT_ONBOARDINGCICOACTIVITY);
    layoutIdLookup.put(R.layout.payment_method, LAYOUT_PAYMENTMETHOD);
    layoutIdLookup.put(R.layout.profile_cards, LAYOUT_PAYMENTMETHODSACTIVITY);
    // R.layout.loading_content takes 70 and builds ListPanelBinding. A tag of
    // "layout/loading_content_0" is the only one that arm accepts.
    layoutIdLookup.put(R.layout.loading_content, LAYOUT_PRODUCTOPTIONSPAYMENTMETHODSFRAGMENT);
    layoutIdLookup.put(R.layout.product_refund_overview_activity, LAYOUT_PRODUCTREFUNDOVERVIEWACTIVITY);
    layoutIdLookup.put(R.layout.profile_activity, LAYOUT_PROFILEACTIVITY);
    layoutIdLookup.put(R.layout.profile_activity_loggedin_header, LAYOUT_PROFILEACTIVITYLOGGEDINHEADER);
    layoutIdLookup.put(R.layout.profile_activity_loggedout_header, LAYOUT_PROFILEACTIVITYLOGGEDOUTHEADER);
    layoutIdLookup.put(R.layout.promocode_badge, LAYOUT_PROMOCODEBADGE);
    layoutIdLookup.put(R.layout.promocode_warning_exceeds_price, LAYOUT_PROMOCODEWARNINGEXCEEDSPRICE);
    layoutIdLookup.put(R.layout.register_phone_number, LAYOUT_REGISTERPHONENUMBERACTIVITY);
    layoutIdLookup.put(R.layout.search_nearby_stop_item, LAYOUT_SEARCHNEARBYSTOPITEM);
    layoutIdLookup.put(R.layout.search, LAYOUT_SEARCHSTOPACTIVITY);
    // Local id 80 is the target of two keys: this one and R.layout.stop_item just below.
    // getLayoutId turns either name's tag into that name's own R.layout id, and both ids then
    // resolve to 80 here.
    layoutIdLookup.put(R.layout.search_stop_item, LAYOUT_SEARCHSTOPITEM);
    // stop_item is an alias of search_stop_item (values/layouts_trip.xml): same arm, same tag
    layoutIdLookup.put(R.layout.stop_item, LAYOUT_SEARCHSTOPITEM);
    layoutIdLookup.put(R.layout.activity_recycler_list, LAYOUT_SEARCHSTOPREFINEDACTIVITY);
    layoutIdLookup.put(R.layout.activity_recycler_unified, LAYOUT_SELECTNEARBYSTOPACTIVITY);
    layoutIdLookup.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    layoutIdLookup.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    layoutIdLookup.put(R.layout.test_tasks_activity, LAYOUT_TESTTASKSACTIVITY);
    layoutIdLookup.put(R.layout.ticket_fragment, LAYOUT_TICKETFRAGMENT);
    layoutIdLookup.put(R.layout.ticket_options_activity, LAYOUT_TICKETOPTIONSACTIVITY);
    layoutIdLookup.put(R.layout.ticket_shop_city_ticket_item, LAYOUT_TICKETSHOPCITYTICKETITEM);
    layoutIdLookup.put(R.layout.ticket_shop_dv_ticket_item, LAYOUT_TICKETSHOPDVTICKETITEM);
    // compose_frame takes 90 and compose takes 126. Both arms build ComposeFrameBinding, but each
    // accepts only its own layout's tag. A compose_frame view passed in with R.layout.compose
    // therefore fails the tag check and throws.
    layoutIdLookup.put(R.layout.compose_frame, LAYOUT_TICKETSOPTIONSTRAVELLERSFRAGMENT);
    // The entries for ids 126 to 131 sit among the timetable ones in this block but still dispatch
    // through group 2. The order of puts does not matter, because a SparseIntArray keeps its keys
    // sorted whatever the insertion order.
    layoutIdLookup.put(R.layout.compose, LAYOUT_COMPOSE);
    layoutIdLookup.put(R.layout.cico_slider, LAYOUT_CICOSLIDER);
    layoutIdLookup.put(R.layout.cico_travellers, LAYOUT_CICOTRAVELLERS);
    layoutIdLookup.put(R.layout.cico_submenu, LAYOUT_CICOSUBMENU);
    layoutIdLookup.put(R.layout.item_traffic_info_message, LAYOUT_ITEMTRAFFICINFOMESSAGE);
    layoutIdLookup.put(R.layout.item_traffic_status_detail, LAYOUT_ITEMTRAFFICSTATUSDETAIL);
    layoutIdLookup.put(R.layout.timetable_activity, LAYOUT_TIMETABLEACTIVITY);
    layoutIdLookup.put(R.layout.timetable_summary_traveller_item, LAYOUT_TIMETABLESUMMARYTRAVELLERITEM);
    // R.layout.ticket_options (93), R.layout.ticket (94) and R.layout.ticket_detail (95) are three
    // keys with three arms. They build TicketOptionsBindingImpl, TravellerCardBinding and
    // TicketDetailBinding4Impl.
    layoutIdLookup.put(R.layout.ticket_options, LAYOUT_TIMETABLETICKETOPTIONSACTIVITY);
    layoutIdLookup.put(R.layout.ticket, LAYOUT_TIMETABLETICKETOPTIONSNONHUMANSELECTIONACTIVITY);
    layoutIdLookup.put(R.layout.ticket_detail, LAYOUT_TIMETABLETICKETSUMMARYACTIVITY);
    layoutIdLookup.put(R.layout.timetable_trip_activity, LAYOUT_TIMETABLETRIPACTIVITY);
    layoutIdLookup.put(R.layout.timetable_trip_fragment, LAYOUT_TIMETABLETRIPFRAGMENT);
    layoutIdLookup.put(R.layout.timetable_trip_pager_fragment, LAYOUT_TIMETABLETRIPPAGERFRAGMENT);
    layoutIdLookup.put(R.layout.traffic_message_detail_activity, LAYOUT_TRAFFICMESSAGEDETAILACTIVITY);
    layoutIdLookup.put(R.layout.traffic_message_detail_link_item, LAYOUT_TRAFFICMESSAGEDETAILLINKITEM);
    layoutIdLookup.put(R.layout.traffic_message_detail_transport_item, LAYOUT_TRAFFICMESSAGEDETAILTRANSPORTITEM);
    layoutIdLookup.put(R.layout.traffic_message_summary_item, LAYOUT_TRAFFICMESSAGESUMMARYITEM);
    layoutIdLookup.put(R.layout.traffic_transport_line_subscription_item, LAYOUT_TRAFFICTRANSPORTLINESUBSCRIPTIONITEM);
    layoutIdLookup.put(R.layout.traffic_transport_lines_subscription_fragment, LAYOUT_TRAFFICTRANSPORTLINESSUBSCRIPTIONFRAGMENT);
    layoutIdLookup.put(R.layout.traffic_transport_message_content, LAYOUT_TRAFFICTRANSPORTMESSAGECONTENT);
    layoutIdLookup.put(R.layout.traffic_transport_messages_fragment, LAYOUT_TRAFFICTRANSPORTMESSAGESFRAGMENT);
    layoutIdLookup.put(R.layout.travel_detail_item, LAYOUT_TRAVELDETAILITEM);
    // R.layout.timetable_radio is stored under 108. (108 - 1) / 50 = 2, so case 2 builds
    // TimetableFilterBinding for it once the tag "layout/timetable_radio_0" matches.
    layoutIdLookup.put(R.layout.timetable_radio, LAYOUT_TRAVELTIMEEDITFRAGMENT);
    layoutIdLookup.put(R.layout.traveller, LAYOUT_TRAVELLER);
    layoutIdLookup.put(R.layout.traveller_item, LAYOUT_TRAVELLERITEM);
    layoutIdLookup.put(R.layout.traveller_item_noprices, LAYOUT_TRAVELLERITEMNOPRICES);
    layoutIdLookup.put(R.layout.traveller_ticket_choice, LAYOUT_TRAVELLERTICKETCHOICE);
    layoutIdLookup.put(R.layout.traveller_tickets_choice, LAYOUT_TRAVELLERSTICKETSCHOICE);
    layoutIdLookup.put(R.layout.travellers_activity, LAYOUT_TRAVELLERSACTIVITY);
    layoutIdLookup.put(R.layout.travels_activity, LAYOUT_TRAVELSACTIVITY);
    layoutIdLookup.put(R.layout.travels_details_activity, LAYOUT_TRAVELSDETAILSACTIVITY);
    layoutIdLookup.put(R.layout.travels_details_sheet, LAYOUT_TRAVELSDETAILSSHEET);
    // R.layout.profile_type goes to 118, whose arm builds ProfileOptionsBinding.
    layoutIdLookup.put(R.layout.profile_type, LAYOUT_TRAVELSFILTERSFRAGMENT);
    layoutIdLookup.put(R.layout.via_item, LAYOUT_VIAITEM);
    layoutIdLookup.put(R.layout.via_selection_activity, LAYOUT_VIASELECTIONACTIVITY);
    layoutIdLookup.put(R.layout.view_home_drawer_carousel, LAYOUT_VIEWHOMEDRAWERCAROUSEL);
    // R.layout.title goes to 122 and builds TitleBinding. Its arm checks for "layout/title_0".
    layoutIdLookup.put(R.layout.title, LAYOUT_VIEWSPANNABLETEXT);
    layoutIdLookup.put(R.layout.view_traffic_message, LAYOUT_VIEWTRAFFICMESSAGE);
    layoutIdLookup.put(R.layout.web_view_activity, LAYOUT_WEBVIEWACTIVITY);
    layoutIdLookup.put(R.layout.wheel_picker_sheet_fragment, LAYOUT_WHEELPICKERSHEETFRAGMENT);
  }

  /**
   * Each layout's root carries the tag "layout/<layout name>_0"; the name gives the R.layout id,
   * and 0 stands for a tag of no layout.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Both checks must pass before the substring below. Together they guarantee at least nine
    // characters, because the prefix ends in '/' while the suffix starts with '_', so the two can
    // never overlap. A null tag, a tag for another resource type, or a tag with a different suffix
    // all give 0 without any reflection.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // The name is read as a static int field of R.layout. For example, "layout/abo_item_0" loses
      // its first 7 characters ("layout/") and its last 2 ("_0"), leaving "abo_item", whose field
      // value is R.layout.abo_item. "layout/_0" leaves an empty name, for which getField throws,
      // and the catch below returns 0.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A layout that exists in R but has no entry in layoutIdLookup still yields 0, because
      // absent keys read as 0. Only ids this mapper can bind are returned.
      return layoutIdLookup.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException (no layout by that name) and IllegalAccessException are both
      // ReflectiveOperationExceptions. Either one reports the tag as unknown instead of
      // propagating.
      return 0;
    }
  }

  /**
   * The bindings use no named variables, so no BR id has a name.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for every localId, 0 included. This mapper keeps no table of BR names to
    // consult.
    return null;
  }

  /**
   * Builds a new single-element list on each call. It holds the base adapters mapper from the
   * androidx data binding library, so the runtime can consult that mapper alongside this one.
   */
  @Override
  public final List collectDependencies() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for one root view. An unknown layout id skips every check and returns
   * null, so a missing tag is an error only for layouts this mapper knows. For a known id, the tag
   * must be non-null and must equal that layout's exact tag. Every local id from 1 to 131 has an
   * arm in one of the three groups, so a known id never reaches the final return null. The
   * component reaches only the four arms whose constructors take it.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_map gives 56, while any layout without an entry gives 0.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Zero marks an absent key. Every constant is positive, so this test separates known layouts
    // from the rest exactly.
    if(localizedLayoutId > 0) {
      // The tag is read once and shared by every arm. Arms compare it with String.equals, so a tag
      // that is not a String never matches and ends in that arm's IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A plain RuntimeException, not IllegalArgumentException, so callers can tell a missing
        // tag from a wrong one by the exception type.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50
      switch((localizedLayoutId-1)/50) {
        // Ids 1 to 50, from (1 - 1) / 50 = 0 to (50 - 1) / 50 = 0. Their arms live in
        // bindingForLayoutId, which receives the tag already read here, so getTag is called only
        // once.
        case 0: {
          return bindingForLayoutId(localizedLayoutId, view, tag);
        }
        // Ids 51 to 100; for example, 56 for activity_map gives (56 - 1) / 50 = 1. The inner
        // switch then picks the arm by the id itself.
        case 1: {
          switch(localizedLayoutId) {
            case  LAYOUT_LINEDETAILSFRAGMENT: {
              // Every arm has the same shape: it builds the binding when the tag is this layout's
              // own and throws otherwise. The binding class need not share the layout's name; here
              // line_details_fragment builds MapNoticeBinding.
              if ("layout/line_details_fragment_0".equals(tag)) {
                return new MapNoticeBinding(view);
              }
              // The message names the expected layout and echoes the received tag. For example, a
              // view tagged "layout/activity_map_0" but passed with this layout's id gives "The
              // tag for line_details_fragment is invalid. Received: layout/activity_map_0".
              throw new IllegalArgumentException("The tag for line_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LINEPUSHACTIVITY: {
              if ("layout/line_push_activity_0".equals(tag)) {
                return new TrafficStatusBinding(view);
              }
              throw new IllegalArgumentException("The tag for line_push_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_LIVECHATACTIVITY: {
              if ("layout/live_chat_0".equals(tag)) {
                return new LiveChatBinding2(view);
              }
              throw new IllegalArgumentException("The tag for live_chat is invalid. Received: " + tag);
            }
            case  LAYOUT_LOCATIONSHISTORYFRAGMENT: {
              if ("layout/locations_history_fragment_0".equals(tag)) {
                return new LocationHistoryBinding(view);
              }
              throw new IllegalArgumentException("The tag for locations_history_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_LOKALNETZITEM: {
              if ("layout/lokalnetz_item_0".equals(tag)) {
                return new MultiCardSelectBinding(view);
              }
              throw new IllegalArgumentException("The tag for lokalnetz_item is invalid. Received: " + tag);
            }
            case  LAYOUT_MAPACTIVITY: {
              if ("layout/activity_map_0".equals(tag)) {
                return new ActivityMapBinding(view);
              }
              throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
            }
            case  LAYOUT_MAPFROMTOBUTTONSFRAGMENT: {
              if ("layout/stop_buttons_0".equals(tag)) {
                return new StopButtonsBinding(view);
              }
              throw new IllegalArgumentException("The tag for stop_buttons is invalid. Received: " + tag);
            }
            case  LAYOUT_MAPTRIPACTIVITY: {
              if ("layout/map_trip_activity_0".equals(tag)) {
                // map_trip_activity builds JourneyDetailBinding2, while line_detail_stop (id 50)
                // builds the separate class JourneyDetailBinding in bindingForLayoutId.
                return new JourneyDetailBinding2(view);
              }
              throw new IllegalArgumentException("The tag for map_trip_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MULTICARDDEVALUATIONLOKALNETZSELECTIONACTIVITY: {
              if ("layout/multicard_devaluation_lokalnetz_selection_activity_0".equals(tag)) {
                // Two distinct classes share the simple name MultiCardsBinding. The imported one
                // from app.databinding is built here for id 59, while id 61 below names
                // databinding.MultiCardsBinding in full.
                return new MultiCardsBinding(view);
              }
              throw new IllegalArgumentException("The tag for multicard_devaluation_lokalnetz_selection_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MULTICARDFRAGMENT: {
              if ("layout/multi_card_base_0".equals(tag)) {
                return new MultiCardBinding3(view);
              }
              throw new IllegalArgumentException("The tag for multi_card_base is invalid. Received: " + tag);
            }
            case  LAYOUT_MULTICARDOPTIONSACTIVITY: {
              if ("layout/multicard_options_activity_0".equals(tag)) {
                // Fully qualified because the simple name MultiCardsBinding already refers to the
                // imported app.databinding class used by id 59.
                return new databinding.MultiCardsBinding(view);
              }
              throw new IllegalArgumentException("The tag for multicard_options_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MULTICARDSUBMENUSHEET: {
              if ("layout/multicard_submenu_sheet_0".equals(tag)) {
                return new MulticardRefundBinding(view);
              }
              throw new IllegalArgumentException("The tag for multicard_submenu_sheet is invalid. Received: " + tag);
            }
            case  LAYOUT_MULTICARDTICKETITEM: {
              if ("layout/multicard_ticket_item_0".equals(tag)) {
                return new MulticardItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for multicard_ticket_item is invalid. Received: " + tag);
            }
            case  LAYOUT_MYTICKETSFRAGMENT: {
              if ("layout/my_tickets_fragment_0".equals(tag)) {
                return new ContentBinding(view);
              }
              throw new IllegalArgumentException("The tag for my_tickets_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NOTELISTITEM: {
              if ("layout/note_list_item_0".equals(tag)) {
                // ItemTextBinding is built for three layouts: with 0 here for note_list_item, with
                // 1 for traffic_message_detail_transport_item (101), and through its one-argument
                // constructor for traveller_item_noprices (111). Which layout is accepted is
                // decided by the tag check alone.
                return new ItemTextBinding(0, view);
              }
              throw new IllegalArgumentException("The tag for note_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_NOTESVIEW: {
              if ("layout/notes_view_0".equals(tag)) {
                return new ExpandableRowBinding(view);
              }
              throw new IllegalArgumentException("The tag for notes_view is invalid. Received: " + tag);
            }
            case  LAYOUT_ONBOARDINGCICOACTIVITY: {
              if ("layout/cico_requirements_0".equals(tag)) {
                return new CicoRequirementsBinding(view);
              }
              throw new IllegalArgumentException("The tag for cico_requirements is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTMETHOD: {
              if ("layout/payment_method_0".equals(tag)) {
                return new PaymentMethodItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for payment_method is invalid. Received: " + tag);
            }
            case  LAYOUT_PAYMENTMETHODSACTIVITY: {
              if ("layout/profile_cards_0".equals(tag)) {
                return new ProfileFragmentBinding(view);
              }
              throw new IllegalArgumentException("The tag for profile_cards is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTOPTIONSPAYMENTMETHODSFRAGMENT: {
              if ("layout/loading_content_0".equals(tag)) {
                return new ListPanelBinding(view);
              }
              throw new IllegalArgumentException("The tag for loading_content is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTREFUNDOVERVIEWACTIVITY: {
              if ("layout/product_refund_overview_activity_0".equals(tag)) {
                return new PaymentFormBinding(view);
              }
              throw new IllegalArgumentException("The tag for product_refund_overview_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILEACTIVITY: {
              if ("layout/profile_activity_0".equals(tag)) {
                // Profile-named bindings are spread over several ids: ProfileBindingImpl here
                // (72), ProfileBinding3 for 73, ProfileBinding5 for 85 and ProfileBinding4 for
                // 114. Each is tied to its layout only by the arm.
                return new ProfileBindingImpl(view);
              }
              throw new IllegalArgumentException("The tag for profile_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILEACTIVITYLOGGEDINHEADER: {
              if ("layout/profile_activity_loggedin_header_0".equals(tag)) {
                return new ProfileBinding3(view);
              }
              throw new IllegalArgumentException("The tag for profile_activity_loggedin_header is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILEACTIVITYLOGGEDOUTHEADER: {
              if ("layout/profile_activity_loggedout_header_0".equals(tag)) {
                return new ProfileCountBinding(view);
              }
              throw new IllegalArgumentException("The tag for profile_activity_loggedout_header is invalid. Received: " + tag);
            }
            case  LAYOUT_PROMOCODEBADGE: {
              if ("layout/promocode_badge_0".equals(tag)) {
                // Even on this single-view path, the view is wrapped in a one-element array,
                // because TitleTextBinding is built from a View[]. The View[] overload of
                // getDataBinder builds the same class for id 75 from the caller's whole array.
                return new TitleTextBinding(new View[] {view});
              }
              throw new IllegalArgumentException("The tag for promocode_badge is invalid. Received: " + tag);
            }
            case  LAYOUT_PROMOCODEWARNINGEXCEEDSPRICE: {
              if ("layout/promocode_warning_exceeds_price_0".equals(tag)) {
                // Wrapped in a one-element array for the same reason as id 75. The View[] overload
                // handles id 76 with the caller's full array.
                return new EmptyContainerBinding(new View[] {view});
              }
              throw new IllegalArgumentException("The tag for promocode_warning_exceeds_price is invalid. Received: " + tag);
            }
            case  LAYOUT_REGISTERPHONENUMBERACTIVITY: {
              if ("layout/register_phone_number_0".equals(tag)) {
                return new CicoInputBinding(view);
              }
              throw new IllegalArgumentException("The tag for register_phone_number is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHNEARBYSTOPITEM: {
              if ("layout/search_nearby_stop_item_0".equals(tag)) {
                return new ActionItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for search_nearby_stop_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHSTOPACTIVITY: {
              if ("layout/search_0".equals(tag)) {
                return new SearchFormBinding(view);
              }
              throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHSTOPITEM: {
              if ("layout/search_stop_item_0".equals(tag)) {
                return new StopItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for search_stop_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHSTOPREFINEDACTIVITY: {
              if ("layout/activity_recycler_list_0".equals(tag)) {
                return new ProgressRecyclerBinding(view);
              }
              throw new IllegalArgumentException("The tag for activity_recycler_list is invalid. Received: " + tag);
            }
            case  LAYOUT_SELECTNEARBYSTOPACTIVITY: {
              if ("layout/activity_recycler_unified_0".equals(tag)) {
                return new StopListBinding(view);
              }
              throw new IllegalArgumentException("The tag for activity_recycler_unified is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSACTIVITY: {
              if ("layout/settings_activity_0".equals(tag)) {
                return new ProfileEditBinding(view);
              }
              throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_SPLASHACTIVITY: {
              if ("layout/splash_activity_0".equals(tag)) {
                return new ImageOnlyBinding(view);
              }
              throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TESTTASKSACTIVITY: {
              if ("layout/test_tasks_activity_0".equals(tag)) {
                return new ProfileBinding5(view);
              }
              throw new IllegalArgumentException("The tag for test_tasks_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETFRAGMENT: {
              if ("layout/ticket_fragment_0".equals(tag)) {
                return new TicketDetailBinding3(view);
              }
              throw new IllegalArgumentException("The tag for ticket_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETOPTIONSACTIVITY: {
              if ("layout/ticket_options_activity_0".equals(tag)) {
                // One of four arms that pass the DataBindingComponent on; the others are ids 127,
                // 128 and 129. Every other binding is built from the view alone, so the component
                // given to getDataBinder is ignored for those layouts.
                return new ActivityTicketOptionsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for ticket_options_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETSHOPCITYTICKETITEM: {
              if ("layout/ticket_shop_city_ticket_item_0".equals(tag)) {
                return new NovaCityOfferBinding(view);
              }
              throw new IllegalArgumentException("The tag for ticket_shop_city_ticket_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETSHOPDVTICKETITEM: {
              if ("layout/ticket_shop_dv_ticket_item_0".equals(tag)) {
                // OfferBinding is built for two layouts: with 1 here for
                // ticket_shop_dv_ticket_item, and with 0 in bindingForLayoutId for id 37.
                return new OfferBinding(1, view);
              }
              throw new IllegalArgumentException("The tag for ticket_shop_dv_ticket_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETSOPTIONSTRAVELLERSFRAGMENT: {
              if ("layout/compose_frame_0".equals(tag)) {
                // The same class is built for compose (id 126), but this arm accepts only
                // "layout/compose_frame_0".
                return new ComposeFrameBinding(view);
              }
              throw new IllegalArgumentException("The tag for compose_frame is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMETABLEACTIVITY: {
              if ("layout/timetable_activity_0".equals(tag)) {
                return new TimetableStopBinding(view);
              }
              throw new IllegalArgumentException("The tag for timetable_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMETABLESUMMARYTRAVELLERITEM: {
              if ("layout/timetable_summary_traveller_item_0".equals(tag)) {
                return new TicketSummaryBinding(view);
              }
              throw new IllegalArgumentException("The tag for timetable_summary_traveller_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMETABLETICKETOPTIONSACTIVITY: {
              if ("layout/ticket_options_0".equals(tag)) {
                return new TicketOptionsBindingImpl(view);
              }
              throw new IllegalArgumentException("The tag for ticket_options is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMETABLETICKETOPTIONSNONHUMANSELECTIONACTIVITY: {
              if ("layout/ticket_0".equals(tag)) {
                return new TravellerCardBinding(view);
              }
              throw new IllegalArgumentException("The tag for ticket is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMETABLETICKETSUMMARYACTIVITY: {
              if ("layout/ticket_detail_0".equals(tag)) {
                return new TicketDetailBinding4Impl(view);
              }
              throw new IllegalArgumentException("The tag for ticket_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMETABLETRIPACTIVITY: {
              if ("layout/timetable_trip_activity_0".equals(tag)) {
                return new SwipeRefreshBinding(view);
              }
              throw new IllegalArgumentException("The tag for timetable_trip_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMETABLETRIPFRAGMENT: {
              if ("layout/timetable_trip_fragment_0".equals(tag)) {
                return new TripDetailsBindingImpl(view);
              }
              throw new IllegalArgumentException("The tag for timetable_trip_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMETABLETRIPPAGERFRAGMENT: {
              if ("layout/timetable_trip_pager_fragment_0".equals(tag)) {
                return new PagerBinding(view);
              }
              throw new IllegalArgumentException("The tag for timetable_trip_pager_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAFFICMESSAGEDETAILACTIVITY: {
              if ("layout/traffic_message_detail_activity_0".equals(tag)) {
                return new TrafficMessageFragmentBinding(view);
              }
              throw new IllegalArgumentException("The tag for traffic_message_detail_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAFFICMESSAGEDETAILLINKITEM: {
              if ("layout/traffic_message_detail_link_item_0".equals(tag)) {
                // LinkItemBinding with 0 serves only this layout. Ids 102 and 131 build the same
                // class with 1.
                return new LinkItemBinding(0, view);
              }
              throw new IllegalArgumentException("The tag for traffic_message_detail_link_item is invalid. Received: " + tag);
            }
          }
          // Reached only if no inner case matched. That cannot happen for ids 51 to 100, since
          // each has an arm, so control would leave the outer switch and hit the final return
          // null.
          break;
        }
        // Ids 101 to 131; for example, 131 gives (131 - 1) / 50 = 2. Unlike case 1, this group
        // ends without a break, but as the last case of the outer switch it exits the same way.
        case 2: {
          switch(localizedLayoutId) {
            case  LAYOUT_TRAFFICMESSAGEDETAILTRANSPORTITEM: {
              if ("layout/traffic_message_detail_transport_item_0".equals(tag)) {
                // The 1 variant of ItemTextBinding; note_list_item (65) uses 0.
                return new ItemTextBinding(1, view);
              }
              throw new IllegalArgumentException("The tag for traffic_message_detail_transport_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAFFICMESSAGESUMMARYITEM: {
              if ("layout/traffic_message_summary_item_0".equals(tag)) {
                // LinkItemBinding with 1 serves two layouts: this one and
                // item_traffic_status_detail (131).
                return new LinkItemBinding(1, view);
              }
              throw new IllegalArgumentException("The tag for traffic_message_summary_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAFFICTRANSPORTLINESUBSCRIPTIONITEM: {
              if ("layout/traffic_transport_line_subscription_item_0".equals(tag)) {
                return new TrafficSwitchBinding(view);
              }
              throw new IllegalArgumentException("The tag for traffic_transport_line_subscription_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAFFICTRANSPORTLINESSUBSCRIPTIONFRAGMENT: {
              if ("layout/traffic_transport_lines_subscription_fragment_0".equals(tag)) {
                return new TrafficLinesBinding(view);
              }
              throw new IllegalArgumentException("The tag for traffic_transport_lines_subscription_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAFFICTRANSPORTMESSAGECONTENT: {
              if ("layout/traffic_transport_message_content_0".equals(tag)) {
                // The same class as id 130's arm, which writes it with its package name.
                return new TrafficMessageItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for traffic_transport_message_content is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAFFICTRANSPORTMESSAGESFRAGMENT: {
              if ("layout/traffic_transport_messages_fragment_0".equals(tag)) {
                return new AccordionItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for traffic_transport_messages_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELDETAILITEM: {
              if ("layout/travel_detail_item_0".equals(tag)) {
                return new TravelItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for travel_detail_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELTIMEEDITFRAGMENT: {
              if ("layout/timetable_radio_0".equals(tag)) {
                return new TimetableFilterBinding(view);
              }
              throw new IllegalArgumentException("The tag for timetable_radio is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELLER: {
              if ("layout/traveller_0".equals(tag)) {
                return new TravellerItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for traveller is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELLERITEM: {
              if ("layout/traveller_item_0".equals(tag)) {
                // Count 4 for indices 0 to 3.
                // DepartureItemBinding is built here through the five-argument constructor.
                // departure_board_transport_item builds the same class with the (View)
                // constructor.
                return DepartureItemBinding.bindTravellerItem(view);
              }
              throw new IllegalArgumentException("The tag for traveller_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELLERITEMNOPRICES: {
              if ("layout/traveller_item_noprices_0".equals(tag)) {
                // The one-argument constructor, unlike the 0 and 1 forms used for ids 65 and 101.
                return new ItemTextBinding(view);
              }
              throw new IllegalArgumentException("The tag for traveller_item_noprices is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELLERTICKETCHOICE: {
              if ("layout/traveller_ticket_choice_0".equals(tag)) {
                // TicketsBindingImpl2 here and TicketsBindingImpl for
                // activity_ticket_shop_specific_ticket (id 17) are separate classes, each reached
                // only through its own arm.
                return new TicketsBindingImpl2(view);
              }
              throw new IllegalArgumentException("The tag for traveller_ticket_choice is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELLERSTICKETSCHOICE: {
              if ("layout/traveller_tickets_choice_0".equals(tag)) {
                return new TicketsFragmentBinding(view);
              }
              throw new IllegalArgumentException("The tag for traveller_tickets_choice is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELLERSACTIVITY: {
              if ("layout/travellers_activity_0".equals(tag)) {
                return new ProfileBinding4(view);
              }
              throw new IllegalArgumentException("The tag for travellers_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELSACTIVITY: {
              if ("layout/travels_activity_0".equals(tag)) {
                return new ProfileDetailBinding(view);
              }
              throw new IllegalArgumentException("The tag for travels_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELSDETAILSACTIVITY: {
              if ("layout/travels_details_activity_0".equals(tag)) {
                return new ProfileTextBinding(view);
              }
              throw new IllegalArgumentException("The tag for travels_details_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELSDETAILSSHEET: {
              if ("layout/travels_details_sheet_0".equals(tag)) {
                return new SingleViewBinding(view);
              }
              throw new IllegalArgumentException("The tag for travels_details_sheet is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELSFILTERSFRAGMENT: {
              if ("layout/profile_type_0".equals(tag)) {
                return new ProfileOptionsBinding(view);
              }
              throw new IllegalArgumentException("The tag for profile_type is invalid. Received: " + tag);
            }
            case  LAYOUT_VIAITEM: {
              if ("layout/via_item_0".equals(tag)) {
                return new OfferGroupBinding(view);
              }
              throw new IllegalArgumentException("The tag for via_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VIASELECTIONACTIVITY: {
              if ("layout/via_selection_activity_0".equals(tag)) {
                return new OrderRouteBinding(view);
              }
              throw new IllegalArgumentException("The tag for via_selection_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWHOMEDRAWERCAROUSEL: {
              if ("layout/view_home_drawer_carousel_0".equals(tag)) {
                return new HomeBindingImpl(view);
              }
              throw new IllegalArgumentException("The tag for view_home_drawer_carousel is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWSPANNABLETEXT: {
              if ("layout/title_0".equals(tag)) {
                return new TitleBinding(view);
              }
              throw new IllegalArgumentException("The tag for title is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWTRAFFICMESSAGE: {
              if ("layout/view_traffic_message_0".equals(tag)) {
                return new TrafficCardBinding(view);
              }
              throw new IllegalArgumentException("The tag for view_traffic_message is invalid. Received: " + tag);
            }
            case  LAYOUT_WEBVIEWACTIVITY: {
              if ("layout/web_view_activity_0".equals(tag)) {
                return new WebPageBinding(view);
              }
              throw new IllegalArgumentException("The tag for web_view_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_WHEELPICKERSHEETFRAGMENT: {
              if ("layout/wheel_picker_sheet_fragment_0".equals(tag)) {
                return new ComposeButtonBinding(view);
              }
              throw new IllegalArgumentException("The tag for wheel_picker_sheet_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_COMPOSE: {
              if ("layout/compose_0".equals(tag)) {
                // Accepts only "layout/compose_0". A compose_frame view passed here with
                // R.layout.compose fails this check, even though both arms build the same binding
                // class.
                return new ComposeFrameBinding(view);
              }
              throw new IllegalArgumentException("The tag for compose is invalid. Received: " + tag);
            }
            case  LAYOUT_CICOSLIDER: {
              if ("layout/cico_slider_0".equals(tag)) {
                // Named in full from the databinding package, which is imported only for
                // ActivityTicketOptionsBinding. Like that arm, it passes the component on.
                return new databinding.CicoSliderBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for cico_slider is invalid. Received: " + tag);
            }
            case  LAYOUT_CICOTRAVELLERS: {
              if ("layout/cico_travellers_0".equals(tag)) {
                return new databinding.CicoTravellersBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for cico_travellers is invalid. Received: " + tag);
            }
            case  LAYOUT_CICOSUBMENU: {
              if ("layout/cico_submenu_0".equals(tag)) {
                return new databinding.CicoSubmenuBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for cico_submenu is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMTRAFFICINFOMESSAGE: {
              if ("layout/item_traffic_info_message_0".equals(tag)) {
                // Written with its package although the same class is imported. It therefore
                // builds exactly what traffic_transport_message_content (105) builds.
                return new app.databinding.TrafficMessageItemBinding(view);
              }
              throw new IllegalArgumentException("The tag for item_traffic_info_message is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMTRAFFICSTATUSDETAIL: {
              if ("layout/item_traffic_status_detail_0".equals(tag)) {
                // The card's messages are TrafficMessageItem2s, which LinkItemBinding's variant 1 binds.
                return new LinkItemBinding(1, view);
              }
              throw new IllegalArgumentException("The tag for item_traffic_status_detail is invalid. Received: " + tag);
            }
          }
        }
      }
    }
    // Reached only when layoutIdLookup has no entry for layoutId. For every known id, the arm
    // either returns or throws.
    return null;
  }

  /**
   * Serves layouts whose binding is built from several root views; only promocode_badge (75) and
   * promocode_warning_exceeds_price (76) have arms here. Any other known id still goes through the
   * null-tag check, then falls out of the switch and returns null. Callers must use the
   * single-view overload for those layouts.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below always exists.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked; the tags of the other views are not looked
      // at here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PROMOCODEBADGE: {
          if ("layout/promocode_badge_0".equals(tag)) {
            // The whole array, not just views[0], goes to the constructor.
            return new TitleTextBinding(views);
          }
          throw new IllegalArgumentException("The tag for promocode_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMOCODEWARNINGEXCEEDSPRICE: {
          if ("layout/promocode_warning_exceeds_price_0".equals(tag)) {
            return new EmptyContainerBinding(views);
          }
          throw new IllegalArgumentException("The tag for promocode_warning_exceeds_price is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown ids and for known ids other than 75 and 76.
    return null;
  }

  /**
   * Builds the binding for local ids 1 to 50. getDataBinder calls it from group 0 with a tag it
   * has already checked for null. It takes the local id, not an R.layout id, and none of its
   * constructors receives a DataBindingComponent. Called directly with a null tag, every arm's
   * equals fails and throws an IllegalArgumentException ending in "Received: null". An id outside
   * 1 to 50 matches no case and gives null.
   */
  public static ViewDataBinding bindingForLayoutId(int localizedLayoutId, View view, final Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ABOBONUSPASSCALENDARACTIVITY: {
        if ("layout/abo_bonuspass_calendar_activity_0".equals(tag)) {
          // Ids 1, 7 and 38 build three separate classes: AboDetailBinding here, AboDetailBinding3
          // and AboDetailBinding4. The arm, not the class name, ties each one to its layout.
          return new AboDetailBinding(view);
        }
        throw new IllegalArgumentException("The tag for abo_bonuspass_calendar_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ABOITEM: {
        if ("layout/abo_item_0".equals(tag)) {
          return new BonusPassCardBinding(view);
        }
        throw new IllegalArgumentException("The tag for abo_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ABOLISTSUBMENUSHEET: {
        if ("layout/abo_list_submenu_sheet_0".equals(tag)) {
          return new DrawerProductBinding(view);
        }
        throw new IllegalArgumentException("The tag for abo_list_submenu_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ABOOPTIONSACTIVITY: {
        if ("layout/abo_0".equals(tag)) {
          return new OrderSummaryBinding(view);
        }
        throw new IllegalArgumentException("The tag for abo is invalid. Received: " + tag);
      }
      case  LAYOUT_ABOPURCHASEOVERVIEWACTIVITY: {
        if ("layout/abo_edit_0".equals(tag)) {
          return new PromoCodeBinding(view);
        }
        throw new IllegalArgumentException("The tag for abo_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ABOREFUNDLASTVALIDITYACTIVITY: {
        if ("layout/abos_0".equals(tag)) {
          return new LeistungDetailBinding(view);
        }
        throw new IllegalArgumentException("The tag for abos is invalid. Received: " + tag);
      }
      case  LAYOUT_ABOREFUNDREASONACTIVITY: {
        if ("layout/abo_detail_0".equals(tag)) {
          return new AboDetailBinding3(view);
        }
        throw new IllegalArgumentException("The tag for abo_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPOSENOSCROLLWITHNAVBAR: {
        if ("layout/activity_compose_no_scroll_with_navbar_0".equals(tag)) {
          return new AppBarBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_compose_no_scroll_with_navbar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPOSEWITHNAVBAR: {
        if ("layout/activity_compose_with_navbar_0".equals(tag)) {
          return new AppBarComposeBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_compose_with_navbar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPOSEWITHNAVBARFULLHEIGHT: {
        if ("layout/activity_compose_with_navbar_full_height_0".equals(tag)) {
          return new ActivityComposeWithNavbarFullHeightBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_compose_with_navbar_full_height is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEPARTUREOPTIONS: {
        if ("layout/home_filters_0".equals(tag)) {
          return new DepartureOptionsBinding(view);
        }
        throw new IllegalArgumentException("The tag for home_filters is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          // Built from the view alone, like every arm in this method; the component that
          // getDataBinder received is not passed down here.
          return new ActivityLoginBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINCOMPOSECONTENT: {
        if ("layout/activity_main_compose_content_0".equals(tag)) {
          return new SimpleBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for activity_main_compose_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYMULTICARDS: {
        if ("layout/activity_my_multicards_0".equals(tag)) {
          return new MainTabsBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_my_multicards is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWHOME: {
        if ("layout/activity_new_home_0".equals(tag)) {
          return new HomeActionsFragmentBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_new_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTICKETALBISDAYPASS: {
        if ("layout/activity_ticket_albis_day_pass_0".equals(tag)) {
          return new StopCardBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_albis_day_pass is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTICKETSHOPSPECIFICTICKET: {
        if ("layout/activity_ticket_shop_specific_ticket_0".equals(tag)) {
          return new TicketsBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_shop_specific_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTICKETZONEUPGRADE: {
        if ("layout/activity_ticket_zone_upgrade_0".equals(tag)) {
          return new FareLabelsBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_zone_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMETABLEOPTIONS: {
        if ("layout/timetable_filter_0".equals(tag)) {
          return new TimetableOptionsBinding(view);
        }
        throw new IllegalArgumentException("The tag for timetable_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRAFFICMESSAGEOVERVIEW: {
        if ("layout/activity_traffic_message_overview_0".equals(tag)) {
          return new TrafficTabsBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_traffic_message_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDSWISSPASSMANUALLYACTIVITY: {
        if ("layout/add_swisspass_manually_activity_0".equals(tag)) {
          return new OnboardingFormBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for add_swisspass_manually_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CICOHISTORYACTIVITY: {
        if ("layout/cico_history_activity_0".equals(tag)) {
          return new CicoCardBinding(view);
        }
        throw new IllegalArgumentException("The tag for cico_history_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CICOHISTORYITEM: {
        if ("layout/cico_history_item_0".equals(tag)) {
          return new CicoDayItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for cico_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CICOHISTORYJOURNEYITEM: {
        if ("layout/cico_history_journey_item_0".equals(tag)) {
          return new CicoHistoryItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for cico_history_journey_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CICOJOURNEYDETAILACTIVITY: {
        if ("layout/cico_journey_detail_activity_0".equals(tag)) {
          return new JourneyBinding(view);
        }
        throw new IllegalArgumentException("The tag for cico_journey_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CICOLEGDETAILITEM: {
        if ("layout/cico_leg_detail_item_0".equals(tag)) {
          return new CicoLegBinding(view);
        }
        throw new IllegalArgumentException("The tag for cico_leg_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CICOREPORTACTIVITY: {
        if ("layout/cico_report_activity_0".equals(tag)) {
          return new CicoFormBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for cico_report_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIGUREAUTHENTICATIONACTIVITY: {
        if ("layout/activity_configure_authentication_0".equals(tag)) {
          return new ProfileFormBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_configure_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_CONNECTIONHISTORYITEM: {
        if ("layout/connection_history_item_0".equals(tag)) {
          return new ConnectionItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for connection_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONNECTIONSHISTORYFRAGMENT: {
        if ("layout/connections_history_fragment_0".equals(tag)) {
          return new SearchConnectionsBinding(view);
        }
        throw new IllegalArgumentException("The tag for connections_history_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DEPARTUREBOARDFRAGMENT: {
        if ("layout/departure_board_fragment_0".equals(tag)) {
          return new DepartureBoardBinding(view);
        }
        throw new IllegalArgumentException("The tag for departure_board_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DEPARTUREBOARDITEM: {
        if ("layout/departure_board_item_0".equals(tag)) {
          return new DepartureCardBinding(view);
        }
        throw new IllegalArgumentException("The tag for departure_board_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DEPARTUREBOARDSEARCHACTIVITY: {
        if ("layout/activity_departure_board_search_0".equals(tag)) {
          return new StopPickerBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_departure_board_search is invalid. Received: " + tag);
      }
      case  LAYOUT_DEPARTUREBOARDTRANSPORTITEM: {
        if ("layout/departure_board_transport_item_0".equals(tag)) {
          return new DepartureItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for departure_board_transport_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DESCRIPTIONITEM: {
        if ("layout/description_item_0".equals(tag)) {
          // DescriptionLineBinding serves two layouts: 0 here for description_item and 1 for
          // description_item_quieter (36). The tag decides which arm accepts a view.
          return new DescriptionLineBinding(0, view);
        }
        throw new IllegalArgumentException("The tag for description_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DESCRIPTIONITEMQUIETER: {
        if ("layout/description_item_quieter_0".equals(tag)) {
          return new DescriptionLineBinding(1, view);
        }
        throw new IllegalArgumentException("The tag for description_item_quieter is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERSWISSPASSCOMPANIONITEM: {
        if ("layout/drawer_swisspass_companion_item_0".equals(tag)) {
          // The 0 form of OfferBinding; ticket_shop_dv_ticket_item (89) uses 1.
          return new OfferBinding(0, view);
        }
        throw new IllegalArgumentException("The tag for drawer_swisspass_companion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERSWISSPASSFRAGMENT: {
        if ("layout/drawer_swisspass_fragment_0".equals(tag)) {
          return new AboDetailBinding4(view);
        }
        throw new IllegalArgumentException("The tag for drawer_swisspass_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITTRAVELLERACTIVITY: {
        if ("layout/edit_traveller_0".equals(tag)) {
          return new EditTravellerBinding(view);
        }
        throw new IllegalArgumentException("The tag for edit_traveller is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMARTSTOPCOUNTDOWN: {
        if ("layout/cico_0".equals(tag)) {
          // The tag is "layout/cico_0", after R.layout.cico, and the arm builds
          // CicoProgressBinding.
          return new CicoProgressBinding(view);
        }
        throw new IllegalArgumentException("The tag for cico is invalid. Received: " + tag);
      }
      case  LAYOUT_HAFASTRIPVIEW: {
        if ("layout/hafas_trip_view_0".equals(tag)) {
          return new TimetableLegBinding(view);
        }
        throw new IllegalArgumentException("The tag for hafas_trip_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYACTIVITY: {
        if ("layout/history_activity_0".equals(tag)) {
          return new TabContainerFragmentBinding(view);
        }
        throw new IllegalArgumentException("The tag for history_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEDRAWER: {
        if ("layout/home_drawer_0".equals(tag)) {
          return new FabDrawerBinding(view);
        }
        throw new IllegalArgumentException("The tag for home_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_INTERACTIONCENTERACTIVITY: {
        if ("layout/interaction_center_0".equals(tag)) {
          // interaction_center builds OnboardingBindingImpl, and activity_interaction_group (46)
          // builds OnboardingBinding2. These are separate classes with separate tag checks.
          return new OnboardingBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for interaction_center is invalid. Received: " + tag);
      }
      case  LAYOUT_INTERACTIONCENTERFEEDBACKACTIVITY: {
        if ("layout/interaction_feedback_0".equals(tag)) {
          return new InteractionCenterFeedbackBinding(view);
        }
        throw new IllegalArgumentException("The tag for interaction_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_INTERACTIONCENTERGROUPACTIVITY: {
        if ("layout/activity_interaction_group_0".equals(tag)) {
          return new OnboardingBinding2(view);
        }
        throw new IllegalArgumentException("The tag for activity_interaction_group is invalid. Received: " + tag);
      }
      case  LAYOUT_INTERACTIONCENTERITEM: {
        if ("layout/interaction_center_item_0".equals(tag)) {
          return new PdfLinkBinding(view);
        }
        throw new IllegalArgumentException("The tag for interaction_center_item is invalid. Received: " + tag);
      }
      case  LAYOUT_KUKOACTIVITY: {
        if ("layout/koko_form_0".equals(tag)) {
          return new KukoFormDetailBinding(view);
        }
        throw new IllegalArgumentException("The tag for koko_form is invalid. Received: " + tag);
      }
      case  LAYOUT_LEGDETAILITEM: {
        if ("layout/leg_detail_item_0".equals(tag)) {
          return new LegDetailItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for leg_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LINEDETAILSTOP: {
        if ("layout/line_detail_stop_0".equals(tag)) {
          // JourneyDetailBinding here is separate from JourneyDetailBinding2, which
          // map_trip_activity (58) builds in getDataBinder.
          return new JourneyDetailBinding(view);
        }
        throw new IllegalArgumentException("The tag for line_detail_stop is invalid. Received: " + tag);
      }
    }
    // Reached for any local id outside 1 to 50, such as 0 or 51, because only those ids have cases
    // here.
    return null;
  }
}
