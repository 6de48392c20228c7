/*
 * Resolves data binding objects for this module's layouts and converts between view tags, layout
 * ids and property names. getDataBinder first turns a layout resource id into a small index
 * through layoutIdToIndex. It then checks that the root view's tag equals the expected
 * "layout/<name>_0" string before building the binding class chosen by that index. getLayoutId
 * goes the other way, from tag to layout id through InnerLayoutIdLookup, and convertBrIdToString
 * maps property ids to names through InnerBrLookup. All three tables are static and filled once in
 * static initializers; a layout resolves both ways only when it has an index entry, a switch case
 * and a tag entry.
 */
package com.sylerio.copy_data;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.RecordListBindingImpl;
import app.ui.binding.AppItemBindingImpl;
import app.ui.binding.EditFeedbackBindingImpl;
import app.ui.binding.FileDetailBindingImpl;
import app.ui.binding.RecoverBindingImpl;
import app.ui.binding.CheckableItemBindingImpl;
import app.ui.binding.ItemFileBindingImpl;
import app.ui.binding.ReceiveSendBindingImpl;
import app.ui.binding.ItemFileSelectBindingImpl;
import app.ui.binding.PermissionGuideBinding;
import app.ui.binding.ContainerTextBinding;
import app.ui.binding.RecyclerPageBinding;
import app.ui.binding.CameraScanBinding;
import app.ui.binding.CheckableImageBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.ApkItemBinding;
import app.ui.binding.SettingsFragmentBinding;
import app.ui.binding.SelectedStatusBinding;
import app.ui.binding.RenameDialogBinding;
import app.ui.binding.WifiItemBinding;
import app.ui.binding.DialogConfirmBinding;
import app.ui.binding.ToolbarActivityBinding;
import app.ui.binding.ProgressDialogBinding;
import app.ui.binding.PlaceItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps a layout resource id to its 1-based index in the switch below.
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(24);

  static {
    // Indices run 1 to 24 in the order the layouts are listed, and each must equal a case label in
    // getDataBinder; for example activity_scan is 7, and case 7 builds CameraScanBinding. Index 0
    // is left unused because SparseIntArray.get returns 0 for an id that was never put, which
    // getDataBinder treats as unknown.
    layoutIdToIndex.put(R.layout.activity_apk_install, 1);
    layoutIdToIndex.put(R.layout.activity_feedback, 2);
    layoutIdToIndex.put(R.layout.activity_hotspot, 3);
    layoutIdToIndex.put(R.layout.activity_main, 4);
    layoutIdToIndex.put(R.layout.activity_permission, 5);
    layoutIdToIndex.put(R.layout.activity_recommend_apk, 6);
    layoutIdToIndex.put(R.layout.activity_scan, 7);
    layoutIdToIndex.put(R.layout.activity_select_file, 8);
    layoutIdToIndex.put(R.layout.activity_setting, 9);
    layoutIdToIndex.put(R.layout.dialog_connect, 10);
    layoutIdToIndex.put(R.layout.dialog_privary_agreement, 11);
    layoutIdToIndex.put(R.layout.dialog_transfering, 12);
    layoutIdToIndex.put(R.layout.item_album, 13);
    layoutIdToIndex.put(R.layout.item_apk, 14);
    layoutIdToIndex.put(R.layout.item_app_transfer, 15);
    layoutIdToIndex.put(R.layout.item_application, 16);
    layoutIdToIndex.put(R.layout.item_common_transfer, 17);
    layoutIdToIndex.put(R.layout.item_contact, 18);
    layoutIdToIndex.put(R.layout.item_contact_title, 19);
    layoutIdToIndex.put(R.layout.item_media, 20);
    layoutIdToIndex.put(R.layout.item_recommend_apk, 21);
    layoutIdToIndex.put(R.layout.item_select_file, 22);
    layoutIdToIndex.put(R.layout.item_wifi, 23);
    layoutIdToIndex.put(R.layout.layout_toolbar, 24);
  }

  /**
   * Returns two fresh mapper instances on each call, one from the androidx base adapters library
   * and one from the com.sylerio.utils package, so the data binding framework can also resolve
   * layouts and ids from those modules; the list capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sylerio.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * An unknown layoutId gives index 0, fails the > 0 check and returns null without reading the
   * tag. A known id with an untagged view throws RuntimeException, and a tag that is not the
   * single expected string throws IllegalArgumentException. For example R.layout.item_wifi gives
   * index 23, the tag must equal "layout/item_wifi_0", and WifiItemBinding is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read and null-checked before the switch, so a missing tag fails the same way
      // for every known layout, whichever case would have run.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case fixes its binding class by itself rather than deriving it from the layout name;
      // for example case 1, for activity_apk_install, builds RecordListBindingImpl, so changing a
      // class means editing that case.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so a tag that is not a String just fails the
          // comparison and reaches the throw instead of causing a ClassCastException; only the
          // "_0" suffix is accepted.
          if ("layout/activity_apk_install_0".equals(tag)) {
            return new RecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apk_install is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new EditFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_hotspot_0".equals(tag)) {
            return new FileDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hotspot is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ReceiveSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_permission_0".equals(tag)) {
            return new PermissionGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_recommend_apk_0".equals(tag)) {
            return new RecyclerPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommend_apk is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new CameraScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_select_file_0".equals(tag)) {
            return new TabPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_file is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new SettingsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_connect_0".equals(tag)) {
            return new RenameDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_connect is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_privary_agreement_0".equals(tag)) {
            return new DialogConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privary_agreement is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_transfering_0".equals(tag)) {
            return new ProgressDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_transfering is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_album_0".equals(tag)) {
            return new PlaceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_apk_0".equals(tag)) {
            return new AppItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apk is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_app_transfer_0".equals(tag)) {
            return new RecoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_transfer is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_application_0".equals(tag)) {
            return new CheckableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_application is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_common_transfer_0".equals(tag)) {
            return new ItemFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_transfer is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_contact_0".equals(tag)) {
            return new ItemFileSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_contact_title_0".equals(tag)) {
            return new ContainerTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_title is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_media_0".equals(tag)) {
            return new CheckableImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_recommend_apk_0".equals(tag)) {
            return new ApkItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_apk is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_select_file_0".equals(tag)) {
            return new SelectedStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_file is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_wifi_0".equals(tag)) {
            return new WifiItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wifi is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/layout_toolbar_0".equals(tag)) {
            return new ToolbarActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIdToIndex, because every case in the switch
    // either returns or throws.
    return null;
  }

  // No layout here binds multiple root views; this only validates the tag.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout, an untagged first view throws; a
      // tagged one, valid or not, still falls through to null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw returns null, including for known layouts with a correct tag.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: "layout/item_apk_0" yields R.layout.item_apk, while
   * "layout/item_apk_1" or any other unknown tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, without a map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is unboxed only after the null check; returning it directly for an unknown tag would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, so ids absent from the table,
    // such as 1 or 3, give null rather than a name.
    return InnerBrLookup.sKeys.get(localId);
  }

  // Maps a property id, as the bindings pass it to notifyPropertyChanged, to its variable name.
  private static class InnerBrLookup {
    /**
     * Capacity 10 matches the ten entries put below; the keys are not contiguous.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Example: convertBrIdToString(15) returns "viewModel", and convertBrIdToString(16) returns
      // "wifiItem".
      sKeys.put(0, "_all");
      sKeys.put(2, "item");
      sKeys.put(5, "transferredCount");
      sKeys.put(6, "whiteIcon");
      sKeys.put(9, "textValue");
      sKeys.put(10, "progress");
      sKeys.put(11, "totalBytes");
      sKeys.put(14, "remainBytes");
      sKeys.put(15, "viewModel");
      sKeys.put(16, "wifiItem");
    }
  }

  // Maps a view tag to its layout resource id.
  public static class InnerLayoutIdLookup {
    /**
     * Each key must equal, character for character, the literal that getDataBinder compares
     * against. That way getLayoutId(tag) and then getDataBinder with the result lead to the same
     * layout: "layout/item_media_0" gives R.layout.item_media, which is index 20, which builds
     * CheckableImageBinding. Capacity 24 matches the 24 layouts in layoutIdToIndex.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Every key has the same "layout/<name>_0" shape, so adding a layout means adding a key in
      // that shape here, an index above and a case in getDataBinder.
      sKeys.put("layout/activity_apk_install_0", R.layout.activity_apk_install);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_hotspot_0", R.layout.activity_hotspot);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_permission_0", R.layout.activity_permission);
      sKeys.put("layout/activity_recommend_apk_0", R.layout.activity_recommend_apk);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_select_file_0", R.layout.activity_select_file);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/dialog_connect_0", R.layout.dialog_connect);
      sKeys.put("layout/dialog_privary_agreement_0", R.layout.dialog_privary_agreement);
      sKeys.put("layout/dialog_transfering_0", R.layout.dialog_transfering);
      sKeys.put("layout/item_album_0", R.layout.item_album);
      sKeys.put("layout/item_apk_0", R.layout.item_apk);
      sKeys.put("layout/item_app_transfer_0", R.layout.item_app_transfer);
      sKeys.put("layout/item_application_0", R.layout.item_application);
      sKeys.put("layout/item_common_transfer_0", R.layout.item_common_transfer);
      sKeys.put("layout/item_contact_0", R.layout.item_contact);
      sKeys.put("layout/item_contact_title_0", R.layout.item_contact_title);
      sKeys.put("layout/item_media_0", R.layout.item_media);
      sKeys.put("layout/item_recommend_apk_0", R.layout.item_recommend_apk);
      sKeys.put("layout/item_select_file_0", R.layout.item_select_file);
      sKeys.put("layout/item_wifi_0", R.layout.item_wifi);
      sKeys.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
    }
  }
}
