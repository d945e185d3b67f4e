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
import app.databinding.ActivityLoginBinding;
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
import app.databinding.MapActivityBinding;
import app.databinding.MapNoticeBinding;
import app.databinding.MultiCardBinding3;
import app.databinding.MultiCardSelectBinding;
import app.databinding.MultiCardsBinding;
import app.databinding.MulticardItemBinding;
import app.databinding.MulticardOptionsActivityBinding;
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
import app.databinding.TicketOptionsActivityBinding;
import app.databinding.TicketOptionsBindingImpl;
import app.databinding.TicketSummaryBinding;
import app.databinding.TicketsBindingImpl;
import app.databinding.TicketsBindingImpl2;
import app.databinding.TicketsFragmentBinding;
import app.databinding.TimetableFilterBinding;
import app.databinding.TimetableLegBinding;
import app.databinding.TimetableOptionsBinding;
import app.databinding.TimetableStopBinding;
import app.databinding.TimetableTicketSummaryActivityBinding;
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

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 125 equals the number of put calls in the static block, one per LAYOUT_
   * constant, so filling the table never has to grow it. SparseIntArray.get returns 0 for a key
   * that was never put, which is why every local id starts at 1. A layout mapped to 0 could not be
   * told apart from an unknown one, and the "> 0" checks in b and c would drop it.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(125);

  /**
   * Local ids are dense from 1 to 125, in alphabetical order of layout name. Their values also
   * pick the switch group in b through (id-1)/50. Inserting a layout in the middle shifts every
   * later id, which can push entries across the 50 and 100 boundaries. Every arm that crosses a
   * boundary has to move to the matching group.
   */
  private static final int LAYOUT_ABOBONUSPASSCALENDARACTIVITY = 1;

  private static final int LAYOUT_ABOITEM = 2;

  private static final int LAYOUT_ABOLISTSUBMENUSHEET = 3;

  private static final int LAYOUT_ABOOPTIONSACTIVITY = 4;

  private static final int LAYOUT_ABOPURCHASEOVERVIEWACTIVITY = 5;

  private static final int LAYOUT_ABOREFUNDLASTVALIDITYACTIVITY = 6;

  private static final int LAYOUT_ABOREFUNDREASONACTIVITY = 7;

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

  private static final int LAYOUT_LINEDETAILSTOP = 50;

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

  private static final int LAYOUT_TRAFFICMESSAGEDETAILLINKITEM = 100;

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
   * This is the highest local id. It must stay equal to the SparseIntArray capacity and below 151:
   * (125-1)/50 = 2 puts it in the last group of b, while 151 would give 3, which no case handles.
   */
  private static final int LAYOUT_WHEELPICKERSHEETFRAGMENT = 125;

  static {
    // Each put pairs a resource id with its local id, and both sides must be unique. A repeated
    // resource id overwrites the earlier entry without any error. Two resource ids sharing one
    // local id would reach the same arm, where the tag check rejects whichever layout's tag string
    // does not match.
    layoutIdLookup.put(R.layout.abo_bonuspass_calendar_activity, LAYOUT_ABOBONUSPASSCALENDARACTIVITY);
    layoutIdLookup.put(R.layout.abo_item, LAYOUT_ABOITEM);
    layoutIdLookup.put(R.layout.abo_list_submenu_sheet, LAYOUT_ABOLISTSUBMENUSHEET);
    layoutIdLookup.put(R.layout.abo, LAYOUT_ABOOPTIONSACTIVITY);
    layoutIdLookup.put(R.layout.abo_edit, LAYOUT_ABOPURCHASEOVERVIEWACTIVITY);
    layoutIdLookup.put(R.layout.abos, LAYOUT_ABOREFUNDLASTVALIDITYACTIVITY);
    layoutIdLookup.put(R.layout.abo_detail, LAYOUT_ABOREFUNDREASONACTIVITY);
    layoutIdLookup.put(R.layout.activity_compose_no_scroll_with_navbar, LAYOUT_ACTIVITYCOMPOSENOSCROLLWITHNAVBAR);
    layoutIdLookup.put(R.layout.activity_compose_with_navbar, LAYOUT_ACTIVITYCOMPOSEWITHNAVBAR);
    layoutIdLookup.put(R.layout.activity_compose_with_navbar_full_height, LAYOUT_ACTIVITYCOMPOSEWITHNAVBARFULLHEIGHT);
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
    layoutIdLookup.put(R.layout.search_stop_item, LAYOUT_SEARCHSTOPITEM);
    layoutIdLookup.put(R.layout.activity_recycler_list, LAYOUT_SEARCHSTOPREFINEDACTIVITY);
    layoutIdLookup.put(R.layout.activity_recycler_unified, LAYOUT_SELECTNEARBYSTOPACTIVITY);
    layoutIdLookup.put(R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    layoutIdLookup.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    layoutIdLookup.put(R.layout.test_tasks_activity, LAYOUT_TESTTASKSACTIVITY);
    layoutIdLookup.put(R.layout.ticket_fragment, LAYOUT_TICKETFRAGMENT);
    layoutIdLookup.put(R.layout.ticket_options_activity, LAYOUT_TICKETOPTIONSACTIVITY);
    layoutIdLookup.put(R.layout.ticket_shop_city_ticket_item, LAYOUT_TICKETSHOPCITYTICKETITEM);
    layoutIdLookup.put(R.layout.ticket_shop_dv_ticket_item, LAYOUT_TICKETSHOPDVTICKETITEM);
    layoutIdLookup.put(R.layout.compose_frame, LAYOUT_TICKETSOPTIONSTRAVELLERSFRAGMENT);
    layoutIdLookup.put(R.layout.timetable_activity, LAYOUT_TIMETABLEACTIVITY);
    layoutIdLookup.put(R.layout.timetable_summary_traveller_item, LAYOUT_TIMETABLESUMMARYTRAVELLERITEM);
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
    layoutIdLookup.put(R.layout.profile_type, LAYOUT_TRAVELSFILTERSFRAGMENT);
    layoutIdLookup.put(R.layout.via_item, LAYOUT_VIAITEM);
    layoutIdLookup.put(R.layout.via_selection_activity, LAYOUT_VIASELECTIONACTIVITY);
    layoutIdLookup.put(R.layout.view_home_drawer_carousel, LAYOUT_VIEWHOMEDRAWERCAROUSEL);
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
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      return layoutIdLookup.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * The bindings use no named variables, so no BR id has a name.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Returns a new list on every call, sized for its one entry: the data binding library's own base
   * adapters mapper.
   */
  @Override
  public final List collectDependencies() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout inflated with a single root view. It returns null without
   * touching view when layoutId is not in the table. For a known layout, view must be non-null,
   * because getTag is called on it unconditionally. Its tag must then equal the string
   * "layout/<layout name>_0" exactly, and each arm checks that string before building anything.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id reads as 0 here, never as a negative value, because every stored
    // value lies in 1..125.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to this mapper, so a view from any other
      // layout never has its tag inspected, even a null one.
      final Object tag = view.getTag();
      // A null tag fails with a RuntimeException. A non-null tag that matches nothing fails with
      // an IllegalArgumentException that names the layout and echoes the tag, so the two cases
      // stay distinguishable.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50
      switch((localizedLayoutId-1)/50) {
        // Local ids 1 to 50 give (id-1)/50 == 0 and go to bindingForLayoutId.
        // LAYOUT_LINEDETAILSTOP = 50 gives 49/50 = 0. The minus one keeps 50 in this group.
        // Without it, 50/50 would be 1, case 1 has no arm for 50, and the layout would come back
        // as null instead of a binding.
        case 0: {
          return bindingForLayoutId(localizedLayoutId, view, tag);
        }
        // Ids 51 to 100 land here. LAYOUT_LINEDETAILSFRAGMENT = 51 gives 50/50 = 1, and
        // LAYOUT_TRAFFICMESSAGEDETAILLINKITEM = 100 gives 99/50 = 1.
        case 1: {
          switch(localizedLayoutId) {
            case  LAYOUT_LINEDETAILSFRAGMENT: {
              if ("layout/line_details_fragment_0".equals(tag)) {
                // The binding class name does not follow the layout name. Only the tag string and
                // the local id tie this view to this arm.
                return new MapNoticeBinding(view);
              }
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
                return new MapActivityBinding(view);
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
                return new JourneyDetailBinding2(view);
              }
              throw new IllegalArgumentException("The tag for map_trip_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MULTICARDDEVALUATIONLOKALNETZSELECTIONACTIVITY: {
              if ("layout/multicard_devaluation_lokalnetz_selection_activity_0".equals(tag)) {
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
                return new MulticardOptionsActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for multicard_options_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_MULTICARDSUBMENUSHEET: {
              if ("layout/multicard_submenu_sheet_0".equals(tag)) {
                // The count passed here, 5, is one above the highest index read below (0 to 4).
                // Every branch keeps that relation, and adding a view at a new index means raising
                // the count with it.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, null);
                TextView textView1 = (TextView) bindings[1];
                ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                TextView textView3 = (TextView) bindings[3];
                View view2 = (View) bindings[2];
                TextView textView4 = (TextView) bindings[4];
                MulticardRefundBinding binding = new MulticardRefundBinding(null, view, textView1, layout0, textView3, view2, textView4);
                // -1L sets all 64 bits of dirtyFlags, so every field the binding tracks starts out
                // marked as changed before the j() call at the end. Every inline branch in this
                // file does this after the constructor and before any tag is cleared.
                binding.dirtyFlags = -1L;
                // Each view kept as a field has its tag cleared after the array was read from view
                // and before j() runs. The order of these calls does not follow the index order.
                binding.firstBoundView.setTag(null);
                binding.secondBoundView.setTag(null);
                binding.thirdBoundView.setTag(null);
                binding.fourthBoundView.setTag(null);
                binding.fifthBoundView.setTag(null);
                // Branches call either setRootTag or the keyed setTag, never both. This one uses
                // setRootTag.
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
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
                // Count 3 for indices 0 to 2. TabLayout and ViewPager2 are read but not passed to
                // ContentBinding.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, ContentBinding.viewsWithIds);
                TabLayout tabLayout2 = (TabLayout) bindings[2];
                NestedScrollView scrollView0 = (NestedScrollView) bindings[0];
                ViewPager2 pager1 = (ViewPager2) bindings[1];
                // The constructor receives 0 and null. The scroll view taken from bindings[0]
                // reaches the binding only through the assignment that follows.
                ContentBinding binding = new ContentBinding(0, view, null);
                // firstBoundView is assigned here rather than through the constructor. It has to
                // be set before its tag is cleared two lines down, which would otherwise
                // dereference an unset field.
                binding.firstBoundView = scrollView0;
                binding.dirtyFlags = -1L;
                ((NestedScrollView) binding.firstBoundView).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for my_tickets_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_NOTELISTITEM: {
              if ("layout/note_list_item_0".equals(tag)) {
                // ItemTextBinding serves three layouts: note_list_item with 0 here,
                // traffic_message_detail_transport_item with 1, and traveller_item_noprices
                // through the three-argument constructor. The leading int is the only difference
                // between the first two calls, so changing it changes which of the two layouts
                // this binding is built for.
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
                // Count 5 for indices 0 to 4. The TextView at 4 is read alongside the views passed
                // to ListPanelBinding.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, ListPanelBinding.viewsWithIds);
                Button button3 = (Button) bindings[3];
                TextView textView4 = (TextView) bindings[4];
                LinearLayout linearLayout2 = (LinearLayout) bindings[2];
                NestedScrollView scrollView0 = (NestedScrollView) bindings[0];
                ProgressBar progressBar1 = (ProgressBar) bindings[1];
                ListPanelBinding binding = new ListPanelBinding(null, view, button3, linearLayout2, scrollView0, progressBar1);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                binding.secondBoundView.setTag(null);
                binding.thirdBoundView.setTag(null);
                binding.fourthBoundView.setTag(null);
                // Most branches call setRootTag, but this one stores the binding on the root under
                // the fixed key 2131362272, using the keyed form of setTag. The keyed form leaves
                // the plain tag, which held the layout string checked above, unchanged. Code that
                // needs the binding back must ask for it with this same key.
                view.setTag(2131362272, binding);
                binding.invalidateAll();
                return binding;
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
                return new ProfileBindingImpl(view);
              }
              throw new IllegalArgumentException("The tag for profile_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILEACTIVITYLOGGEDINHEADER: {
              if ("layout/profile_activity_loggedin_header_0".equals(tag)) {
                // Count 7 for indices 0 to 6. Only four of the seven views reach ProfileBinding3,
                // in the order its constructor expects: layout0, textView2, textView1, button3.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, ProfileBinding3.viewsWithIds);
                ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                ConstraintLayout layout4 = (ConstraintLayout) bindings[4];
                TextView textView5 = (TextView) bindings[5];
                TextView textView2 = (TextView) bindings[2];
                TextView textView1 = (TextView) bindings[1];
                TextView textView6 = (TextView) bindings[6];
                Button button3 = (Button) bindings[3];
                ProfileBinding3 binding = new ProfileBinding3(null, view, layout0, textView2, textView1, button3);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                binding.secondBoundView.setTag(null);
                binding.thirdBoundView.setTag(null);
                binding.fourthBoundView.setTag(null);
                // The binding is stored under the same fixed key as in
                // product_options_payment_methods_fragment, not through setRootTag.
                view.setTag(2131362272, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for profile_activity_loggedin_header is invalid. Received: " + tag);
            }
            case  LAYOUT_PROFILEACTIVITYLOGGEDOUTHEADER: {
              if ("layout/profile_activity_loggedout_header_0".equals(tag)) {
                // Count 6 for indices 0 to 5. ProfileCountBinding receives only the root layout
                // and the button at index 1.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, ProfileCountBinding.viewsWithIds);
                ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
                AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
                TextView textView3 = (TextView) bindings[3];
                TextView textView5 = (TextView) bindings[5];
                Button button1 = (Button) bindings[1];
                ProfileCountBinding binding = new ProfileCountBinding(null, view, layout0, button1);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                binding.secondBoundView.setTag(null);
                // Same keyed tag as the other keyed branches. The root's plain tag is left as it
                // was.
                view.setTag(2131362272, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for profile_activity_loggedout_header is invalid. Received: " + tag);
            }
            case  LAYOUT_PROMOCODEBADGE: {
              if ("layout/promocode_badge_0".equals(tag)) {
                // The single root is wrapped in a one-element array, so this path and c(views,
                // ...) use the same View[] constructor.
                return new TitleTextBinding(new View[] {view});
              }
              throw new IllegalArgumentException("The tag for promocode_badge is invalid. Received: " + tag);
            }
            case  LAYOUT_PROMOCODEWARNINGEXCEEDSPRICE: {
              if ("layout/promocode_warning_exceeds_price_0".equals(tag)) {
                // Wrapped into a one-element array for the same reason as promocode_badge above,
                // matching the c path.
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
                // Count 6 for indices 0 to 5. The root at index 0 is not stored in a local. It is
                // cast inline only to clear its tag.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, ProgressRecyclerBinding.viewsWithIds);
                TextView textView2 = (TextView) bindings[2];
                FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
                MaterialProgressBar progressBar1 = (MaterialProgressBar) bindings[1];
                MaterialCardView card5 = (MaterialCardView) bindings[5];
                RecyclerView recyclerView3 = (RecyclerView) bindings[3];
                ProgressRecyclerBinding binding = new ProgressRecyclerBinding(null, view, textView2, progressBar1, recyclerView3);
                binding.dirtyFlags = -1L;
                // Both the root LinearLayout at index 0 and the first bound view have their tags
                // cleared. The root is cast inline because ProgressRecyclerBinding has no field
                // for it.
                binding.firstBoundView.setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                binding.secondBoundView.setTag(null);
                binding.thirdBoundView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for activity_recycler_list is invalid. Received: " + tag);
            }
            case  LAYOUT_SELECTNEARBYSTOPACTIVITY: {
              if ("layout/activity_recycler_unified_0".equals(tag)) {
                // Count 3 for indices 0 to 2. The root at 0 is a CoordinatorLayout, cast only to
                // clear its tag.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, StopListBinding.viewsWithIds);
                FakeActionBar actionBar2 = (FakeActionBar) bindings[2];
                RecyclerView recyclerView1 = (RecyclerView) bindings[1];
                StopListBinding binding = new StopListBinding(null, view, recyclerView1);
                binding.dirtyFlags = -1L;
                ((CoordinatorLayout) bindings[0]).setTag(null);
                binding.firstBoundView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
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
                // Count 3 for indices 0 to 2. Only the image view reaches ImageOnlyBinding.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, ImageOnlyBinding.viewsWithIds);
                AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                ProgressBar progressBar2 = (ProgressBar) bindings[2];
                ImageOnlyBinding binding = new ImageOnlyBinding(null, view, imageView1);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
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
                return new TicketOptionsActivityBinding(view);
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
                // OfferBinding is shared with drawer_swisspass_companion_item, which passes 0. The
                // leading 1 is the only difference between the two calls.
                return new OfferBinding(1, view);
              }
              throw new IllegalArgumentException("The tag for ticket_shop_dv_ticket_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TICKETSOPTIONSTRAVELLERSFRAGMENT: {
              if ("layout/compose_frame_0".equals(tag)) {
                // Count 1 with index 0, so only one view comes back. It is cast straight to
                // ComposeView and becomes the binding's only field.
                ComposeView composeView0 = (ComposeView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
                ComposeFrameBinding binding = new ComposeFrameBinding(null, view, composeView0);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                // Keyed tag instead of setRootTag, as in the other keyed branches.
                view.setTag(2131362272, binding);
                binding.invalidateAll();
                return binding;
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
                // Count 10 for indices 0 to 9. The casts must match the widget types at those
                // positions. A mismatch shows up as ClassCastException here, when the binding is
                // built.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 10, null, TicketSummaryBinding.viewsWithIds);
                LinearLayout linearLayout4 = (LinearLayout) bindings[4];
                LinearLayout linearLayout8 = (LinearLayout) bindings[8];
                TextView textView2 = (TextView) bindings[2];
                View view9 = (View) bindings[9];
                ImageView imageView7 = (ImageView) bindings[7];
                TextView textView6 = (TextView) bindings[6];
                TextView textView3 = (TextView) bindings[3];
                AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                TextView textView5 = (TextView) bindings[5];
                // Argument order follows the constructor, not the index order. Swapping two
                // TextViews compiles fine but binds them to the wrong fields.
                TicketSummaryBinding binding = new TicketSummaryBinding(null, view, linearLayout4, textView2, imageView7, textView6, textView3, imageView1, textView5);
                binding.dirtyFlags = -1L;
                ((LinearLayout) binding.sixthBoundView).setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.firstBoundView.setTag(null);
                binding.secondBoundView.setTag(null);
                binding.thirdBoundView.setTag(null);
                binding.fourthBoundView.setTag(null);
                ((AppCompatImageView) binding.seventhBoundView).setTag(null);
                binding.fifthBoundView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for timetable_summary_traveller_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMETABLETICKETOPTIONSACTIVITY: {
              if ("layout/ticket_options_0".equals(tag)) {
                // Count 20 for indices 0 to 19, the largest array in the second group.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 20, null, TicketOptionsBindingImpl.viewsWithIds);
                RadioGroup radioGroup16 = (RadioGroup) bindings[16];
                Button button11 = (Button) bindings[11];
                FakeActionBar actionBar12 = (FakeActionBar) bindings[12];
                RadioButton radioButton7 = (RadioButton) bindings[7];
                ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
                MaterialCardView card13 = (MaterialCardView) bindings[13];
                RadioButton radioButton3 = (RadioButton) bindings[3];
                ImageView imageView4 = (ImageView) bindings[4];
                RadioGroup radioGroup15 = (RadioGroup) bindings[15];
                RadioButton radioButton5 = (RadioButton) bindings[5];
                ImageView imageView6 = (ImageView) bindings[6];
                TextView textView10 = (TextView) bindings[10];
                AppCompatImageView imageView9 = (AppCompatImageView) bindings[9];
                RadioButton radioButton8 = (RadioButton) bindings[8];
                AppCompatImageButton imageButton18 = (AppCompatImageButton) bindings[18];
                TextView textView17 = (TextView) bindings[17];
                LinearLayout linearLayout19 = (LinearLayout) bindings[19];
                TextView textView2 = (TextView) bindings[2];
                TextView textView1 = (TextView) bindings[1];
                // Argument order follows the constructor's parameters. The four RadioButtons and
                // two ImageViews have the same type, so swapping them compiles but binds the wrong
                // views.
                TicketOptionsBindingImpl binding = new TicketOptionsBindingImpl(null, view, button11, radioButton7, radioButton3, imageView4, radioButton5, imageView6, textView10,
                    imageView9, radioButton8, linearLayout19, textView2, textView1);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                binding.secondBoundView.setTag(null);
                ((CoordinatorLayout) bindings[0]).setTag(null);
                binding.thirdBoundView.setTag(null);
                binding.fourthBoundView.setTag(null);
                binding.fifthBoundView.setTag(null);
                binding.sixthBoundView.setTag(null);
                binding.seventhBoundView.setTag(null);
                binding.eighthBoundView.setTag(null);
                binding.ninthBoundView.setTag(null);
                binding.tenthBoundView.setTag(null);
                binding.eleventhBoundView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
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
                return new TimetableTicketSummaryActivityBinding(view);
              }
              throw new IllegalArgumentException("The tag for ticket_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMETABLETRIPACTIVITY: {
              if ("layout/timetable_trip_activity_0".equals(tag)) {
                // Count 5 for indices 0 to 4. The root at 0 is cleared inline, and only two views
                // reach SwipeRefreshBinding.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, SwipeRefreshBinding.viewsWithIds);
                FrameLayout frameLayout3 = (FrameLayout) bindings[3];
                FakeActionBar actionBar1 = (FakeActionBar) bindings[1];
                ExtendedFloatingActionButton fab4 = (ExtendedFloatingActionButton) bindings[4];
                SwipeRefreshLayout refreshLayout2 = (SwipeRefreshLayout) bindings[2];
                SwipeRefreshBinding binding = new SwipeRefreshBinding(null, view, frameLayout3, refreshLayout2);
                binding.dirtyFlags = -1L;
                ((CoordinatorLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for timetable_trip_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMETABLETRIPFRAGMENT: {
              if ("layout/timetable_trip_fragment_0".equals(tag)) {
                // Count 19 for indices 0 to 18. Several widget types here come from this app's own
                // packages (NotesView, TrafficMessageView, HafasTripView), so those casts depend
                // on the matching classes being used in the layout.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 19, null, TripDetailsBindingImpl.viewsWithIds);
                ComposeView composeView10 = (ComposeView) bindings[10];
                View view9 = (View) bindings[9];
                ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
                ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
                AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
                LinearLayout linearLayout8 = (LinearLayout) bindings[8];
                MaterialCardView card1 = (MaterialCardView) bindings[1];
                ImageButton imageButton18 = (ImageButton) bindings[18];
                ImageButton imageButton16 = (ImageButton) bindings[16];
                ImageButton imageButton17 = (ImageButton) bindings[17];
                View view7 = (View) bindings[7];
                NotesView notes13 = (NotesView) bindings[13];
                TextView textView15 = (TextView) bindings[15];
                View view6 = (View) bindings[6];
                TrafficMessageView trafficMessage12 = (TrafficMessageView) bindings[12];
                TextView textView4 = (TextView) bindings[4];
                TextView textView3 = (TextView) bindings[3];
                HafasTripView tripView11 = (HafasTripView) bindings[11];
                // Argument order follows the constructor. Three plain Views (view9, view7, view6)
                // share a type and would compile in any order.
                TripDetailsBindingImpl binding = new TripDetailsBindingImpl(null, view, composeView10, view9, layout2, imageView5, linearLayout8, card1, view7, notes13,
                    view6, trafficMessage12, textView4, textView3, tripView11);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                binding.secondBoundView.setTag(null);
                binding.thirdBoundView.setTag(null);
                binding.fourthBoundView.setTag(null);
                binding.fifthBoundView.setTag(null);
                binding.sixthBoundView.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.seventhBoundView.setTag(null);
                binding.eighthBoundView.setTag(null);
                binding.ninthBoundView.setTag(null);
                binding.tenthBoundView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for timetable_trip_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TIMETABLETRIPPAGERFRAGMENT: {
              if ("layout/timetable_trip_pager_fragment_0".equals(tag)) {
                // Count 1 with index 0. The ViewPager2 is the only view kept.
                ViewPager2 pager0 = (ViewPager2) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
                PagerBinding binding = new PagerBinding(null, view, pager0);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                // Keyed tag instead of setRootTag. It must come after the tag of firstBoundView is
                // cleared, as in the other keyed branches.
                view.setTag(2131362272, binding);
                binding.invalidateAll();
                return binding;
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
                // LinkItemBinding is shared with traffic_message_summary_item, which passes 1.
                // Only the leading int differs.
                return new LinkItemBinding(0, view);
              }
              throw new IllegalArgumentException("The tag for traffic_message_detail_link_item is invalid. Received: " + tag);
            }
          }
          // An id in 51..100 with no arm above breaks out and ends at the final return null
          // instead of throwing. Every id in the range has an arm, so this path is only taken
          // after constants are renumbered without moving their arms.
          break;
        }
        // Ids 101 to 125 land here. LAYOUT_TRAFFICMESSAGEDETAILTRANSPORTITEM = 101 gives 100/50 =
        // 2, and LAYOUT_WHEELPICKERSHEETFRAGMENT = 125 gives 124/50 = 2. This group has no break.
        // Being the last case, it leaves the outer switch straight away and returns null when no
        // arm matches.
        case 2: {
          switch(localizedLayoutId) {
            case  LAYOUT_TRAFFICMESSAGEDETAILTRANSPORTITEM: {
              if ("layout/traffic_message_detail_transport_item_0".equals(tag)) {
                // Same class as note_list_item, which passes 0. Here the leading int is 1.
                return new ItemTextBinding(1, view);
              }
              throw new IllegalArgumentException("The tag for traffic_message_detail_transport_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAFFICMESSAGESUMMARYITEM: {
              if ("layout/traffic_message_summary_item_0".equals(tag)) {
                // Same class as traffic_message_detail_link_item, told apart only by this leading
                // 1.
                return new LinkItemBinding(1, view);
              }
              throw new IllegalArgumentException("The tag for traffic_message_summary_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAFFICTRANSPORTLINESUBSCRIPTIONITEM: {
              if ("layout/traffic_transport_line_subscription_item_0".equals(tag)) {
                // Count 6 for indices 0 to 5. The SwitchCompat, ProgressBar and image view have
                // their tags cleared through casts of the binding's own fields.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, TrafficSwitchBinding.viewsWithIds);
                View view5 = (View) bindings[5];
                SwitchCompat switch4 = (SwitchCompat) bindings[4];
                ProgressBar progressBar3 = (ProgressBar) bindings[3];
                AppCompatImageView imageView1 = (AppCompatImageView) bindings[1];
                TextView textView2 = (TextView) bindings[2];
                TrafficSwitchBinding binding = new TrafficSwitchBinding(null, view, switch4, progressBar3, imageView1, textView2);
                // The listener is built with the binding itself and assigned before dirtyFlags and
                // j(), as in every branch that sets listeners. Each AdapterHolder in this file
                // gets a different int (8, 9, 10, 15), and that value has to stay with its branch
                // when code is moved.
                binding.listener = new AdapterHolder(binding, 15);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                ((SwitchCompat) binding.secondBoundView).setTag(null);
                ((ProgressBar) binding.thirdBoundView).setTag(null);
                ((AppCompatImageView) binding.fourthBoundView).setTag(null);
                binding.firstBoundView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for traffic_transport_line_subscription_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAFFICTRANSPORTLINESSUBSCRIPTIONFRAGMENT: {
              if ("layout/traffic_transport_lines_subscription_fragment_0".equals(tag)) {
                // Count 5 for indices 0 to 4. The root LinearLayout at 0 has its tag cleared
                // between the bound views.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, null);
                Button button3 = (Button) bindings[3];
                LinearLayout linearLayout4 = (LinearLayout) bindings[4];
                TextView textView2 = (TextView) bindings[2];
                ProgressBar progressBar1 = (ProgressBar) bindings[1];
                TrafficLinesBinding binding = new TrafficLinesBinding(null, view, button3, linearLayout4, textView2, progressBar1);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                binding.secondBoundView.setTag(null);
                ((LinearLayout) bindings[0]).setTag(null);
                binding.thirdBoundView.setTag(null);
                binding.fourthBoundView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for traffic_transport_lines_subscription_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAFFICTRANSPORTMESSAGECONTENT: {
              if ("layout/traffic_transport_message_content_0".equals(tag)) {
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
                // Count 7 for indices 0 to 6. Index 0 is the ConstraintLayout whose tag is cleared
                // inline further down.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, TimetableFilterBinding.viewsWithIds);
                RadioButton radioButton3 = (RadioButton) bindings[3];
                RadioGroup radioGroup1 = (RadioGroup) bindings[1];
                ImageView imageView4 = (ImageView) bindings[4];
                ComposeView composeView5 = (ComposeView) bindings[5];
                Button button6 = (Button) bindings[6];
                RadioButton radioButton2 = (RadioButton) bindings[2];
                TimetableFilterBinding binding = new TimetableFilterBinding(null, view, radioButton3, radioGroup1, composeView5, button6, radioButton2);
                // Both listeners are set before dirtyFlags and j(). The ints 5 and 10 stay tied to
                // this branch.
                binding.firstListener = new ActionHolder(binding, 5);
                binding.secondListener = new io.sentry.android.core.internal.util.c_2(binding, 10);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                binding.secondBoundView.setTag(null);
                binding.thirdBoundView.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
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
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, null);
                ImageView imageView2 = (ImageView) bindings[2];
                TextView textView3 = (TextView) bindings[3];
                TextView textView1 = (TextView) bindings[1];
                // DepartureItemBinding is built here through the five-argument constructor.
                // departure_board_transport_item builds the same class with the (View)
                // constructor.
                DepartureItemBinding binding = new DepartureItemBinding(null, view, imageView2, textView3, textView1);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.firstBoundView.setTag(null);
                binding.secondBoundView.setTag(null);
                ((TextView) binding.thirdBoundView).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for traveller_item is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELLERITEMNOPRICES: {
              if ("layout/traveller_item_noprices_0".equals(tag)) {
                // Count 2 for indices 0 and 1. The view at 1 is the binding's only field.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, null);
                TextView textView1 = (TextView) bindings[1];
                // Third use of ItemTextBinding, through a different constructor from the (int,
                // View) form used by note_list_item and traffic_message_detail_transport_item.
                ItemTextBinding binding = new ItemTextBinding(null, view, textView1);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                ((TextView) binding.firstBoundView).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for traveller_item_noprices is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELLERTICKETCHOICE: {
              if ("layout/traveller_ticket_choice_0".equals(tag)) {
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
                // Count 8 for indices 0 to 7. The root at 0 is a CoordinatorLayout, cleared
                // inline.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 8, null, ProfileTextBinding.viewsWithIds);
                ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
                FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
                TextView textView1 = (TextView) bindings[1];
                TextView textView2 = (TextView) bindings[2];
                MaterialCardView card5 = (MaterialCardView) bindings[5];
                AppCompatImageButton imageButton7 = (AppCompatImageButton) bindings[7];
                LinearLayout linearLayout3 = (LinearLayout) bindings[3];
                ProfileTextBinding binding = new ProfileTextBinding(null, view, textView1, textView2, linearLayout3);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                binding.secondBoundView.setTag(null);
                ((CoordinatorLayout) bindings[0]).setTag(null);
                binding.thirdBoundView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for travels_details_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_TRAVELSDETAILSSHEET: {
              if ("layout/travels_details_sheet_0".equals(tag)) {
                // Count 2 for indices 0 and 1.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, SingleViewBinding.viewsWithIds);
                TextView textView1 = (TextView) bindings[1];
                // Built with 0 and null like ContentBinding. Only view and the cleared tag of
                // bindings[0] are used afterwards.
                SingleViewBinding binding = new SingleViewBinding(0, view, null);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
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
                // Count 7 for indices 0 to 6. Only the TextView at 1 and the LinearLayout at 2
                // reach OrderRouteBinding.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, OrderRouteBinding.viewsWithIds);
                ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
                FakeActionBar actionBar3 = (FakeActionBar) bindings[3];
                TextView textView6 = (TextView) bindings[6];
                TextView textView1 = (TextView) bindings[1];
                MaterialCardView card4 = (MaterialCardView) bindings[4];
                LinearLayout linearLayout2 = (LinearLayout) bindings[2];
                OrderRouteBinding binding = new OrderRouteBinding(null, view, textView1, linearLayout2);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                ((CoordinatorLayout) bindings[0]).setTag(null);
                binding.secondBoundView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for via_selection_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWHOMEDRAWERCAROUSEL: {
              if ("layout/view_home_drawer_carousel_0".equals(tag)) {
                // Count 4 for indices 0 to 3. The root layout at 0 is passed to the constructor,
                // not cleared inline.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, HomeBindingImpl.viewsWithIds);
                ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
                TabLayout tabLayout1 = (TabLayout) bindings[1];
                TextView textView2 = (TextView) bindings[2];
                ViewPager2 pager3 = (ViewPager2) bindings[3];
                HomeBindingImpl binding = new HomeBindingImpl(null, view, layout0, tabLayout1, pager3);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                binding.secondBoundView.setTag(null);
                // Keyed tag instead of setRootTag, matching the other keyed branches in this file.
                view.setTag(2131362272, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for view_home_drawer_carousel is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWSPANNABLETEXT: {
              if ("layout/title_0".equals(tag)) {
                // Count 1 with index 0. The TextView is the binding's only field.
                TextView textView0 = (TextView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0];
                TitleBinding binding = new TitleBinding(null, view, textView0);
                binding.dirtyFlags = -1L;
                binding.firstBoundView.setTag(null);
                // Keyed tag instead of setRootTag, matching the other keyed branches in this file.
                view.setTag(2131362272, binding);
                binding.invalidateAll();
                return binding;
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
                // Count 3 for indices 0 to 2. The WebView at 1 is the only view passed to
                // WebPageBinding.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, WebPageBinding.viewsWithIds);
                FakeActionBar actionBar2 = (FakeActionBar) bindings[2];
                WebView webView1 = (WebView) bindings[1];
                WebPageBinding binding = new WebPageBinding(null, view, webView1);
                binding.dirtyFlags = -1L;
                ((CoordinatorLayout) bindings[0]).setTag(null);
                binding.firstBoundView.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for web_view_activity is invalid. Received: " + tag);
            }
            case  LAYOUT_WHEELPICKERSHEETFRAGMENT: {
              if ("layout/wheel_picker_sheet_fragment_0".equals(tag)) {
                // Count 4 for indices 0 to 3. The root at 0 is cleared inline, and only the
                // ComposeView and Button reach the binding.
                Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, ComposeButtonBinding.viewsWithIds);
                ImageView imageView1 = (ImageView) bindings[1];
                ComposeView composeView2 = (ComposeView) bindings[2];
                Button button3 = (Button) bindings[3];
                ComposeButtonBinding binding = new ComposeButtonBinding(null, view, composeView2, button3);
                binding.dirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for wheel_picker_sheet_fragment is invalid. Received: " + tag);
            }
          }
        }
      }
    }
    // Reached for resource ids missing from the table and for group ids whose switch has no
    // matching arm.
    return null;
  }

  /**
   * Multi-root variant of b. Only promocode_badge (75) and promocode_warning_exceeds_price (76)
   * are handled. Every other layout in the table returns null here even though b builds it. These
   * are the same two layouts that b wraps into one-element arrays, so both entry points end in the
   * same View[] constructors.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null array throws NullPointerException on length. An empty array returns null before the
    // table is consulted.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views are passed to the constructor
      // without a tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With only two arms there is no group dispatch here, unlike b.
      switch(localizedLayoutId) {
        case  LAYOUT_PROMOCODEBADGE: {
          if ("layout/promocode_badge_0".equals(tag)) {
            // The whole array goes to the constructor, including views whose tags were never
            // checked.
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
    // Reached for unknown ids and for every known id other than 75 and 76.
    return null;
  }

  /**
   * Handles local ids 1 to 50, the first group of b, and returns null for any other value. The
   * method is public and static, so it can be called without going through the lookup. In that
   * case the caller must pass a local id, not a resource id. A null tag here does not give the
   * RuntimeException of b: each arm compares its constant string with equals, which is false for
   * null, so it throws an IllegalArgumentException ending in "Received: null".
   */
  public static ViewDataBinding bindingForLayoutId(int localizedLayoutId, View view, final Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ABOBONUSPASSCALENDARACTIVITY: {
        if ("layout/abo_bonuspass_calendar_activity_0".equals(tag)) {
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
          // Count 7 for indices 0 to 6. All seven views reach DrawerProductBinding, and all seven
          // bound views have their tags cleared.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 7, null, null);
          TextView textView6 = (TextView) bindings[6];
          TextView textView5 = (TextView) bindings[5];
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          TextView textView3 = (TextView) bindings[3];
          TextView textView1 = (TextView) bindings[1];
          View view2 = (View) bindings[2];
          View view4 = (View) bindings[4];
          DrawerProductBinding binding = new DrawerProductBinding(null, view, textView6, textView5, layout0, textView3, textView1, view2, view4);
          binding.dirtyFlags = -1L;
          binding.firstBoundView.setTag(null);
          binding.secondBoundView.setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.fourthBoundView.setTag(null);
          binding.fifthBoundView.setTag(null);
          binding.sixthBoundView.setTag(null);
          binding.seventhBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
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
          return new ActivityLoginBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINCOMPOSECONTENT: {
        if ("layout/activity_main_compose_content_0".equals(tag)) {
          // Count 3 for indices 0 to 2.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, SimpleBindingImpl.viewsWithIds);
          ComposeView composeView2 = (ComposeView) bindings[2];
          FakeActionBar actionBar1 = (FakeActionBar) bindings[1];
          // Built with 0 and null. Only the tag of bindings[0] is cleared before setRootTag.
          SimpleBindingImpl binding = new SimpleBindingImpl(0, view, null);
          binding.dirtyFlags = -1L;
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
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
          // Count 9 for indices 0 to 8. Only three views reach TicketsBindingImpl.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 9, null, TicketsBindingImpl.viewsWithIds);
          ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
          TextView textView8 = (TextView) bindings[8];
          FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
          TextView textView7 = (TextView) bindings[7];
          MaterialCardView card5 = (MaterialCardView) bindings[5];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          LinearLayout linearLayout1 = (LinearLayout) bindings[1];
          View view2 = (View) bindings[2];
          TicketsBindingImpl binding = new TicketsBindingImpl(null, view, linearLayout3, linearLayout1, view2);
          binding.dirtyFlags = -1L;
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.firstBoundView.setTag(null);
          binding.secondBoundView.setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_ticket_shop_specific_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTICKETZONEUPGRADE: {
        if ("layout/activity_ticket_zone_upgrade_0".equals(tag)) {
          // Count 30 for indices 0 to 29. The views come in repeating groups of layout, image and
          // divider that this branch reads but does not all pass on. Only seven TextViews reach
          // FareLabelsBinding, in constructor order (textView11 first, then textView1 to
          // textView6).
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 30, null, FareLabelsBinding.viewsWithIds);
          ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
          FakeActionBar actionBar7 = (FakeActionBar) bindings[7];
          TextView textView10 = (TextView) bindings[10];
          TextView textView11 = (TextView) bindings[11];
          MaterialCardView card8 = (MaterialCardView) bindings[8];
          View view14 = (View) bindings[14];
          View view17 = (View) bindings[17];
          View view20 = (View) bindings[20];
          View view23 = (View) bindings[23];
          View view26 = (View) bindings[26];
          View view29 = (View) bindings[29];
          ConstraintLayout layout12 = (ConstraintLayout) bindings[12];
          AppCompatImageView imageView13 = (AppCompatImageView) bindings[13];
          TextView textView1 = (TextView) bindings[1];
          ConstraintLayout layout15 = (ConstraintLayout) bindings[15];
          AppCompatImageView imageView16 = (AppCompatImageView) bindings[16];
          TextView textView2 = (TextView) bindings[2];
          ConstraintLayout layout18 = (ConstraintLayout) bindings[18];
          AppCompatImageView imageView19 = (AppCompatImageView) bindings[19];
          TextView textView3 = (TextView) bindings[3];
          ConstraintLayout layout21 = (ConstraintLayout) bindings[21];
          AppCompatImageView imageView22 = (AppCompatImageView) bindings[22];
          TextView textView4 = (TextView) bindings[4];
          ConstraintLayout layout24 = (ConstraintLayout) bindings[24];
          AppCompatImageView imageView25 = (AppCompatImageView) bindings[25];
          TextView textView5 = (TextView) bindings[5];
          ConstraintLayout layout27 = (ConstraintLayout) bindings[27];
          AppCompatImageView imageView28 = (AppCompatImageView) bindings[28];
          TextView textView6 = (TextView) bindings[6];
          // All seven arguments are TextViews. Their order is fixed by the constructor, and a swap
          // would compile and bind the wrong labels.
          FareLabelsBinding binding = new FareLabelsBinding(null, view, textView11, textView1, textView2, textView3, textView4, textView5, textView6);
          binding.dirtyFlags = -1L;
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.firstBoundView.setTag(null);
          binding.secondBoundView.setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.fourthBoundView.setTag(null);
          binding.fifthBoundView.setTag(null);
          binding.sixthBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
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
          // Count 18 for indices 0 to 17. ScalableTabLayout and SafeAreaScrollView come from this
          // app's own packages, so the layout must use exactly those classes at indices 2 and 9.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 18, null, TrafficTabsBinding.viewsWithIds);
          TabItem tabItem12 = (TabItem) bindings[12];
          FakeActionBar actionBar8 = (FakeActionBar) bindings[8];
          ScalableTabLayout tabLayout2 = (ScalableTabLayout) bindings[2];
          MaterialCardView card3 = (MaterialCardView) bindings[3];
          ViewPager2 pager7 = (ViewPager2) bindings[7];
          ProgressBar progressBar1 = (ProgressBar) bindings[1];
          AppCompatImageView imageView16 = (AppCompatImageView) bindings[16];
          SafeAreaScrollView scrollView9 = (SafeAreaScrollView) bindings[9];
          Space space17 = (Space) bindings[17];
          TabItem tabItem11 = (TabItem) bindings[11];
          FragmentContainerView container6 = (FragmentContainerView) bindings[6];
          ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
          MaterialCardView card4 = (MaterialCardView) bindings[4];
          TabLayout tabLayout13 = (TabLayout) bindings[13];
          MaterialCardView card5 = (MaterialCardView) bindings[5];
          TrafficMessageView trafficMessage10 = (TrafficMessageView) bindings[10];
          TextView textView15 = (TextView) bindings[15];
          TrafficTabsBinding binding = new TrafficTabsBinding(null, view, tabLayout2, card3, pager7, progressBar1, scrollView9, container6, card4, tabLayout13, card5, trafficMessage10);
          binding.dirtyFlags = -1L;
          binding.firstBoundView.setTag(null);
          binding.secondBoundView.setTag(null);
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.fourthBoundView.setTag(null);
          binding.fifthBoundView.setTag(null);
          binding.sixthBoundView.setTag(null);
          binding.seventhBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_traffic_message_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDSWISSPASSMANUALLYACTIVITY: {
        if ("layout/add_swisspass_manually_activity_0".equals(tag)) {
          // Count 8 for indices 0 to 7.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 8, null, OnboardingFormBindingImpl.viewsWithIds);
          TextInputEditText editText1 = (TextInputEditText) bindings[1];
          TextInputLayout inputLayout5 = (TextInputLayout) bindings[5];
          ComposeView composeView7 = (ComposeView) bindings[7];
          Button button3 = (Button) bindings[3];
          FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
          TextInputEditText editText2 = (TextInputEditText) bindings[2];
          TextInputLayout inputLayout6 = (TextInputLayout) bindings[6];
          OnboardingFormBindingImpl binding = new OnboardingFormBindingImpl(null, view, editText1, inputLayout5, composeView7, button3, editText2);
          binding.dirtyFlags = -1L;
          binding.firstBoundView.setTag(null);
          binding.secondBoundView.setTag(null);
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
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
          // Count 16 for indices 0 to 15. The root at 0 is a CoordinatorLayout, cleared inline
          // between the bound views.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 16, null, JourneyBinding.viewsWithIds);
          ConstraintLayout layout11 = (ConstraintLayout) bindings[11];
          TextView textView3 = (TextView) bindings[3];
          TextView textView7 = (TextView) bindings[7];
          TextView textView15 = (TextView) bindings[15];
          FakeActionBar actionBar10 = (FakeActionBar) bindings[10];
          TextView textView1 = (TextView) bindings[1];
          LinearLayout linearLayout4 = (LinearLayout) bindings[4];
          TextView textView2 = (TextView) bindings[2];
          TextView textView9 = (TextView) bindings[9];
          TextView textView8 = (TextView) bindings[8];
          AppCompatImageView imageView12 = (AppCompatImageView) bindings[12];
          ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
          FrameLayout frameLayout5 = (FrameLayout) bindings[5];
          View view14 = (View) bindings[14];
          ConstraintLayout layout13 = (ConstraintLayout) bindings[13];
          // Argument order follows the constructor. Six TextViews are passed, and a swap between
          // them compiles without error.
          JourneyBinding binding = new JourneyBinding(null, view, textView3, textView7, textView1, linearLayout4, textView2, textView9, textView8, layout6, frameLayout5);
          binding.dirtyFlags = -1L;
          binding.firstBoundView.setTag(null);
          binding.secondBoundView.setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.fourthBoundView.setTag(null);
          binding.fifthBoundView.setTag(null);
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.sixthBoundView.setTag(null);
          binding.seventhBoundView.setTag(null);
          binding.eighthBoundView.setTag(null);
          binding.ninthBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cico_journey_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CICOLEGDETAILITEM: {
        if ("layout/cico_leg_detail_item_0".equals(tag)) {
          // Count 6 for indices 0 to 5.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, CicoLegBinding.viewsWithIds);
          AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
          View view2 = (View) bindings[2];
          View view3 = (View) bindings[3];
          TextView textView1 = (TextView) bindings[1];
          TextView textView4 = (TextView) bindings[4];
          CicoLegBinding binding = new CicoLegBinding(null, view, view2, view3, textView1, textView4);
          binding.dirtyFlags = -1L;
          binding.secondBoundView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.firstBoundView.setTag(null);
          ((TextView) binding.fourthBoundView).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cico_leg_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CICOREPORTACTIVITY: {
        if ("layout/cico_report_activity_0".equals(tag)) {
          // Count 17 for indices 0 to 16.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 17, null, CicoFormBindingImpl.viewsWithIds);
          ConstraintLayout layout10 = (ConstraintLayout) bindings[10];
          TextInputEditText editText7 = (TextInputEditText) bindings[7];
          TextInputLayout inputLayout16 = (TextInputLayout) bindings[16];
          TextInputEditText editText6 = (TextInputEditText) bindings[6];
          TextInputLayout inputLayout13 = (TextInputLayout) bindings[13];
          AppCompatImageView imageView12 = (AppCompatImageView) bindings[12];
          TextView textView3 = (TextView) bindings[3];
          TextView textView5 = (TextView) bindings[5];
          FakeActionBar actionBar9 = (FakeActionBar) bindings[9];
          TextView textView1 = (TextView) bindings[1];
          MaterialAutoCompleteTextView dropdown15 = (MaterialAutoCompleteTextView) bindings[15];
          TextInputLayout inputLayout14 = (TextInputLayout) bindings[14];
          Button button8 = (Button) bindings[8];
          AppCompatImageView imageView11 = (AppCompatImageView) bindings[11];
          TextView textView2 = (TextView) bindings[2];
          TextView textView4 = (TextView) bindings[4];
          CicoFormBindingImpl binding = new CicoFormBindingImpl(null, view, editText7, editText6, textView3, textView5, textView1, dropdown15, button8, textView2, textView4);
          // Two listeners are set before dirtyFlags and j(). The AdapterHolder here takes 8.
          binding.firstListener = new AdapterHolder(binding, 8);
          binding.secondListener = new com.ralderel.sdk.core.internal.ui.utils.f_2(binding, 28);
          binding.dirtyFlags = -1L;
          binding.firstBoundView.setTag(null);
          binding.secondBoundView.setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.fourthBoundView.setTag(null);
          binding.fifthBoundView.setTag(null);
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.sixthBoundView.setTag(null);
          binding.seventhBoundView.setTag(null);
          binding.eighthBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for cico_report_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIGUREAUTHENTICATIONACTIVITY: {
        if ("layout/activity_configure_authentication_0".equals(tag)) {
          // Count 18 for indices 0 to 17. ProfileFormBinding receives only the button and the two
          // edit texts.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 18, null, ProfileFormBinding.viewsWithIds);
          Button button12 = (Button) bindings[12];
          Button button3 = (Button) bindings[3];
          ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
          TextView textView10 = (TextView) bindings[10];
          TextView textView11 = (TextView) bindings[11];
          FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
          ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
          TextView textView7 = (TextView) bindings[7];
          TextView textView8 = (TextView) bindings[8];
          MaterialCardView card5 = (MaterialCardView) bindings[5];
          TextView textView14 = (TextView) bindings[14];
          TextView textView15 = (TextView) bindings[15];
          TextInputEditText editText1 = (TextInputEditText) bindings[1];
          TextInputLayout inputLayout16 = (TextInputLayout) bindings[16];
          TextInputEditText editText2 = (TextInputEditText) bindings[2];
          TextInputLayout inputLayout17 = (TextInputLayout) bindings[17];
          View view13 = (View) bindings[13];
          ProfileFormBinding binding = new ProfileFormBinding(null, view, button3, editText1, editText2);
          // Both listeners are set before dirtyFlags and j().
          binding.firstListener = new io.sentry.android.core.internal.util.c_2(binding, 3);
          binding.secondListener = new com.ralderel.sdk.core.internal.notification.call.activity.a_2(binding, 13);
          binding.dirtyFlags = -1L;
          binding.firstBoundView.setTag(null);
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.secondBoundView.setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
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
          // Count 4 for indices 0 to 3. This constructor takes view first with no leading null,
          // unlike the other inline branches.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 4, null, SearchConnectionsBinding.viewsWithIds);
          RecyclerView recyclerView3 = (RecyclerView) bindings[3];
          TextView textView1 = (TextView) bindings[1];
          MaterialCardView card2 = (MaterialCardView) bindings[2];
          // The third argument is null. Only the TextView and the RecyclerView are passed.
          SearchConnectionsBinding binding = new SearchConnectionsBinding(view, textView1, null, recyclerView3);
          binding.dirtyFlags = -1L;
          binding.firstBoundView.setTag(null);
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for connections_history_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DEPARTUREBOARDFRAGMENT: {
        if ("layout/departure_board_fragment_0".equals(tag)) {
          // Count 8 for indices 0 to 7. All eight views reach DepartureBoardBinding, including the
          // root layout at 0.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 8, null, null);
          RecyclerView recyclerView7 = (RecyclerView) bindings[7];
          TextView textView1 = (TextView) bindings[1];
          ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
          FrameLayout frameLayout3 = (FrameLayout) bindings[3];
          ProgressBar progressBar2 = (ProgressBar) bindings[2];
          View view4 = (View) bindings[4];
          HorizontalScrollView scrollView5 = (HorizontalScrollView) bindings[5];
          LinearLayout linearLayout6 = (LinearLayout) bindings[6];
          DepartureBoardBinding binding = new DepartureBoardBinding(null, view, recyclerView7, textView1, layout0, frameLayout3, progressBar2, view4, scrollView5, linearLayout6);
          binding.dirtyFlags = -1L;
          binding.firstBoundView.setTag(null);
          binding.secondBoundView.setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.fourthBoundView.setTag(null);
          binding.fifthBoundView.setTag(null);
          binding.sixthBoundView.setTag(null);
          binding.seventhBoundView.setTag(null);
          binding.eighthBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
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
          // Count 13 for indices 0 to 12.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 13, null, StopPickerBinding.viewsWithIds);
          AppCompatImageView imageView6 = (AppCompatImageView) bindings[6];
          FragmentContainerView container7 = (FragmentContainerView) bindings[7];
          TextInputEditText editText3 = (TextInputEditText) bindings[3];
          TextInputLayout inputLayout2 = (TextInputLayout) bindings[2];
          TextInputEditText editText1 = (TextInputEditText) bindings[1];
          TextInputLayout inputLayout11 = (TextInputLayout) bindings[11];
          FakeActionBar actionBar8 = (FakeActionBar) bindings[8];
          ConstraintLayout layout10 = (ConstraintLayout) bindings[10];
          MaterialCardView card9 = (MaterialCardView) bindings[9];
          AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
          TextView textView4 = (TextView) bindings[4];
          AppCompatImageView imageView12 = (AppCompatImageView) bindings[12];
          StopPickerBinding binding = new StopPickerBinding(null, view, imageView6, container7, editText3, inputLayout2, editText1, inputLayout11, imageView5, textView4);
          binding.dirtyFlags = -1L;
          binding.firstBoundView.setTag(null);
          binding.secondBoundView.setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.fourthBoundView.setTag(null);
          binding.fifthBoundView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.sixthBoundView.setTag(null);
          binding.seventhBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_departure_board_search is invalid. Received: " + tag);
      }
      case  LAYOUT_DEPARTUREBOARDTRANSPORTITEM: {
        if ("layout/departure_board_transport_item_0".equals(tag)) {
          // The same class is built inline for traveller_item through a different constructor.
          return new DepartureItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for departure_board_transport_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DESCRIPTIONITEM: {
        if ("layout/description_item_0".equals(tag)) {
          // DescriptionLineBinding serves description_item with 0 and description_item_quieter
          // with 1. Only the leading int differs.
          return new DescriptionLineBinding(0, view);
        }
        throw new IllegalArgumentException("The tag for description_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DESCRIPTIONITEMQUIETER: {
        if ("layout/description_item_quieter_0".equals(tag)) {
          // Same class as description_item, told apart only by this leading 1.
          return new DescriptionLineBinding(1, view);
        }
        throw new IllegalArgumentException("The tag for description_item_quieter is invalid. Received: " + tag);
      }
      case  LAYOUT_DRAWERSWISSPASSCOMPANIONITEM: {
        if ("layout/drawer_swisspass_companion_item_0".equals(tag)) {
          // Shared with ticket_shop_dv_ticket_item, which passes 1 for the same class.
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
          // Count 20 for indices 0 to 19.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 20, null, EditTravellerBinding.viewsWithIds);
          Button button15 = (Button) bindings[15];
          TextView textView16 = (TextView) bindings[16];
          TextInputEditText editText8 = (TextInputEditText) bindings[8];
          TextInputLayout inputLayout7 = (TextInputLayout) bindings[7];
          ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
          AppCompatImageView imageView3 = (AppCompatImageView) bindings[3];
          FakeActionBar actionBar11 = (FakeActionBar) bindings[11];
          TextInputEditText editText5 = (TextInputEditText) bindings[5];
          TextInputLayout inputLayout4 = (TextInputLayout) bindings[4];
          SwitchCompat switch9 = (SwitchCompat) bindings[9];
          ConstraintLayout layout12 = (ConstraintLayout) bindings[12];
          TextView textView2 = (TextView) bindings[2];
          TextView textView13 = (TextView) bindings[13];
          TextInputEditText editText6 = (TextInputEditText) bindings[6];
          TextInputLayout inputLayout19 = (TextInputLayout) bindings[19];
          Button button10 = (Button) bindings[10];
          RelativeLayout relativeLayout17 = (RelativeLayout) bindings[17];
          TextView textView18 = (TextView) bindings[18];
          Space space14 = (Space) bindings[14];
          EditTravellerBinding binding = new EditTravellerBinding(null, view, editText8, inputLayout7, layout1, imageView3, editText5, inputLayout4, switch9, textView2, editText6,
              button10);
          // Three listeners are set before dirtyFlags and j(). The AdapterHolder here takes 9.
          binding.firstListener = new AdapterHolder(binding, 9);
          binding.secondListener = new com.ralderel.sdk.core.internal.ui.utils.f_2(binding, 29);
          binding.thirdListener = new io.sentry.android.core.internal.util.c_2(binding, 4);
          binding.dirtyFlags = -1L;
          binding.firstBoundView.setTag(null);
          binding.secondBoundView.setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.fourthBoundView.setTag(null);
          binding.fifthBoundView.setTag(null);
          binding.sixthBoundView.setTag(null);
          binding.seventhBoundView.setTag(null);
          binding.eighthBoundView.setTag(null);
          binding.ninthBoundView.setTag(null);
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.tenthBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for edit_traveller is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMARTSTOPCOUNTDOWN: {
        if ("layout/cico_0".equals(tag)) {
          return new CicoProgressBinding(view);
        }
        throw new IllegalArgumentException("The tag for cico is invalid. Received: " + tag);
      }
      case  LAYOUT_HAFASTRIPVIEW: {
        if ("layout/hafas_trip_view_0".equals(tag)) {
          // Count 41 for indices 0 to 40, the largest array in this file.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 41, null, TimetableLegBinding.viewsWithIds);
          TextView textView1 = (TextView) bindings[1];
          AppCompatImageView imageView21 = (AppCompatImageView) bindings[21];
          TextView textView22 = (TextView) bindings[22];
          TextView textView34 = (TextView) bindings[34];
          AppCompatImageView imageView33 = (AppCompatImageView) bindings[33];
          TextView textView25 = (TextView) bindings[25];
          Space space28 = (Space) bindings[28];
          TextView textView26 = (TextView) bindings[26];
          ConstraintLayout layout17 = (ConstraintLayout) bindings[17];
          Space space18 = (Space) bindings[18];
          LegLayout legLayout29 = (LegLayout) bindings[29];
          TextView textView37 = (TextView) bindings[37];
          ProgressBar progressBar13 = (ProgressBar) bindings[13];
          ConstraintLayout layout11 = (ConstraintLayout) bindings[11];
          View view12 = (View) bindings[12];
          View view8 = (View) bindings[8];
          Group group7 = (Group) bindings[7];
          AppCompatImageView imageView10 = (AppCompatImageView) bindings[10];
          TextView textView9 = (TextView) bindings[9];
          AppCompatImageView imageView38 = (AppCompatImageView) bindings[38];
          TextView textView40 = (TextView) bindings[40];
          TextView textView39 = (TextView) bindings[39];
          View view4 = (View) bindings[4];
          Group group3 = (Group) bindings[3];
          AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
          TextView textView6 = (TextView) bindings[6];
          View view15 = (View) bindings[15];
          Space space16 = (Space) bindings[16];
          Space space30 = (Space) bindings[30];
          Space space32 = (Space) bindings[32];
          TextView textView20 = (TextView) bindings[20];
          TextView textView35 = (TextView) bindings[35];
          ImageView imageView36 = (ImageView) bindings[36];
          TextView textView31 = (TextView) bindings[31];
          AppCompatImageView imageView23 = (AppCompatImageView) bindings[23];
          AppCompatImageView imageView24 = (AppCompatImageView) bindings[24];
          ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
          ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
          TextView textView27 = (TextView) bindings[27];
          TextView textView19 = (TextView) bindings[19];
          // Argument order follows the constructor, not the index order. Its many TextViews and
          // AppCompatImageViews could be swapped without a compile error.
          TimetableLegBinding binding = new TimetableLegBinding(null, view, textView1, imageView21, textView22, textView34, imageView33, textView25, textView26, legLayout29, textView37,
              layout11, view12, group7, imageView38, textView40, textView39, group3, textView6, view15, textView20, textView35,
              imageView36, textView31, imageView23, imageView24, layout2, layout14, textView27, textView19);
          // After dirtyFlags, only the root at index 0 has its tag cleared before setRootTag.
          binding.dirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for hafas_trip_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HISTORYACTIVITY: {
        if ("layout/history_activity_0".equals(tag)) {
          // Count 6 for indices 0 to 5.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, TabContainerFragmentBinding.viewsWithIds);
          FakeActionBar actionBar1 = (FakeActionBar) bindings[1];
          FragmentContainerView container5 = (FragmentContainerView) bindings[5];
          TabItem tabItem3 = (TabItem) bindings[3];
          ScalableTabLayout tabLayout2 = (ScalableTabLayout) bindings[2];
          TabItem tabItem4 = (TabItem) bindings[4];
          TabContainerFragmentBinding binding = new TabContainerFragmentBinding(null, view, container5, tabLayout2);
          binding.dirtyFlags = -1L;
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for history_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEDRAWER: {
        if ("layout/home_drawer_0".equals(tag)) {
          // Count 3 for indices 0 to 2. HomeDrawerView at index 1 comes from this app's own
          // package.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, FabDrawerBinding.viewsWithIds);
          FloatingActionButton fab2 = (FloatingActionButton) bindings[2];
          HomeDrawerView drawer1 = (HomeDrawerView) bindings[1];
          FabDrawerBinding binding = new FabDrawerBinding(null, view, fab2, drawer1);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for home_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_INTERACTIONCENTERACTIVITY: {
        if ("layout/interaction_center_0".equals(tag)) {
          return new OnboardingBindingImpl(view);
        }
        throw new IllegalArgumentException("The tag for interaction_center is invalid. Received: " + tag);
      }
      case  LAYOUT_INTERACTIONCENTERFEEDBACKACTIVITY: {
        if ("layout/interaction_feedback_0".equals(tag)) {
          // Count 18 for indices 0 to 17.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 18, null, InteractionCenterFeedbackBinding.viewsWithIds);
          ConstraintLayout layout6 = (ConstraintLayout) bindings[6];
          TextInputEditText editText1 = (TextInputEditText) bindings[1];
          TextView textView13 = (TextView) bindings[13];
          TextInputEditText editText2 = (TextInputEditText) bindings[2];
          TextInputLayout inputLayout14 = (TextInputLayout) bindings[14];
          FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
          TextView textView10 = (TextView) bindings[10];
          TextInputLayout inputLayout11 = (TextInputLayout) bindings[11];
          TextView textView7 = (TextView) bindings[7];
          AppCompatImageView imageView16 = (AppCompatImageView) bindings[16];
          TextView textView17 = (TextView) bindings[17];
          TextView textView8 = (TextView) bindings[8];
          MaterialCardView card5 = (MaterialCardView) bindings[5];
          Button button3 = (Button) bindings[3];
          View view12 = (View) bindings[12];
          View view15 = (View) bindings[15];
          ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
          InteractionCenterFeedbackBinding binding = new InteractionCenterFeedbackBinding(null, view, editText1, editText2, textView17, button3);
          // Two listeners are set before dirtyFlags and j(). The AdapterHolder here takes 10.
          binding.firstListener = new com.ralderel.sdk.core.internal.notification.call.activity.a_2(binding, 14);
          binding.secondListener = new AdapterHolder(binding, 10);
          binding.dirtyFlags = -1L;
          binding.firstBoundView.setTag(null);
          binding.secondBoundView.setTag(null);
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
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
          // Count 17 for indices 0 to 16. Four MaterialAutoCompleteTextViews share a type, so
          // their order in the constructor call matters and is not checked by the compiler.
          Object[] bindings = ViewDataBinding.mapBindings(null, view, 17, null, KukoFormDetailBinding.viewsWithIds);
          ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
          TextInputEditText editText2 = (TextInputEditText) bindings[2];
          TextInputLayout inputLayout14 = (TextInputLayout) bindings[14];
          FakeActionBar actionBar4 = (FakeActionBar) bindings[4];
          TextInputLayout inputLayout12 = (TextInputLayout) bindings[12];
          MaterialAutoCompleteTextView dropdown13 = (MaterialAutoCompleteTextView) bindings[13];
          TextView textView6 = (TextView) bindings[6];
          TextView textView7 = (TextView) bindings[7];
          MaterialAutoCompleteTextView dropdown16 = (MaterialAutoCompleteTextView) bindings[16];
          TextInputLayout inputLayout15 = (TextInputLayout) bindings[15];
          TextInputLayout inputLayout10 = (TextInputLayout) bindings[10];
          MaterialAutoCompleteTextView dropdown11 = (MaterialAutoCompleteTextView) bindings[11];
          MaterialProgressBar progressBar1 = (MaterialProgressBar) bindings[1];
          Button button3 = (Button) bindings[3];
          TextInputLayout inputLayout8 = (TextInputLayout) bindings[8];
          MaterialAutoCompleteTextView dropdown9 = (MaterialAutoCompleteTextView) bindings[9];
          KukoFormDetailBinding binding = new KukoFormDetailBinding(null, view, editText2, dropdown13, dropdown16, dropdown11, progressBar1, button3, dropdown9);
          // The single listener is set before dirtyFlags and j(), with 0 as its int.
          binding.listener = new ActionHolder(binding, 0);
          binding.dirtyFlags = -1L;
          binding.firstBoundView.setTag(null);
          ((CoordinatorLayout) bindings[0]).setTag(null);
          binding.secondBoundView.setTag(null);
          binding.thirdBoundView.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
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
          return new JourneyDetailBinding(view);
        }
        throw new IllegalArgumentException("The tag for line_detail_stop is invalid. Received: " + tag);
      }
    }
    // Reached for any id without an arm here, which includes every id above 50.
    return null;
  }
}
