/*
 * Builds the binding object for the launch layout and lists four further mappers in
 * collectDependencies for layouts it does not know. A layout resource id is first turned into a
 * local index through INTERNAL_LAYOUT_ID_LOOKUP. The only known index is LAYOUT_LAUNCH, and the
 * view's tag must equal "layout/launch_0" for LaunchMainBindingImpl to be created. getLayoutId
 * works the other way, from tag to resource id, and convertBrIdToString turns a binding variable
 * id into its name.
 */
package com.lanretix.pass.launcher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  private static final int LAYOUT_LAUNCH = 1;

  /**
   * Index values start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is unknown.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.lanretix.pass.launcher.R.layout.launch, LAYOUT_LAUNCH);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanretix.pass.compose.DataBinderMapperImpl());
    result.add(new com.lanretix.pass.entity.DataBinderMapperImpl());
    result.add(new com.lanretix.pass.feature.screen.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view,
      int layoutId) {
    // A layout other than launch gives 0 here, skips the block and returns null, which leaves that
    // layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // With a known layout, a view without a tag is an error rather than a miss, so it throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAUNCH: {
          // Only this exact tag builds a binding; a launch layout id with any other non-null tag
          // throws IllegalArgumentException.
          if ("layout/launch_0".equals(tag)) {
            return new com.lanretix.pass.launcher.databinding.LaunchMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for launch is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For launch, only the presence of a tag on the first view is checked; even with a tag, this
    // path builds no binding and returns null.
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
    // SparseArray.get gives null for any id outside the table, here anything other than 0 to 21.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap lookup, and an unknown tag also yields 0, so 0
    // always means not found.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder classes are initialised on first use, so each table fills only when
   * convertBrIdToString or getLayoutId first reads it.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(22);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "contentDescription");
      sKeys.put(3, "description");
      sKeys.put(4, "descriptionText");
      sKeys.put(5, "enabled");
      sKeys.put(6, "hidden");
      sKeys.put(7, "item");
      sKeys.put(8, "loading");
      sKeys.put(9, "model");
      sKeys.put(10, "overlay");
      sKeys.put(11, "overlayAd");
      sKeys.put(12, "rowItem");
      sKeys.put(13, "shouldShowError");
      sKeys.put(14, "secondaryClickListener");
      sKeys.put(15, "state");
      sKeys.put(16, "text");
      sKeys.put(17, "vm");
      sKeys.put(18, "titleText");
      sKeys.put(19, "userGuideViewModel");
      sKeys.put(20, "viewModel");
      sKeys.put(21, "weatherNews");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The tag key here must match the tag string checked in getDataBinder, or the two directions
     * disagree.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/launch_0", com.lanretix.pass.launcher.R.layout.launch);
    }
  }
}
