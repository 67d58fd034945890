/*
 * Turns an inflated root view into the binding object that matches its layout, and answers the
 * reverse lookups the data binding library asks of a mapper. A resource layout id is first
 * narrowed to a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag string
 * then picks the exact variant class for the resource folder the view came from, with the work
 * split between getDataBinder and internalGetViewDataBinding1. getLayoutId goes the other way,
 * from a tag string to a layout id, through InnerLayoutIdLookup, and convertBrIdToString names
 * binding variable ids through InnerBrLookup. All tables are static, filled once in static
 * initializers and only read afterwards, and collectDependencies supplies two further mappers from
 * other libraries.
 */
package com.fenletix.logbook;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.logbook.databinding.ActivityMainBindingImpl;
import com.fenletix.logbook.databinding.ActivitySplashScreenBindingImpl;
import com.fenletix.logbook.databinding.DialogAnchorAlarmConditionsBindingImpl;
import com.fenletix.logbook.databinding.DialogCogBindingImpl;
import com.fenletix.logbook.databinding.DialogCogSogBindingImpl;
import com.fenletix.logbook.databinding.DialogExportBindingImpl;
import com.fenletix.logbook.databinding.FragmentAboutBindingImpl;
import com.fenletix.logbook.databinding.FragmentBarcodeScannerBindingImpl;
import com.fenletix.logbook.databinding.FragmentCockpitBindingImpl;
import com.fenletix.logbook.databinding.FragmentCockpitOngoingBindingImpl;
import com.fenletix.logbook.databinding.FragmentCockpitOngoingBindingLandImpl;
import com.fenletix.logbook.databinding.FragmentCockpitOngoingBindingSw400dpLandImpl;
import com.fenletix.logbook.databinding.FragmentCompassBindingImpl;
import com.fenletix.logbook.databinding.FragmentCompassBindingLandImpl;
import com.fenletix.logbook.databinding.FragmentConversationDetailBindingImpl;
import com.fenletix.logbook.databinding.FragmentEngineBindingImpl;
import com.fenletix.logbook.databinding.FragmentEngineBindingLandImpl;
import com.fenletix.logbook.databinding.FragmentEngineBindingLargeImpl;
import com.fenletix.logbook.databinding.FragmentHtmlPageBindingImpl;
import com.fenletix.logbook.databinding.FragmentLightsSailsBindingImpl;
import com.fenletix.logbook.databinding.FragmentLightsSailsBindingLandImpl;
import com.fenletix.logbook.databinding.FragmentLightsSailsBindingLargePortImpl;
import com.fenletix.logbook.databinding.FragmentListBindingImpl;
import com.fenletix.logbook.databinding.FragmentLogEntryDetailBindingImpl;
import com.fenletix.logbook.databinding.FragmentLogEntryDetailBindingLandImpl;
import com.fenletix.logbook.databinding.FragmentLogEntryDetailBindingLargePortImpl;
import com.fenletix.logbook.databinding.FragmentMaintenanceBindingImpl;
import com.fenletix.logbook.databinding.FragmentMaintenanceLogBindingImpl;
import com.fenletix.logbook.databinding.FragmentMapBindingImpl;
import com.fenletix.logbook.databinding.FragmentMapBindingLandImpl;
import com.fenletix.logbook.databinding.FragmentMapOverlayDetailBindingImpl;
import com.fenletix.logbook.databinding.FragmentNarrativeDetailBindingImpl;
import com.fenletix.logbook.databinding.FragmentNavigationBindingImpl;
import com.fenletix.logbook.databinding.FragmentNavigationBindingLandImpl;
import com.fenletix.logbook.databinding.FragmentPersonDetailBindingImpl;
import com.fenletix.logbook.databinding.FragmentPhotoBindingImpl;
import com.fenletix.logbook.databinding.FragmentPointOfInterestDetailBindingImpl;
import com.fenletix.logbook.databinding.FragmentRouteDetailBindingImpl;
import com.fenletix.logbook.databinding.FragmentStartlineBindingImpl;
import com.fenletix.logbook.databinding.FragmentStartlineBindingLandImpl;
import com.fenletix.logbook.databinding.FragmentTileServerBindingImpl;
import com.fenletix.logbook.databinding.FragmentTileServerBindingLandImpl;
import com.fenletix.logbook.databinding.FragmentTileServerBindingLargeImpl;
import com.fenletix.logbook.databinding.FragmentTripDetailBindingImpl;
import com.fenletix.logbook.databinding.FragmentTripDetailBindingLandImpl;
import com.fenletix.logbook.databinding.FragmentWeatherBindingImpl;
import com.fenletix.logbook.databinding.FragmentWindBindingImpl;
import com.fenletix.logbook.databinding.FragmentWindBindingLandImpl;
import com.fenletix.logbook.databinding.FragmentYachtDetailBindingImpl;
import com.fenletix.logbook.databinding.ItemGridImageBindingImpl;
import com.fenletix.logbook.databinding.ItemLogEntryAutoBindingImpl;
import com.fenletix.logbook.databinding.ItemLogEntryAutoBindingLargeLandImpl;
import com.fenletix.logbook.databinding.ItemLogEntryAutoBindingLargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryAutoBindingXlargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryBindingImpl;
import com.fenletix.logbook.databinding.ItemLogEntryBindingLargeLandImpl;
import com.fenletix.logbook.databinding.ItemLogEntryBindingLargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryBindingXlargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryEngineBindingImpl;
import com.fenletix.logbook.databinding.ItemLogEntryEngineBindingLargeLandImpl;
import com.fenletix.logbook.databinding.ItemLogEntryEngineBindingLargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryEngineBindingXlargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryLightsBindingImpl;
import com.fenletix.logbook.databinding.ItemLogEntryLightsBindingLargeLandImpl;
import com.fenletix.logbook.databinding.ItemLogEntryLightsBindingLargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryLightsBindingXlargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryMaintenanceBindingImpl;
import com.fenletix.logbook.databinding.ItemLogEntryMaintenanceBindingLargeLandImpl;
import com.fenletix.logbook.databinding.ItemLogEntryMaintenanceBindingLargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryMaintenanceBindingXlargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryNarrativeBindingImpl;
import com.fenletix.logbook.databinding.ItemLogEntryNarrativeBindingLargeLandImpl;
import com.fenletix.logbook.databinding.ItemLogEntryNarrativeBindingLargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryNarrativeBindingXlargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryPhotoBindingImpl;
import com.fenletix.logbook.databinding.ItemLogEntryPhotoBindingLargeLandImpl;
import com.fenletix.logbook.databinding.ItemLogEntryPhotoBindingLargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryPhotoBindingXlargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntrySailsBindingImpl;
import com.fenletix.logbook.databinding.ItemLogEntrySailsBindingLargeLandImpl;
import com.fenletix.logbook.databinding.ItemLogEntrySailsBindingLargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntrySailsBindingXlargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryWeatherBindingImpl;
import com.fenletix.logbook.databinding.ItemLogEntryWeatherBindingLargeLandImpl;
import com.fenletix.logbook.databinding.ItemLogEntryWeatherBindingLargePortImpl;
import com.fenletix.logbook.databinding.ItemLogEntryWeatherBindingXlargePortImpl;
import com.fenletix.logbook.databinding.ItemMessageBindingImpl;
import com.fenletix.logbook.databinding.ItemMessageLocationBindingImpl;
import com.fenletix.logbook.databinding.ItemMessagePoiBindingImpl;
import com.fenletix.logbook.databinding.PartCockpitBindingImpl;
import com.fenletix.logbook.databinding.PartCockpitBindingLandImpl;
import com.fenletix.logbook.databinding.PartCommonBindingImpl;
import com.fenletix.logbook.databinding.PartCommonBindingLandImpl;
import com.fenletix.logbook.databinding.PartCommonBindingLargeImpl;
import com.fenletix.logbook.databinding.PartCompassBindingImpl;
import com.fenletix.logbook.databinding.PartCompassDataBindingImpl;
import com.fenletix.logbook.databinding.PartCompassModernBindingImpl;
import com.fenletix.logbook.databinding.PartDataBindingImpl;
import com.fenletix.logbook.databinding.PartLightsBindingImpl;
import com.fenletix.logbook.databinding.PartLightsBindingLandImpl;
import com.fenletix.logbook.databinding.PartLightsBindingLargeImpl;
import com.fenletix.logbook.databinding.PartMapDataBindingImpl;
import com.fenletix.logbook.databinding.PartMapDataBindingLandImpl;
import com.fenletix.logbook.databinding.PartOngoingControlsBindingImpl;
import com.fenletix.logbook.databinding.PartPlumbBobBindingImpl;
import com.fenletix.logbook.databinding.PartSailsBindingImpl;
import com.fenletix.logbook.databinding.PartStartlineDataBindingImpl;
import com.fenletix.logbook.databinding.PartWeatherBindingImpl;
import com.fenletix.logbook.databinding.PartWeatherBindingLandImpl;
import com.fenletix.logbook.databinding.PartWeatherBindingLargeLandImpl;
import com.fenletix.logbook.databinding.PartWeatherBindingLargePortImpl;
import com.fenletix.logbook.databinding.PartWeatherButtonsBindingImpl;
import com.fenletix.logbook.databinding.PartWindDataBindingImpl;
import com.fenletix.logbook.databinding.ViewLogEntryInfoWindowBindingImpl;
import com.fenletix.logbook.databinding.ViewLogEntryInfoWindowEngineBindingImpl;
import com.fenletix.logbook.databinding.ViewLogEntryInfoWindowLightsBindingImpl;
import com.fenletix.logbook.databinding.ViewLogEntryInfoWindowMaintenanceBindingImpl;
import com.fenletix.logbook.databinding.ViewLogEntryInfoWindowNarrativeBindingImpl;
import com.fenletix.logbook.databinding.ViewLogEntryInfoWindowPhotoBindingImpl;
import com.fenletix.logbook.databinding.ViewLogEntryInfoWindowSailsBindingImpl;
import com.fenletix.logbook.databinding.ViewLogEntryInfoWindowWeatherBindingImpl;
import com.fenletix.logbook.databinding.ViewPoiInfoWindowBindingImpl;
import com.fenletix.logbook.databinding.ViewWaypointInfoWindowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every method reads only the static tables and its arguments, so any
 * two instances give identical answers and the class can be instantiated as often as a caller
 * likes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 71 without gaps, one per layout name, in alphabetical order of the
   * names. The value 0 is never assigned because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as a layout this mapper does not own, so every id here must stay
   * positive.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * Like each constant in this list, it appears in exactly two places below: as a value put into
   * INTERNAL_LAYOUT_ID_LOOKUP and as a case label in one of the two switch statements.
   */
  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 2;

  private static final int LAYOUT_DIALOGANCHORALARMCONDITIONS = 3;

  private static final int LAYOUT_DIALOGCOG = 4;

  private static final int LAYOUT_DIALOGCOGSOG = 5;

  private static final int LAYOUT_DIALOGEXPORT = 6;

  private static final int LAYOUT_FRAGMENTABOUT = 7;

  private static final int LAYOUT_FRAGMENTBARCODESCANNER = 8;

  private static final int LAYOUT_FRAGMENTCOCKPIT = 9;

  /**
   * fragment_cockpit_ongoing has three resource folders, layout, layout-land and
   * layout-sw400dp-land, so its case accepts three tags and can build three different binding
   * classes for the same layout id.
   */
  private static final int LAYOUT_FRAGMENTCOCKPITONGOING = 10;

  /**
   * Two variants, from layout and layout-land; the tag alone decides between
   * FragmentCompassBindingImpl and FragmentCompassBindingLandImpl.
   */
  private static final int LAYOUT_FRAGMENTCOMPASS = 11;

  private static final int LAYOUT_FRAGMENTCONVERSATIONDETAIL = 12;

  /**
   * Three variants, from layout, layout-large and layout-land; each folder prefix maps to its own
   * binding class.
   */
  private static final int LAYOUT_FRAGMENTENGINE = 13;

  private static final int LAYOUT_FRAGMENTHTMLPAGE = 14;

  /**
   * Three variants, from layout, layout-land and layout-large-port; the large-port one combines a
   * size and an orientation qualifier in a single tag prefix.
   */
  private static final int LAYOUT_FRAGMENTLIGHTSSAILS = 15;

  private static final int LAYOUT_FRAGMENTLIST = 16;

  /**
   * Three variants, from layout-large-port, layout and layout-land.
   */
  private static final int LAYOUT_FRAGMENTLOGENTRYDETAIL = 17;

  private static final int LAYOUT_FRAGMENTMAINTENANCE = 18;

  private static final int LAYOUT_FRAGMENTMAINTENANCELOG = 19;

  /**
   * Two variants, from layout-land and layout; a tag from any other folder, such as layout-large,
   * is rejected with IllegalArgumentException.
   */
  private static final int LAYOUT_FRAGMENTMAP = 20;

  private static final int LAYOUT_FRAGMENTMAPOVERLAYDETAIL = 21;

  private static final int LAYOUT_FRAGMENTNARRATIVEDETAIL = 22;

  /**
   * Two variants, from layout and layout-land.
   */
  private static final int LAYOUT_FRAGMENTNAVIGATION = 23;

  private static final int LAYOUT_FRAGMENTPERSONDETAIL = 24;

  private static final int LAYOUT_FRAGMENTPHOTO = 25;

  private static final int LAYOUT_FRAGMENTPOINTOFINTERESTDETAIL = 26;

  private static final int LAYOUT_FRAGMENTROUTEDETAIL = 27;

  /**
   * Two variants, from layout and layout-land.
   */
  private static final int LAYOUT_FRAGMENTSTARTLINE = 28;

  /**
   * Three variants, from layout, layout-large and layout-land.
   */
  private static final int LAYOUT_FRAGMENTTILESERVER = 29;

  /**
   * Two variants, from layout-land and layout.
   */
  private static final int LAYOUT_FRAGMENTTRIPDETAIL = 30;

  private static final int LAYOUT_FRAGMENTWEATHER = 31;

  /**
   * Two variants, from layout and layout-land.
   */
  private static final int LAYOUT_FRAGMENTWIND = 32;

  private static final int LAYOUT_FRAGMENTYACHTDETAIL = 33;

  private static final int LAYOUT_ITEMGRIDIMAGE = 34;

  /**
   * From here through LAYOUT_ITEMLOGENTRYWEATHER, each of the nine item_log_entry layouts has four
   * variants, from layout, layout-large-land, layout-large-port and layout-xlarge-port, so each of
   * their cases tests four tags.
   */
  private static final int LAYOUT_ITEMLOGENTRY = 35;

  private static final int LAYOUT_ITEMLOGENTRYAUTO = 36;

  private static final int LAYOUT_ITEMLOGENTRYENGINE = 37;

  private static final int LAYOUT_ITEMLOGENTRYLIGHTS = 38;

  private static final int LAYOUT_ITEMLOGENTRYMAINTENANCE = 39;

  private static final int LAYOUT_ITEMLOGENTRYNARRATIVE = 40;

  private static final int LAYOUT_ITEMLOGENTRYPHOTO = 41;

  private static final int LAYOUT_ITEMLOGENTRYSAILS = 42;

  private static final int LAYOUT_ITEMLOGENTRYWEATHER = 43;

  private static final int LAYOUT_ITEMMESSAGE = 44;

  private static final int LAYOUT_ITEMMESSAGELOCATION = 45;

  private static final int LAYOUT_ITEMMESSAGEPOI = 46;

  /**
   * Two variants, from layout and layout-land.
   */
  private static final int LAYOUT_PARTCOCKPIT = 47;

  /**
   * Three variants, from layout-large, layout-land and layout.
   */
  private static final int LAYOUT_PARTCOMMON = 48;

  private static final int LAYOUT_PARTCOMPASS = 49;

  /**
   * The highest value with a case in getDataBinder's own switch; values with no case there drop
   * through to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_PARTCOMPASSDATA = 50;

  /**
   * The lowest value whose case sits in internalGetViewDataBinding1. Which switch holds a case is
   * what counts, not the number itself: an id with a case in neither switch ends in a null return
   * rather than an exception.
   */
  private static final int LAYOUT_PARTCOMPASSMODERN = 51;

  private static final int LAYOUT_PARTDATA = 52;

  /**
   * Three variants, from layout, layout-large and layout-land.
   */
  private static final int LAYOUT_PARTLIGHTS = 53;

  /**
   * Two variants, from layout and layout-land.
   */
  private static final int LAYOUT_PARTMAPDATA = 54;

  private static final int LAYOUT_PARTONGOINGCONTROLS = 55;

  private static final int LAYOUT_PARTPLUMBBOB = 56;

  private static final int LAYOUT_PARTSAILS = 57;

  private static final int LAYOUT_PARTSTARTLINEDATA = 58;

  /**
   * Four variants, from layout-land, layout-large-land, layout and layout-large-port; layout-land
   * and layout-large-land are different strings and build different classes.
   */
  private static final int LAYOUT_PARTWEATHER = 59;

  private static final int LAYOUT_PARTWEATHERBUTTONS = 60;

  private static final int LAYOUT_PARTWINDDATA = 61;

  private static final int LAYOUT_VIEWLOGENTRYINFOWINDOW = 62;

  private static final int LAYOUT_VIEWLOGENTRYINFOWINDOWENGINE = 63;

  private static final int LAYOUT_VIEWLOGENTRYINFOWINDOWLIGHTS = 64;

  private static final int LAYOUT_VIEWLOGENTRYINFOWINDOWMAINTENANCE = 65;

  private static final int LAYOUT_VIEWLOGENTRYINFOWINDOWNARRATIVE = 66;

  private static final int LAYOUT_VIEWLOGENTRYINFOWINDOWPHOTO = 67;

  private static final int LAYOUT_VIEWLOGENTRYINFOWINDOWSAILS = 68;

  private static final int LAYOUT_VIEWLOGENTRYINFOWINDOWWEATHER = 69;

  private static final int LAYOUT_VIEWPOIINFOWINDOW = 70;

  /**
   * 71 is the largest local id and equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP, one
   * slot per layout name.
   */
  private static final int LAYOUT_VIEWWAYPOINTINFOWINDOW = 71;

  /**
   * Keyed by the R.layout resource id and valued by a local constant above, it turns the large
   * resource ids into the dense numbers 1 to 71 that the switch statements use. Example:
   * R.layout.fragment_map maps to 20. A layout with no entry here reads as 0, and getDataBinder
   * returns null for it without ever looking at the view tag.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(71);

  static {
    // Runs once, during class initialization, so the table is full before any getDataBinder call
    // can read it; each of the 71 layout names is put once, one entry per local constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_anchor_alarm_conditions, LAYOUT_DIALOGANCHORALARMCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cog, LAYOUT_DIALOGCOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cog_sog, LAYOUT_DIALOGCOGSOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_export, LAYOUT_DIALOGEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_barcode_scanner, LAYOUT_FRAGMENTBARCODESCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cockpit, LAYOUT_FRAGMENTCOCKPIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cockpit_ongoing, LAYOUT_FRAGMENTCOCKPITONGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compass, LAYOUT_FRAGMENTCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation_detail, LAYOUT_FRAGMENTCONVERSATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_engine, LAYOUT_FRAGMENTENGINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_html_page, LAYOUT_FRAGMENTHTMLPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lights_sails, LAYOUT_FRAGMENTLIGHTSSAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_entry_detail, LAYOUT_FRAGMENTLOGENTRYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maintenance, LAYOUT_FRAGMENTMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maintenance_log, LAYOUT_FRAGMENTMAINTENANCELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_overlay_detail, LAYOUT_FRAGMENTMAPOVERLAYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_narrative_detail, LAYOUT_FRAGMENTNARRATIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation, LAYOUT_FRAGMENTNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_detail, LAYOUT_FRAGMENTPERSONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo, LAYOUT_FRAGMENTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_point_of_interest_detail, LAYOUT_FRAGMENTPOINTOFINTERESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_detail, LAYOUT_FRAGMENTROUTEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_startline, LAYOUT_FRAGMENTSTARTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tile_server, LAYOUT_FRAGMENTTILESERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_detail, LAYOUT_FRAGMENTTRIPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather, LAYOUT_FRAGMENTWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wind, LAYOUT_FRAGMENTWIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yacht_detail, LAYOUT_FRAGMENTYACHTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_image, LAYOUT_ITEMGRIDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_entry, LAYOUT_ITEMLOGENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_entry_auto, LAYOUT_ITEMLOGENTRYAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_entry_engine, LAYOUT_ITEMLOGENTRYENGINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_entry_lights, LAYOUT_ITEMLOGENTRYLIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_entry_maintenance, LAYOUT_ITEMLOGENTRYMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_entry_narrative, LAYOUT_ITEMLOGENTRYNARRATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_entry_photo, LAYOUT_ITEMLOGENTRYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_entry_sails, LAYOUT_ITEMLOGENTRYSAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_entry_weather, LAYOUT_ITEMLOGENTRYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_location, LAYOUT_ITEMMESSAGELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_poi, LAYOUT_ITEMMESSAGEPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_cockpit, LAYOUT_PARTCOCKPIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_common, LAYOUT_PARTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_compass, LAYOUT_PARTCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_compass_data, LAYOUT_PARTCOMPASSDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_compass_modern, LAYOUT_PARTCOMPASSMODERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_data, LAYOUT_PARTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_lights, LAYOUT_PARTLIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_map_data, LAYOUT_PARTMAPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_ongoing_controls, LAYOUT_PARTONGOINGCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_plumb_bob, LAYOUT_PARTPLUMBBOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_sails, LAYOUT_PARTSAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_startline_data, LAYOUT_PARTSTARTLINEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_weather, LAYOUT_PARTWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_weather_buttons, LAYOUT_PARTWEATHERBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_wind_data, LAYOUT_PARTWINDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_log_entry_info_window, LAYOUT_VIEWLOGENTRYINFOWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_log_entry_info_window_engine, LAYOUT_VIEWLOGENTRYINFOWINDOWENGINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_log_entry_info_window_lights, LAYOUT_VIEWLOGENTRYINFOWINDOWLIGHTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_log_entry_info_window_maintenance, LAYOUT_VIEWLOGENTRYINFOWINDOWMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_log_entry_info_window_narrative, LAYOUT_VIEWLOGENTRYINFOWINDOWNARRATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_log_entry_info_window_photo, LAYOUT_VIEWLOGENTRYINFOWINDOWPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_log_entry_info_window_sails, LAYOUT_VIEWLOGENTRYINFOWINDOWSAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_log_entry_info_window_weather, LAYOUT_VIEWLOGENTRYINFOWINDOWWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_poi_info_window, LAYOUT_VIEWPOIINFOWINDOW);
    // A layout present in InnerLayoutIdLookup but missing here would still resolve from its tag
    // through getLayoutId, yet getDataBinder would return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_waypoint_info_window, LAYOUT_VIEWWAYPOINTINFOWINDOW);
  }

  /**
   * Builds the binding for one inflated root view. It looks up the local id; 0 means a foreign
   * layout and yields null. For a known layout the root tag must be present and must equal one of
   * the tag strings listed for that layout, otherwise an exception is thrown. Example: layoutId
   * R.layout.fragment_map with tag "layout-land/fragment_map_0" gives local id 20, matches the
   * first test in that case and returns a new FragmentMapBindingLandImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key it does not hold, which the next test treats as a
    // layout this mapper does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids go on; for a foreign layout the tag is never read, so a root view without
    // a tag is not an error on that path.
    if(localizedLayoutId > 0) {
      // The tag comes from the root view alone; child views are not inspected here.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails with a RuntimeException instead of
      // returning null, since without a tag no variant class can be chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with String.equals called on the literal, so a tag that is not
      // a String just fails to match. The order of the tests within a case does not change the
      // result, because the literals inside one case all differ.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must match exactly, folder prefix and _0 ending included;
          // "layout/activity_main" without the ending, or a tag that differs only in case, falls
          // through to the throw.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // Reaching a throw like this one means the layout is known but its tag names no folder
          // listed for it; the message includes the received tag so the mismatch shows in the
          // stack trace.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANCHORALARMCONDITIONS: {
          if("layout/dialog_anchor_alarm_conditions_0".equals(tag)) {
            return new DialogAnchorAlarmConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_anchor_alarm_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOG: {
          if("layout/dialog_cog_0".equals(tag)) {
            return new DialogCogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOGSOG: {
          if("layout/dialog_cog_sog_0".equals(tag)) {
            return new DialogCogSogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cog_sog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXPORT: {
          if("layout/dialog_export_0".equals(tag)) {
            return new DialogExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_export is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBARCODESCANNER: {
          if("layout/fragment_barcode_scanner_0".equals(tag)) {
            return new FragmentBarcodeScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_barcode_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOCKPIT: {
          if("layout/fragment_cockpit_0".equals(tag)) {
            return new FragmentCockpitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cockpit is invalid. Received: " + tag);
        }
        // With three variants the folder prefix decides the class, so the same layoutId can give
        // three different binding types depending on which resource folder the view was inflated
        // from.
        case  LAYOUT_FRAGMENTCOCKPITONGOING: {
          if("layout-land/fragment_cockpit_ongoing_0".equals(tag)) {
            return new FragmentCockpitOngoingBindingLandImpl(component, view);
          }
          if("layout/fragment_cockpit_ongoing_0".equals(tag)) {
            return new FragmentCockpitOngoingBindingImpl(component, view);
          }
          // layout-sw400dp-land is a separate string from plain layout-land: a view from that
          // folder gets FragmentCockpitOngoingBindingSw400dpLandImpl, never the Land class tested
          // above it.
          if("layout-sw400dp-land/fragment_cockpit_ongoing_0".equals(tag)) {
            return new FragmentCockpitOngoingBindingSw400dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cockpit_ongoing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPASS: {
          if("layout/fragment_compass_0".equals(tag)) {
            return new FragmentCompassBindingImpl(component, view);
          }
          if("layout-land/fragment_compass_0".equals(tag)) {
            return new FragmentCompassBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATIONDETAIL: {
          if("layout/fragment_conversation_detail_0".equals(tag)) {
            return new FragmentConversationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENGINE: {
          if("layout/fragment_engine_0".equals(tag)) {
            return new FragmentEngineBindingImpl(component, view);
          }
          // layout-large and layout-land are separate strings, so a view carrying the large tag
          // gets FragmentEngineBindingLargeImpl and never the Land class.
          if("layout-large/fragment_engine_0".equals(tag)) {
            return new FragmentEngineBindingLargeImpl(component, view);
          }
          if("layout-land/fragment_engine_0".equals(tag)) {
            return new FragmentEngineBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_engine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTMLPAGE: {
          if("layout/fragment_html_page_0".equals(tag)) {
            return new FragmentHtmlPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_html_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIGHTSSAILS: {
          if("layout/fragment_lights_sails_0".equals(tag)) {
            return new FragmentLightsSailsBindingImpl(component, view);
          }
          if("layout-land/fragment_lights_sails_0".equals(tag)) {
            return new FragmentLightsSailsBindingLandImpl(component, view);
          }
          // The large-port prefix is one string; a tag reading
          // "layout-large/fragment_lights_sails_0" is not listed for this layout and throws.
          if("layout-large-port/fragment_lights_sails_0".equals(tag)) {
            return new FragmentLightsSailsBindingLargePortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lights_sails is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGENTRYDETAIL: {
          // All three tags end in "fragment_log_entry_detail_0" and differ only in the folder
          // prefix, which alone separates FragmentLogEntryDetailBindingLargePortImpl from the
          // plain and Land classes.
          if("layout-large-port/fragment_log_entry_detail_0".equals(tag)) {
            return new FragmentLogEntryDetailBindingLargePortImpl(component, view);
          }
          if("layout/fragment_log_entry_detail_0".equals(tag)) {
            return new FragmentLogEntryDetailBindingImpl(component, view);
          }
          if("layout-land/fragment_log_entry_detail_0".equals(tag)) {
            return new FragmentLogEntryDetailBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_entry_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTENANCE: {
          if("layout/fragment_maintenance_0".equals(tag)) {
            return new FragmentMaintenanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINTENANCELOG: {
          if("layout/fragment_maintenance_log_0".equals(tag)) {
            return new FragmentMaintenanceLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_maintenance_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          // Example: tag "layout/fragment_map_0" fails this first test, matches the next one and
          // returns FragmentMapBindingImpl.
          if("layout-land/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingLandImpl(component, view);
          }
          if("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPOVERLAYDETAIL: {
          if("layout/fragment_map_overlay_detail_0".equals(tag)) {
            return new FragmentMapOverlayDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_overlay_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNARRATIVEDETAIL: {
          if("layout/fragment_narrative_detail_0".equals(tag)) {
            return new FragmentNarrativeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_narrative_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATION: {
          if("layout/fragment_navigation_0".equals(tag)) {
            return new FragmentNavigationBindingImpl(component, view);
          }
          if("layout-land/fragment_navigation_0".equals(tag)) {
            return new FragmentNavigationBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONDETAIL: {
          if("layout/fragment_person_detail_0".equals(tag)) {
            return new FragmentPersonDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTO: {
          if("layout/fragment_photo_0".equals(tag)) {
            return new FragmentPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOINTOFINTERESTDETAIL: {
          if("layout/fragment_point_of_interest_detail_0".equals(tag)) {
            return new FragmentPointOfInterestDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_point_of_interest_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTEDETAIL: {
          if("layout/fragment_route_detail_0".equals(tag)) {
            return new FragmentRouteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route_detail is invalid. Received: " + tag);
        }
        // Two variants for the startline fragment; any other tag, including null-free but foreign
        // strings, reaches the throw at the end of the case.
        case  LAYOUT_FRAGMENTSTARTLINE: {
          if("layout/fragment_startline_0".equals(tag)) {
            return new FragmentStartlineBindingImpl(component, view);
          }
          if("layout-land/fragment_startline_0".equals(tag)) {
            return new FragmentStartlineBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_startline is invalid. Received: " + tag);
        }
        // Three variants, tested in the order layout, layout-large, layout-land; the first equal
        // string wins, and at most one can be equal.
        case  LAYOUT_FRAGMENTTILESERVER: {
          if("layout/fragment_tile_server_0".equals(tag)) {
            return new FragmentTileServerBindingImpl(component, view);
          }
          if("layout-large/fragment_tile_server_0".equals(tag)) {
            return new FragmentTileServerBindingLargeImpl(component, view);
          }
          if("layout-land/fragment_tile_server_0".equals(tag)) {
            return new FragmentTileServerBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tile_server is invalid. Received: " + tag);
        }
        // The Land class is tested first and the plain class second; swapping them gives the same
        // results because each tag can equal only one literal.
        case  LAYOUT_FRAGMENTTRIPDETAIL: {
          if("layout-land/fragment_trip_detail_0".equals(tag)) {
            return new FragmentTripDetailBindingLandImpl(component, view);
          }
          if("layout/fragment_trip_detail_0".equals(tag)) {
            return new FragmentTripDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHER: {
          if("layout/fragment_weather_0".equals(tag)) {
            return new FragmentWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
        }
        // Two variants; a view from layout-land gets FragmentWindBindingLandImpl.
        case  LAYOUT_FRAGMENTWIND: {
          if("layout/fragment_wind_0".equals(tag)) {
            return new FragmentWindBindingImpl(component, view);
          }
          if("layout-land/fragment_wind_0".equals(tag)) {
            return new FragmentWindBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYACHTDETAIL: {
          if("layout/fragment_yacht_detail_0".equals(tag)) {
            return new FragmentYachtDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yacht_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDIMAGE: {
          if("layout/item_grid_image_0".equals(tag)) {
            return new ItemGridImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGENTRY: {
          // A tag from layout-xlarge-port selects ItemLogEntryBindingXlargePortImpl. A tag for
          // another layout, for example "layout/item_log_entry_auto_0", does not match here even
          // though it starts with the same text, because equals compares whole strings, so it
          // reaches the throw.
          if("layout-xlarge-port/item_log_entry_0".equals(tag)) {
            return new ItemLogEntryBindingXlargePortImpl(component, view);
          }
          if("layout-large-land/item_log_entry_0".equals(tag)) {
            return new ItemLogEntryBindingLargeLandImpl(component, view);
          }
          if("layout/item_log_entry_0".equals(tag)) {
            return new ItemLogEntryBindingImpl(component, view);
          }
          if("layout-large-port/item_log_entry_0".equals(tag)) {
            return new ItemLogEntryBindingLargePortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_entry is invalid. Received: " + tag);
        }
        // Four variants for item_log_entry_auto; the layoutId argument has already narrowed the
        // choice to this layout, and the tag only picks among its four folders.
        case  LAYOUT_ITEMLOGENTRYAUTO: {
          if("layout-large-land/item_log_entry_auto_0".equals(tag)) {
            return new ItemLogEntryAutoBindingLargeLandImpl(component, view);
          }
          if("layout/item_log_entry_auto_0".equals(tag)) {
            return new ItemLogEntryAutoBindingImpl(component, view);
          }
          if("layout-large-port/item_log_entry_auto_0".equals(tag)) {
            return new ItemLogEntryAutoBindingLargePortImpl(component, view);
          }
          if("layout-xlarge-port/item_log_entry_auto_0".equals(tag)) {
            return new ItemLogEntryAutoBindingXlargePortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_entry_auto is invalid. Received: " + tag);
        }
        // Four variants for item_log_entry_engine, tested in the order xlarge-port, large-port,
        // plain, large-land.
        case  LAYOUT_ITEMLOGENTRYENGINE: {
          if("layout-xlarge-port/item_log_entry_engine_0".equals(tag)) {
            return new ItemLogEntryEngineBindingXlargePortImpl(component, view);
          }
          if("layout-large-port/item_log_entry_engine_0".equals(tag)) {
            return new ItemLogEntryEngineBindingLargePortImpl(component, view);
          }
          if("layout/item_log_entry_engine_0".equals(tag)) {
            return new ItemLogEntryEngineBindingImpl(component, view);
          }
          if("layout-large-land/item_log_entry_engine_0".equals(tag)) {
            return new ItemLogEntryEngineBindingLargeLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_entry_engine is invalid. Received: " + tag);
        }
        // Four variants for item_log_entry_lights.
        case  LAYOUT_ITEMLOGENTRYLIGHTS: {
          if("layout-large-land/item_log_entry_lights_0".equals(tag)) {
            return new ItemLogEntryLightsBindingLargeLandImpl(component, view);
          }
          if("layout/item_log_entry_lights_0".equals(tag)) {
            return new ItemLogEntryLightsBindingImpl(component, view);
          }
          if("layout-xlarge-port/item_log_entry_lights_0".equals(tag)) {
            return new ItemLogEntryLightsBindingXlargePortImpl(component, view);
          }
          if("layout-large-port/item_log_entry_lights_0".equals(tag)) {
            return new ItemLogEntryLightsBindingLargePortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_entry_lights is invalid. Received: " + tag);
        }
        // Four variants for item_log_entry_maintenance.
        case  LAYOUT_ITEMLOGENTRYMAINTENANCE: {
          if("layout-large-land/item_log_entry_maintenance_0".equals(tag)) {
            return new ItemLogEntryMaintenanceBindingLargeLandImpl(component, view);
          }
          if("layout-xlarge-port/item_log_entry_maintenance_0".equals(tag)) {
            return new ItemLogEntryMaintenanceBindingXlargePortImpl(component, view);
          }
          if("layout/item_log_entry_maintenance_0".equals(tag)) {
            return new ItemLogEntryMaintenanceBindingImpl(component, view);
          }
          if("layout-large-port/item_log_entry_maintenance_0".equals(tag)) {
            return new ItemLogEntryMaintenanceBindingLargePortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_entry_maintenance is invalid. Received: " + tag);
        }
        // Four variants for item_log_entry_narrative.
        case  LAYOUT_ITEMLOGENTRYNARRATIVE: {
          if("layout-large-port/item_log_entry_narrative_0".equals(tag)) {
            return new ItemLogEntryNarrativeBindingLargePortImpl(component, view);
          }
          if("layout-xlarge-port/item_log_entry_narrative_0".equals(tag)) {
            return new ItemLogEntryNarrativeBindingXlargePortImpl(component, view);
          }
          if("layout-large-land/item_log_entry_narrative_0".equals(tag)) {
            return new ItemLogEntryNarrativeBindingLargeLandImpl(component, view);
          }
          if("layout/item_log_entry_narrative_0".equals(tag)) {
            return new ItemLogEntryNarrativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_entry_narrative is invalid. Received: " + tag);
        }
        // Four variants for item_log_entry_photo.
        case  LAYOUT_ITEMLOGENTRYPHOTO: {
          if("layout-large-land/item_log_entry_photo_0".equals(tag)) {
            return new ItemLogEntryPhotoBindingLargeLandImpl(component, view);
          }
          if("layout/item_log_entry_photo_0".equals(tag)) {
            return new ItemLogEntryPhotoBindingImpl(component, view);
          }
          if("layout-xlarge-port/item_log_entry_photo_0".equals(tag)) {
            return new ItemLogEntryPhotoBindingXlargePortImpl(component, view);
          }
          if("layout-large-port/item_log_entry_photo_0".equals(tag)) {
            return new ItemLogEntryPhotoBindingLargePortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_entry_photo is invalid. Received: " + tag);
        }
        // Four variants for item_log_entry_sails.
        case  LAYOUT_ITEMLOGENTRYSAILS: {
          if("layout-large-land/item_log_entry_sails_0".equals(tag)) {
            return new ItemLogEntrySailsBindingLargeLandImpl(component, view);
          }
          if("layout-xlarge-port/item_log_entry_sails_0".equals(tag)) {
            return new ItemLogEntrySailsBindingXlargePortImpl(component, view);
          }
          if("layout-large-port/item_log_entry_sails_0".equals(tag)) {
            return new ItemLogEntrySailsBindingLargePortImpl(component, view);
          }
          if("layout/item_log_entry_sails_0".equals(tag)) {
            return new ItemLogEntrySailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_entry_sails is invalid. Received: " + tag);
        }
        // Four variants for item_log_entry_weather, the last of the nine item_log_entry cases.
        case  LAYOUT_ITEMLOGENTRYWEATHER: {
          if("layout-large-land/item_log_entry_weather_0".equals(tag)) {
            return new ItemLogEntryWeatherBindingLargeLandImpl(component, view);
          }
          if("layout/item_log_entry_weather_0".equals(tag)) {
            return new ItemLogEntryWeatherBindingImpl(component, view);
          }
          if("layout-large-port/item_log_entry_weather_0".equals(tag)) {
            return new ItemLogEntryWeatherBindingLargePortImpl(component, view);
          }
          if("layout-xlarge-port/item_log_entry_weather_0".equals(tag)) {
            return new ItemLogEntryWeatherBindingXlargePortImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_entry_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGE: {
          if("layout/item_message_0".equals(tag)) {
            return new ItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGELOCATION: {
          if("layout/item_message_location_0".equals(tag)) {
            return new ItemMessageLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEPOI: {
          if("layout/item_message_poi_0".equals(tag)) {
            return new ItemMessagePoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_poi is invalid. Received: " + tag);
        }
        // Two variants for part_cockpit, from layout and layout-land.
        case  LAYOUT_PARTCOCKPIT: {
          if("layout/part_cockpit_0".equals(tag)) {
            return new PartCockpitBindingImpl(component, view);
          }
          if("layout-land/part_cockpit_0".equals(tag)) {
            return new PartCockpitBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_cockpit is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTCOMMON: {
          // Three variants for part_common; the layout-large tag is tested first and yields
          // PartCommonBindingLargeImpl.
          if("layout-large/part_common_0".equals(tag)) {
            return new PartCommonBindingLargeImpl(component, view);
          }
          if("layout-land/part_common_0".equals(tag)) {
            return new PartCommonBindingLandImpl(component, view);
          }
          if("layout/part_common_0".equals(tag)) {
            return new PartCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_common is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTCOMPASS: {
          if("layout/part_compass_0".equals(tag)) {
            return new PartCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_compass is invalid. Received: " + tag);
        }
        // Last case in this switch; ids 51 and up find no case here and leave the switch without
        // returning.
        case  LAYOUT_PARTCOMPASSDATA: {
          if("layout/part_compass_data_0".equals(tag)) {
            return new PartCompassDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_compass_data is invalid. Received: " + tag);
        }
      }
      // layouts after the first fifty are resolved by the second lookup
      return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
    }
    // Reached only when the local id is 0, meaning layoutId is not among this mapper's 71 layouts;
    // no tag is read on this path.
    return null;
  }

  /**
   * Second half of the dispatch, holding the cases for ids 51 to 71. It receives the tag already
   * read and null-checked by getDataBinder; a null tag would still fail every equals and end in
   * IllegalArgumentException rather than NullPointerException.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Every case either returns a new binding or throws, so only an id with no case here leaves
    // the switch.
    switch(localizedLayoutId) {
      // Example: layoutId R.layout.part_compass_modern gives local id 51, finds no case in
      // getDataBinder's switch, and is matched here against "layout/part_compass_modern_0".
      case  LAYOUT_PARTCOMPASSMODERN: {
        if("layout/part_compass_modern_0".equals(tag)) {
          return new PartCompassModernBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_compass_modern is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTDATA: {
        if("layout/part_data_0".equals(tag)) {
          return new PartDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_data is invalid. Received: " + tag);
      }
      // Three variants, from layout, layout-large and layout-land.
      case  LAYOUT_PARTLIGHTS: {
        if("layout/part_lights_0".equals(tag)) {
          return new PartLightsBindingImpl(component, view);
        }
        if("layout-large/part_lights_0".equals(tag)) {
          return new PartLightsBindingLargeImpl(component, view);
        }
        if("layout-land/part_lights_0".equals(tag)) {
          return new PartLightsBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_lights is invalid. Received: " + tag);
      }
      // Two variants, from layout and layout-land.
      case  LAYOUT_PARTMAPDATA: {
        if("layout/part_map_data_0".equals(tag)) {
          return new PartMapDataBindingImpl(component, view);
        }
        if("layout-land/part_map_data_0".equals(tag)) {
          return new PartMapDataBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_map_data is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTONGOINGCONTROLS: {
        if("layout/part_ongoing_controls_0".equals(tag)) {
          return new PartOngoingControlsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_ongoing_controls is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTPLUMBBOB: {
        if("layout/part_plumb_bob_0".equals(tag)) {
          return new PartPlumbBobBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_plumb_bob is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTSAILS: {
        if("layout/part_sails_0".equals(tag)) {
          return new PartSailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_sails is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTSTARTLINEDATA: {
        if("layout/part_startline_data_0".equals(tag)) {
          return new PartStartlineDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_startline_data is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTWEATHER: {
        // Four variants; "layout-land/part_weather_0" and "layout-large-land/part_weather_0" are
        // distinct, so a large landscape view gets PartWeatherBindingLargeLandImpl, not the Land
        // class.
        if("layout-land/part_weather_0".equals(tag)) {
          return new PartWeatherBindingLandImpl(component, view);
        }
        if("layout-large-land/part_weather_0".equals(tag)) {
          return new PartWeatherBindingLargeLandImpl(component, view);
        }
        if("layout/part_weather_0".equals(tag)) {
          return new PartWeatherBindingImpl(component, view);
        }
        if("layout-large-port/part_weather_0".equals(tag)) {
          return new PartWeatherBindingLargePortImpl(component, view);
        }
        // The message names part_weather and echoes the tag, for example a layout-xlarge tag,
        // which has no class listed here.
        throw new IllegalArgumentException("The tag for part_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTWEATHERBUTTONS: {
        if("layout/part_weather_buttons_0".equals(tag)) {
          return new PartWeatherButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_weather_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTWINDDATA: {
        if("layout/part_wind_data_0".equals(tag)) {
          return new PartWindDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for part_wind_data is invalid. Received: " + tag);
      }
      // The info window cases from here to the end each accept only the plain layout folder; a tag
      // from any qualified folder throws.
      case  LAYOUT_VIEWLOGENTRYINFOWINDOW: {
        if("layout/view_log_entry_info_window_0".equals(tag)) {
          return new ViewLogEntryInfoWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_log_entry_info_window is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGENTRYINFOWINDOWENGINE: {
        if("layout/view_log_entry_info_window_engine_0".equals(tag)) {
          return new ViewLogEntryInfoWindowEngineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_log_entry_info_window_engine is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGENTRYINFOWINDOWLIGHTS: {
        if("layout/view_log_entry_info_window_lights_0".equals(tag)) {
          return new ViewLogEntryInfoWindowLightsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_log_entry_info_window_lights is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGENTRYINFOWINDOWMAINTENANCE: {
        if("layout/view_log_entry_info_window_maintenance_0".equals(tag)) {
          return new ViewLogEntryInfoWindowMaintenanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_log_entry_info_window_maintenance is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGENTRYINFOWINDOWNARRATIVE: {
        if("layout/view_log_entry_info_window_narrative_0".equals(tag)) {
          return new ViewLogEntryInfoWindowNarrativeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_log_entry_info_window_narrative is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGENTRYINFOWINDOWPHOTO: {
        if("layout/view_log_entry_info_window_photo_0".equals(tag)) {
          return new ViewLogEntryInfoWindowPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_log_entry_info_window_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGENTRYINFOWINDOWSAILS: {
        if("layout/view_log_entry_info_window_sails_0".equals(tag)) {
          return new ViewLogEntryInfoWindowSailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_log_entry_info_window_sails is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGENTRYINFOWINDOWWEATHER: {
        if("layout/view_log_entry_info_window_weather_0".equals(tag)) {
          return new ViewLogEntryInfoWindowWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_log_entry_info_window_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOIINFOWINDOW: {
        if("layout/view_poi_info_window_0".equals(tag)) {
          return new ViewPoiInfoWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_poi_info_window is invalid. Received: " + tag);
      }
      // Case for 71, the highest local id.
      case  LAYOUT_VIEWWAYPOINTINFOWINDOW: {
        if("layout/view_waypoint_info_window_0".equals(tag)) {
          return new ViewWaypointInfoWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_waypoint_info_window is invalid. Received: " + tag);
      }
    }
    // Reached only for a positive local id with no case in either switch. Every id from 1 to 71
    // has a case, so this happens only if an id is added to INTERNAL_LAYOUT_ID_LOOKUP without a
    // matching case; getDataBinder then returns this null to its caller.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views. It reads the tag of the first view only.
   * Apart from the exception for a missing tag on a known layout, every path here returns null,
   * for foreign and known layouts alike.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view overload; 0 again stands for a layout this mapper
    // does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only element 0 is checked; the tags of the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Also the result for a known layout whose first view carries a tag, since no case statement
    // follows the tag check.
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id. Every variant of a layout maps to the same id:
   * both "layout/fragment_map_0" and "layout-land/fragment_map_0" give R.layout.fragment_map, so
   * the result identifies the layout but not the folder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the table is touched, which also means InnerLayoutIdLookup is
    // not initialized by a null call.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys initializes InnerLayoutIdLookup and fills its 123 entries; later
    // calls reuse the filled map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null from the map; testing for null before the implicit unboxing avoids
    // a NullPointerException and yields 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id using InnerBrLookup, for example 16 gives "cog" and 85 gives
   * "sog". Ids outside 0 to 112, negatives included, return null, because SparseArray.get returns
   * null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and fills its table; no null check follows because
    // a null result is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding new instances of two other mappers: the one from
   * androidx.databinding.library.baseAdapters and the one from com.fenletix.android.commons. Their
   * layouts and variable ids do not appear in this class's tables.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below; the list is created fresh, so a caller changing it
    // touches no shared state.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Order in the list is the base adapters mapper first, then the commons mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenletix.android.commons.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table of binding variables. As a separate static class it is
   * initialized only when convertBrIdToString first reads sKeys, not when DataBinderMapperImpl
   * itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * 113 slots for ids 0 to 112; keys are put in ascending order and the names are sorted by
     * character code, so id order and name order agree, with "_all" first because the underscore
     * sorts before lowercase letters.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(113);

    static {
      // Id 0, "_all", is the data binding library's entry for a change to all properties at once;
      // the variable names proper start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "accuracy");
      sKeys.put(2, "altitude");
      sKeys.put(3, "anchoring");
      sKeys.put(4, "apparentWindDirection");
      sKeys.put(5, "apparentWindSpeed");
      sKeys.put(6, "areAdditionalActionsShown");
      sKeys.put(7, "averageSpeed");
      sKeys.put(8, "bottomColor");
      sKeys.put(9, "bottomUnits");
      sKeys.put(10, "bottomValue");
      sKeys.put(11, "bottomVisible");
      sKeys.put(12, "button1");
      sKeys.put(13, "button2");
      sKeys.put(14, "button3");
      sKeys.put(15, "checked");
      sKeys.put(16, "cog");
      sKeys.put(17, "compass");
      sKeys.put(18, "dataType1");
      sKeys.put(19, "dataType2");
      sKeys.put(20, "dataType3");
      sKeys.put(21, "dataType4");
      sKeys.put(22, "dataTypeA1");
      sKeys.put(23, "dataTypeA2");
      sKeys.put(24, "dataTypeB1");
      sKeys.put(25, "dataTypeB2");
      sKeys.put(26, "dataTypeC1");
      sKeys.put(27, "dataTypeC2");
      sKeys.put(28, "depth");
      sKeys.put(29, "engineRunning");
      sKeys.put(30, "features");
      sKeys.put(31, "iconId");
      sKeys.put(32, "image");
      sKeys.put(33, "imageId");
      sKeys.put(34, "indicator");
      sKeys.put(35, "label1");
      sKeys.put(36, "label2");
      sKeys.put(37, "label3");
      sKeys.put(38, "label4");
      sKeys.put(39, "labelA1");
      sKeys.put(40, "labelA2");
      sKeys.put(41, "labelB1");
      sKeys.put(42, "labelB2");
      sKeys.put(43, "labelC1");
      sKeys.put(44, "labelC2");
      sKeys.put(45, "lastEngine");
      sKeys.put(46, "lastEngineRpm");
      sKeys.put(47, "lastWeather");
      sKeys.put(48, "leftColor");
      sKeys.put(49, "leftUnits");
      sKeys.put(50, "leftValue");
      sKeys.put(51, "leftVisible");
      sKeys.put(52, "lightsPresenter");
      sKeys.put(53, "line1");
      sKeys.put(54, "line2");
      sKeys.put(55, "location");
      sKeys.put(56, "log");
      sKeys.put(57, "maxSpeed");
      sKeys.put(58, "message");
      sKeys.put(59, "messageWatcher");
      sKeys.put(60, "multiSelect");
      sKeys.put(61, "nmeaAvailable");
      sKeys.put(62, "ongoing");
      sKeys.put(63, "ongoingTripState");
      sKeys.put(64, "pad");
      sKeys.put(65, "pad4");
      sKeys.put(66, "padA1");
      sKeys.put(67, "padA2");
      sKeys.put(68, "padB1");
      sKeys.put(69, "padB2");
      sKeys.put(70, "padC1");
      sKeys.put(71, "padC2");
      sKeys.put(72, "playPauseIcon");
      sKeys.put(73, "presenter");
      sKeys.put(74, "progressBar");
      sKeys.put(75, "progressCircle");
      sKeys.put(76, "result");
      sKeys.put(77, "rightColor");
      sKeys.put(78, "rightUnits");
      sKeys.put(79, "rightValue");
      sKeys.put(80, "rightVisible");
      sKeys.put(81, "rows");
      sKeys.put(82, "running");
      sKeys.put(83, "sailsPresenter");
      sKeys.put(84, "sending");
      sKeys.put(85, "sog");
      sKeys.put(86, "speed");
      sKeys.put(87, "startIcon");
      sKeys.put(88, "startIconId");
      sKeys.put(89, "startline");
      sKeys.put(90, "tag");
      sKeys.put(91, "title");
      sKeys.put(92, "topColor");
      sKeys.put(93, "topUnits");
      sKeys.put(94, "topValue");
      sKeys.put(95, "topVisible");
      sKeys.put(96, "trip");
      sKeys.put(97, "trueWindDirection");
      sKeys.put(98, "trueWindSpeed");
      sKeys.put(99, "twa");
      sKeys.put(100, "tws");
      sKeys.put(101, "type");
      sKeys.put(102, "value1");
      sKeys.put(103, "value2");
      sKeys.put(104, "value3");
      sKeys.put(105, "value4");
      sKeys.put(106, "valueA1");
      sKeys.put(107, "valueA2");
      sKeys.put(108, "valueB1");
      sKeys.put(109, "valueB2");
      sKeys.put(110, "valueC1");
      sKeys.put(111, "valueC2");
      // Last entry; ids 0 to 112 are all filled, so every id in that range has a name.
      sKeys.put(112, "variation");
    }
  }

  /**
   * Reverse table for getLayoutId, from tag string to layout id. Unlike INTERNAL_LAYOUT_ID_LOOKUP
   * it has one entry per folder variant, so several keys share a value, for example four keys map
   * to R.layout.item_log_entry.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 123, the number of tags put below: 71 layout names plus 52 extra folder
     * variants.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(123);

    static {
      // Keys are the same tag strings the switch cases compare against; changing a tag text in one
      // place but not the other makes getLayoutId accept a tag that getDataBinder rejects, or the
      // reverse.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/dialog_anchor_alarm_conditions_0", R.layout.dialog_anchor_alarm_conditions);
      sKeys.put("layout/dialog_cog_0", R.layout.dialog_cog);
      sKeys.put("layout/dialog_cog_sog_0", R.layout.dialog_cog_sog);
      sKeys.put("layout/dialog_export_0", R.layout.dialog_export);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_barcode_scanner_0", R.layout.fragment_barcode_scanner);
      sKeys.put("layout/fragment_cockpit_0", R.layout.fragment_cockpit);
      // Three keys in a row share R.layout.fragment_cockpit_ongoing; HashMap keeps all three
      // because the keys differ, and getLayoutId returns the same id for each.
      sKeys.put("layout-land/fragment_cockpit_ongoing_0", R.layout.fragment_cockpit_ongoing);
      sKeys.put("layout/fragment_cockpit_ongoing_0", R.layout.fragment_cockpit_ongoing);
      sKeys.put("layout-sw400dp-land/fragment_cockpit_ongoing_0", R.layout.fragment_cockpit_ongoing);
      sKeys.put("layout/fragment_compass_0", R.layout.fragment_compass);
      sKeys.put("layout-land/fragment_compass_0", R.layout.fragment_compass);
      sKeys.put("layout/fragment_conversation_detail_0", R.layout.fragment_conversation_detail);
      sKeys.put("layout/fragment_engine_0", R.layout.fragment_engine);
      sKeys.put("layout-large/fragment_engine_0", R.layout.fragment_engine);
      sKeys.put("layout-land/fragment_engine_0", R.layout.fragment_engine);
      sKeys.put("layout/fragment_html_page_0", R.layout.fragment_html_page);
      sKeys.put("layout/fragment_lights_sails_0", R.layout.fragment_lights_sails);
      sKeys.put("layout-land/fragment_lights_sails_0", R.layout.fragment_lights_sails);
      sKeys.put("layout-large-port/fragment_lights_sails_0", R.layout.fragment_lights_sails);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout-large-port/fragment_log_entry_detail_0", R.layout.fragment_log_entry_detail);
      sKeys.put("layout/fragment_log_entry_detail_0", R.layout.fragment_log_entry_detail);
      sKeys.put("layout-land/fragment_log_entry_detail_0", R.layout.fragment_log_entry_detail);
      sKeys.put("layout/fragment_maintenance_0", R.layout.fragment_maintenance);
      sKeys.put("layout/fragment_maintenance_log_0", R.layout.fragment_maintenance_log);
      sKeys.put("layout-land/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_map_overlay_detail_0", R.layout.fragment_map_overlay_detail);
      sKeys.put("layout/fragment_narrative_detail_0", R.layout.fragment_narrative_detail);
      sKeys.put("layout/fragment_navigation_0", R.layout.fragment_navigation);
      sKeys.put("layout-land/fragment_navigation_0", R.layout.fragment_navigation);
      sKeys.put("layout/fragment_person_detail_0", R.layout.fragment_person_detail);
      sKeys.put("layout/fragment_photo_0", R.layout.fragment_photo);
      sKeys.put("layout/fragment_point_of_interest_detail_0", R.layout.fragment_point_of_interest_detail);
      sKeys.put("layout/fragment_route_detail_0", R.layout.fragment_route_detail);
      sKeys.put("layout/fragment_startline_0", R.layout.fragment_startline);
      sKeys.put("layout-land/fragment_startline_0", R.layout.fragment_startline);
      sKeys.put("layout/fragment_tile_server_0", R.layout.fragment_tile_server);
      sKeys.put("layout-large/fragment_tile_server_0", R.layout.fragment_tile_server);
      sKeys.put("layout-land/fragment_tile_server_0", R.layout.fragment_tile_server);
      sKeys.put("layout-land/fragment_trip_detail_0", R.layout.fragment_trip_detail);
      sKeys.put("layout/fragment_trip_detail_0", R.layout.fragment_trip_detail);
      sKeys.put("layout/fragment_weather_0", R.layout.fragment_weather);
      sKeys.put("layout/fragment_wind_0", R.layout.fragment_wind);
      sKeys.put("layout-land/fragment_wind_0", R.layout.fragment_wind);
      sKeys.put("layout/fragment_yacht_detail_0", R.layout.fragment_yacht_detail);
      sKeys.put("layout/item_grid_image_0", R.layout.item_grid_image);
      // Four keys for item_log_entry, in the same order as the tests in its switch case; the order
      // makes no difference to HashMap lookups.
      sKeys.put("layout-xlarge-port/item_log_entry_0", R.layout.item_log_entry);
      sKeys.put("layout-large-land/item_log_entry_0", R.layout.item_log_entry);
      sKeys.put("layout/item_log_entry_0", R.layout.item_log_entry);
      sKeys.put("layout-large-port/item_log_entry_0", R.layout.item_log_entry);
      sKeys.put("layout-large-land/item_log_entry_auto_0", R.layout.item_log_entry_auto);
      sKeys.put("layout/item_log_entry_auto_0", R.layout.item_log_entry_auto);
      sKeys.put("layout-large-port/item_log_entry_auto_0", R.layout.item_log_entry_auto);
      sKeys.put("layout-xlarge-port/item_log_entry_auto_0", R.layout.item_log_entry_auto);
      sKeys.put("layout-xlarge-port/item_log_entry_engine_0", R.layout.item_log_entry_engine);
      sKeys.put("layout-large-port/item_log_entry_engine_0", R.layout.item_log_entry_engine);
      sKeys.put("layout/item_log_entry_engine_0", R.layout.item_log_entry_engine);
      sKeys.put("layout-large-land/item_log_entry_engine_0", R.layout.item_log_entry_engine);
      sKeys.put("layout-large-land/item_log_entry_lights_0", R.layout.item_log_entry_lights);
      sKeys.put("layout/item_log_entry_lights_0", R.layout.item_log_entry_lights);
      sKeys.put("layout-xlarge-port/item_log_entry_lights_0", R.layout.item_log_entry_lights);
      sKeys.put("layout-large-port/item_log_entry_lights_0", R.layout.item_log_entry_lights);
      sKeys.put("layout-large-land/item_log_entry_maintenance_0", R.layout.item_log_entry_maintenance);
      sKeys.put("layout-xlarge-port/item_log_entry_maintenance_0", R.layout.item_log_entry_maintenance);
      sKeys.put("layout/item_log_entry_maintenance_0", R.layout.item_log_entry_maintenance);
      sKeys.put("layout-large-port/item_log_entry_maintenance_0", R.layout.item_log_entry_maintenance);
      sKeys.put("layout-large-port/item_log_entry_narrative_0", R.layout.item_log_entry_narrative);
      sKeys.put("layout-xlarge-port/item_log_entry_narrative_0", R.layout.item_log_entry_narrative);
      sKeys.put("layout-large-land/item_log_entry_narrative_0", R.layout.item_log_entry_narrative);
      sKeys.put("layout/item_log_entry_narrative_0", R.layout.item_log_entry_narrative);
      sKeys.put("layout-large-land/item_log_entry_photo_0", R.layout.item_log_entry_photo);
      sKeys.put("layout/item_log_entry_photo_0", R.layout.item_log_entry_photo);
      sKeys.put("layout-xlarge-port/item_log_entry_photo_0", R.layout.item_log_entry_photo);
      sKeys.put("layout-large-port/item_log_entry_photo_0", R.layout.item_log_entry_photo);
      sKeys.put("layout-large-land/item_log_entry_sails_0", R.layout.item_log_entry_sails);
      sKeys.put("layout-xlarge-port/item_log_entry_sails_0", R.layout.item_log_entry_sails);
      sKeys.put("layout-large-port/item_log_entry_sails_0", R.layout.item_log_entry_sails);
      sKeys.put("layout/item_log_entry_sails_0", R.layout.item_log_entry_sails);
      sKeys.put("layout-large-land/item_log_entry_weather_0", R.layout.item_log_entry_weather);
      sKeys.put("layout/item_log_entry_weather_0", R.layout.item_log_entry_weather);
      sKeys.put("layout-large-port/item_log_entry_weather_0", R.layout.item_log_entry_weather);
      sKeys.put("layout-xlarge-port/item_log_entry_weather_0", R.layout.item_log_entry_weather);
      sKeys.put("layout/item_message_0", R.layout.item_message);
      sKeys.put("layout/item_message_location_0", R.layout.item_message_location);
      sKeys.put("layout/item_message_poi_0", R.layout.item_message_poi);
      sKeys.put("layout/part_cockpit_0", R.layout.part_cockpit);
      sKeys.put("layout-land/part_cockpit_0", R.layout.part_cockpit);
      sKeys.put("layout-large/part_common_0", R.layout.part_common);
      sKeys.put("layout-land/part_common_0", R.layout.part_common);
      sKeys.put("layout/part_common_0", R.layout.part_common);
      sKeys.put("layout/part_compass_0", R.layout.part_compass);
      sKeys.put("layout/part_compass_data_0", R.layout.part_compass_data);
      sKeys.put("layout/part_compass_modern_0", R.layout.part_compass_modern);
      sKeys.put("layout/part_data_0", R.layout.part_data);
      sKeys.put("layout/part_lights_0", R.layout.part_lights);
      sKeys.put("layout-large/part_lights_0", R.layout.part_lights);
      sKeys.put("layout-land/part_lights_0", R.layout.part_lights);
      sKeys.put("layout/part_map_data_0", R.layout.part_map_data);
      sKeys.put("layout-land/part_map_data_0", R.layout.part_map_data);
      sKeys.put("layout/part_ongoing_controls_0", R.layout.part_ongoing_controls);
      sKeys.put("layout/part_plumb_bob_0", R.layout.part_plumb_bob);
      sKeys.put("layout/part_sails_0", R.layout.part_sails);
      sKeys.put("layout/part_startline_data_0", R.layout.part_startline_data);
      // Four keys for part_weather, all mapping to R.layout.part_weather whichever folder the tag
      // names.
      sKeys.put("layout-land/part_weather_0", R.layout.part_weather);
      sKeys.put("layout-large-land/part_weather_0", R.layout.part_weather);
      sKeys.put("layout/part_weather_0", R.layout.part_weather);
      sKeys.put("layout-large-port/part_weather_0", R.layout.part_weather);
      sKeys.put("layout/part_weather_buttons_0", R.layout.part_weather_buttons);
      sKeys.put("layout/part_wind_data_0", R.layout.part_wind_data);
      sKeys.put("layout/view_log_entry_info_window_0", R.layout.view_log_entry_info_window);
      sKeys.put("layout/view_log_entry_info_window_engine_0", R.layout.view_log_entry_info_window_engine);
      sKeys.put("layout/view_log_entry_info_window_lights_0", R.layout.view_log_entry_info_window_lights);
      sKeys.put("layout/view_log_entry_info_window_maintenance_0", R.layout.view_log_entry_info_window_maintenance);
      sKeys.put("layout/view_log_entry_info_window_narrative_0", R.layout.view_log_entry_info_window_narrative);
      sKeys.put("layout/view_log_entry_info_window_photo_0", R.layout.view_log_entry_info_window_photo);
      sKeys.put("layout/view_log_entry_info_window_sails_0", R.layout.view_log_entry_info_window_sails);
      sKeys.put("layout/view_log_entry_info_window_weather_0", R.layout.view_log_entry_info_window_weather);
      sKeys.put("layout/view_poi_info_window_0", R.layout.view_poi_info_window);
      // Last of the 123 entries; a tag not listed up to here makes getLayoutId return 0.
      sKeys.put("layout/view_waypoint_info_window_0", R.layout.view_waypoint_info_window);
    }
  }
}
