/*
 * Maps this library's layout resource ids to their data-binding classes. getDataBinder turns an
 * R.layout id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP, then reads the root
 * view's tag string to pick the binding class. For part_coordinates the tag also selects one of
 * four resource-folder variants. getLayoutId goes the other way, from a tag string to an R.layout
 * id, and convertBrIdToString turns a binding variable id into its name. The lookup tables are
 * filled once in static initializers and only read afterwards, and collectDependencies supplies
 * the base adapters mapper as the one dependency.
 */
package com.fenletix.android.commons;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenletix.android.commons.databinding.DialogApiKeyBindingImpl;
import com.fenletix.android.commons.databinding.DialogLocationPickerBindingImpl;
import com.fenletix.android.commons.databinding.DialogLocationRadiusPickerBindingImpl;
import com.fenletix.android.commons.databinding.DialogLoginBindingImpl;
import com.fenletix.android.commons.databinding.DialogSeekBarBindingImpl;
import com.fenletix.android.commons.databinding.DialogWifiBindingImpl;
import com.fenletix.android.commons.databinding.FragmentPagerBindingImpl;
import com.fenletix.android.commons.databinding.FragmentRecyclerListBindingImpl;
import com.fenletix.android.commons.databinding.ItemBindingImpl;
import com.fenletix.android.commons.databinding.ItemGroupBindingImpl;
import com.fenletix.android.commons.databinding.ItemSpinnerSimpleBindingImpl;
import com.fenletix.android.commons.databinding.ItemSpinnerSimpleDropdownBindingImpl;
import com.fenletix.android.commons.databinding.ItemSpinnerSimpleDropdownDialogBindingImpl;
import com.fenletix.android.commons.databinding.PartCoordinatesBindingImpl;
import com.fenletix.android.commons.databinding.PartCoordinatesBindingLandImpl;
import com.fenletix.android.commons.databinding.PartCoordinatesBindingLargeLandImpl;
import com.fenletix.android.commons.databinding.PartCoordinatesBindingLargePortImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key;
   * the "greater than zero" checks in both getDataBinder methods rely on 0 meaning "not one of
   * these layouts".
   */
  private static final int LAYOUT_DIALOGAPIKEY = 1;

  private static final int LAYOUT_DIALOGLOCATIONPICKER = 2;

  private static final int LAYOUT_DIALOGLOCATIONRADIUSPICKER = 3;

  private static final int LAYOUT_DIALOGLOGIN = 4;

  private static final int LAYOUT_DIALOGSEEKBAR = 5;

  private static final int LAYOUT_DIALOGWIFI = 6;

  private static final int LAYOUT_FRAGMENTPAGER = 7;

  private static final int LAYOUT_FRAGMENTRECYCLERLIST = 8;

  private static final int LAYOUT_ITEM = 9;

  private static final int LAYOUT_ITEMGROUP = 10;

  private static final int LAYOUT_ITEMSPINNERSIMPLE = 11;

  private static final int LAYOUT_ITEMSPINNERSIMPLEDROPDOWN = 12;

  private static final int LAYOUT_ITEMSPINNERSIMPLEDROPDOWNDIALOG = 13;

  private static final int LAYOUT_PARTCOORDINATES = 14;

  /**
   * Fourteen entries, one per internal constant: part_coordinates has a single R.layout id even
   * though it exists in four resource folders, so it takes only one slot here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Keys are generated R.layout ids and values the internal constants above; a new layout needs
    // an entry here, a constant and a switch case in getDataBinder, or it falls through to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_api_key, LAYOUT_DIALOGAPIKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_picker, LAYOUT_DIALOGLOCATIONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_location_radius_picker, LAYOUT_DIALOGLOCATIONRADIUSPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_seek_bar, LAYOUT_DIALOGSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wifi, LAYOUT_DIALOGWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pager, LAYOUT_FRAGMENTPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_list, LAYOUT_FRAGMENTRECYCLERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item, LAYOUT_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group, LAYOUT_ITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner_simple, LAYOUT_ITEMSPINNERSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner_simple_dropdown, LAYOUT_ITEMSPINNERSIMPLEDROPDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner_simple_dropdown_dialog, LAYOUT_ITEMSPINNERSIMPLEDROPDOWNDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.part_coordinates, LAYOUT_PARTCOORDINATES);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module is absent, so get yields 0, the branch is skipped and the method
    // returns null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is what tells which layout file and folder the view was inflated from, so a view
      // without one cannot be matched and the method fails loudly instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGAPIKEY: {
          // The tag must match exactly, for example a view from layout/dialog_api_key.xml carries
          // "layout/dialog_api_key_0"; a known layout id with any other tag throws
          // IllegalArgumentException and does not return null.
          if ("layout/dialog_api_key_0".equals(tag)) {
            return new DialogApiKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_api_key is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATIONPICKER: {
          if ("layout/dialog_location_picker_0".equals(tag)) {
            return new DialogLocationPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_location_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOCATIONRADIUSPICKER: {
          if ("layout/dialog_location_radius_picker_0".equals(tag)) {
            return new DialogLocationRadiusPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_location_radius_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEEKBAR: {
          if ("layout/dialog_seek_bar_0".equals(tag)) {
            return new DialogSeekBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_seek_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWIFI: {
          if ("layout/dialog_wifi_0".equals(tag)) {
            return new DialogWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGER: {
          if ("layout/fragment_pager_0".equals(tag)) {
            return new FragmentPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERLIST: {
          if ("layout/fragment_recycler_list_0".equals(tag)) {
            return new FragmentRecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM: {
          if ("layout/item_0".equals(tag)) {
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUP: {
          if ("layout/item_group_0".equals(tag)) {
            return new ItemGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPINNERSIMPLE: {
          if ("layout/item_spinner_simple_0".equals(tag)) {
            return new ItemSpinnerSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPINNERSIMPLEDROPDOWN: {
          if ("layout/item_spinner_simple_dropdown_0".equals(tag)) {
            return new ItemSpinnerSimpleDropdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner_simple_dropdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPINNERSIMPLEDROPDOWNDIALOG: {
          if ("layout/item_spinner_simple_dropdown_dialog_0".equals(tag)) {
            return new ItemSpinnerSimpleDropdownDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner_simple_dropdown_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PARTCOORDINATES: {
          // The same R.layout id can come from four folders, and the tag names the folder:
          // "layout-land/part_coordinates_0" gives PartCoordinatesBindingLandImpl,
          // "layout/part_coordinates_0" the default class. Each check is an exact string match, so
          // at most one branch can succeed and a tag matching none of the four throws.
          if ("layout-large-land/part_coordinates_0".equals(tag)) {
            return new PartCoordinatesBindingLargeLandImpl(component, view);
          }
          if ("layout-large-port/part_coordinates_0".equals(tag)) {
            return new PartCoordinatesBindingLargePortImpl(component, view);
          }
          if ("layout-land/part_coordinates_0".equals(tag)) {
            return new PartCoordinatesBindingLandImpl(component, view);
          }
          if ("layout/part_coordinates_0".equals(tag)) {
            return new PartCoordinatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for part_coordinates is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and a missing tag throws; no
    // binding is built from several views here, so every path that does not throw returns null.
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
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers see 0 as "no layout" in
    // both cases.
    if (tag == null) {
      return 0;
    }
    // All four part_coordinates tags map to the same R.layout id, so the folder variant is lost in
    // this direction; unboxing happens only after the null check, since an unknown tag returns
    // null from the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that has no entry, so ids outside 0 to 16 give null
    // instead of throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A single mapper from the base adapters library is returned each call, a new instance every
    // time; the list capacity of 1 matches this one entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids mapped to their names, 0 through 16 with no gaps; the capacity of 17
   * matches the number of entries, and id 0 is "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "button1");
      sKeys.put(2, "button2");
      sKeys.put(3, "button3");
      sKeys.put(4, "checked");
      sKeys.put(5, "iconId");
      sKeys.put(6, "image");
      sKeys.put(7, "imageId");
      sKeys.put(8, "indicator");
      sKeys.put(9, "line1");
      sKeys.put(10, "line2");
      sKeys.put(11, "multiSelect");
      sKeys.put(12, "presenter");
      sKeys.put(13, "progressBar");
      sKeys.put(14, "progressCircle");
      sKeys.put(15, "tag");
      sKeys.put(16, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Seventeen keys: thirteen layouts with one tag each plus four tags for part_coordinates,
     * which is why it holds three more entries than INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/dialog_api_key_0", R.layout.dialog_api_key);
      sKeys.put("layout/dialog_location_picker_0", R.layout.dialog_location_picker);
      sKeys.put("layout/dialog_location_radius_picker_0", R.layout.dialog_location_radius_picker);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_seek_bar_0", R.layout.dialog_seek_bar);
      sKeys.put("layout/dialog_wifi_0", R.layout.dialog_wifi);
      sKeys.put("layout/fragment_pager_0", R.layout.fragment_pager);
      sKeys.put("layout/fragment_recycler_list_0", R.layout.fragment_recycler_list);
      sKeys.put("layout/item_0", R.layout.item);
      sKeys.put("layout/item_group_0", R.layout.item_group);
      sKeys.put("layout/item_spinner_simple_0", R.layout.item_spinner_simple);
      sKeys.put("layout/item_spinner_simple_dropdown_0", R.layout.item_spinner_simple_dropdown);
      sKeys.put("layout/item_spinner_simple_dropdown_dialog_0", R.layout.item_spinner_simple_dropdown_dialog);
      sKeys.put("layout-large-land/part_coordinates_0", R.layout.part_coordinates);
      sKeys.put("layout-large-port/part_coordinates_0", R.layout.part_coordinates);
      sKeys.put("layout-land/part_coordinates_0", R.layout.part_coordinates);
      sKeys.put("layout/part_coordinates_0", R.layout.part_coordinates);
    }
  }
}
