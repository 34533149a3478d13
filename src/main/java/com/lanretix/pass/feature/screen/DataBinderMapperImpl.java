/*
 * Maps this module's data-binding layouts to their binding classes, in both directions. A static
 * block fills two tables through put: one maps a resource id in R.layout to a local id from 1 to
 * 52, and the other maps the root tag string "layout/NAME_0" back to the resource id.
 * getDataBinder looks up the local id and requires the view to carry a tag. It then splits the id
 * into groups of 50, so that bindFirstLayoutGroup or bindSecondLayoutGroup checks the tag and
 * builds the binding. getLayoutId reads the second table, and collectDependencies names three
 * further mappers.
 */
package com.lanretix.pass.feature.screen;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.lanretix.pass.launcher.R;

import app.databinding.AdFeedItemBinding;
import app.databinding.AdIconBinding;
import app.databinding.AdVideoFullScreenBinding;
import app.databinding.ComposeRowBinding;
import app.databinding.CardItemBindingImpl;
import app.databinding.DashboardBinding;
import app.databinding.DescribedTabItemBinding;
import app.databinding.DetailBindingImpl;
import app.databinding.FeedCardWithCtaBinding;
import app.databinding.FeedCardWithTimeBinding;
import app.databinding.FrameLayoutBinding;
import app.databinding.HomeContentBinding;
import app.databinding.HomeContentBindingImpl;
import app.databinding.ItemDetailBindingImpl;
import app.databinding.LoginPointBinding;
import app.databinding.NativeAdBinding;
import app.databinding.NativeAdBinding2;
import app.databinding.NoticeBindingImpl;
import app.databinding.NumberPickerBinding2;
import app.databinding.OverlayAdBinding2;
import app.databinding.OverlayAdBinding4;
import app.databinding.OverlayAdBindingImpl;
import app.databinding.OverlayAdContentBinding;
import app.databinding.PlaceholderBindingImpl;
import app.databinding.PlainWebViewBinding2;
import app.databinding.PlayerControlBindingImpl;
import app.databinding.ShoppingBindingImpl;
import app.databinding.SimpleTextBinding;
import app.databinding.SimpleTextBinding2;
import app.databinding.SingleIconBinding;
import app.databinding.TabAdRowBinding;
import app.databinding.TabIconItemBinding;
import app.databinding.TabItemBindingImpl;
import app.databinding.TabItemBinding2;
import app.databinding.TabListRowBinding5;
import app.databinding.TabListRowBinding6;
import app.databinding.TabListRowBindingImpl;
import app.databinding.TabListRowVideoBinding;
import app.databinding.TabNewsRowBinding;
import app.databinding.TabNormalVideoAdBinding;
import app.databinding.TabRecyclerAdBinding;
import app.databinding.TabRowBinding2;
import app.databinding.TabRowGachaBindingImpl;
import app.databinding.TextRowBinding;
import app.databinding.TitleIconBinding;
import app.databinding.TodayWeatherBinding;
import app.databinding.UserGuideWebViewBindingImpl;
import app.databinding.VideoTabRowBinding;
import app.databinding.AdOverlayBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static and is written only by the static block when the class loads, so every
 * instance shares the same two tables and no method changes them afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The capacity of 49 equals the number of entries put below, so the static block never makes the
   * array grow.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(49);

  /** The root tag "layout/NAME_0" of each layout, for getLayoutId. */
  private static final java.util.HashMap<String, Integer> tagLayoutIds = new java.util.HashMap<String, Integer>(49);

  /**
   * Registers one layout in both tables at once, so a local id and a root tag exist for the same
   * resource id. For name "notification" the stored tag is "layout/notification_0". A repeated
   * layoutId would overwrite the earlier local id in layoutIdMap, and a repeated name would
   * overwrite the earlier resource id in tagLayoutIds.
   */
  private static void put(int layoutId, String name, int localId) {
    // The local id must be above 0, since both getDataBinder overloads treat a value of 0 from
    // this table as "not registered".
    layoutIdMap.put(layoutId, localId);
    // This string must match the literal tested in the matching case of the bind methods. The two
    // are written separately, so renaming a layout means changing both places.
    tagLayoutIds.put("layout/" + name + "_0", layoutId);
  }

  static {
    // Local ids run from 1 to 52; 13 (end_card), 19 (branodex_carousel_ad_row) and 37
    // (listrow_tabarticle_branodex_ad) have no binding class and are left out. 0 is never used,
    // because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not a
    // layout of this module".
    put(R.layout.ad_feedback_icon_layout, "ad_feedback_icon_layout", 1);
    // The resource id alone decides the local id, but the binding is built only if the inflated
    // root's tag equals the name given here with the "layout/" prefix and "_0" suffix.
    put(R.layout.area_setting_city_selection_section_row, "area_setting_city_selection_section_row", 2);
    put(R.layout.article_search_bar, "article_search_bar", 3);
    put(R.layout.bottom_tab_overlay_ad, "bottom_tab_overlay_ad", 4);
    put(R.layout.dashboard_gacha, "dashboard_gacha", 5);
    put(R.layout.dashboard_horoscope, "dashboard_horoscope", 6);
    put(R.layout.dashboard_my_au, "dashboard_my_au", 7);
    put(R.layout.dashboard_point, "dashboard_point", 8);
    put(R.layout.dashboard_shopping, "dashboard_shopping", 9);
    put(R.layout.dashboard_smart_pass, "dashboard_smart_pass", 10);
    put(R.layout.dashboard_train, "dashboard_train", 11);
    put(R.layout.dashboard_weather, "dashboard_weather", 12);
    put(R.layout.fragment_branodex_ad_video_full_screen_dialog, "fragment_branodex_ad_video_full_screen_dialog", 14);
    put(R.layout.fragment_home, "fragment_home", 15);
    put(R.layout.fragment_plain_web_view, "fragment_plain_web_view", 16);
    put(R.layout.fragment_shopping, "fragment_shopping", 17);
    put(R.layout.fragment_user_guide_web_view, "fragment_user_guide_web_view", 18);
    put(R.layout.header_video_ad_controller, "header_video_ad_controller", 20);
    put(R.layout.listrow_adg_large_ad, "listrow_adg_large_ad", 21);
    put(R.layout.listrow_banner_notie, "listrow_banner_notie", 22);
    put(R.layout.listrow_dashboard_one_line, "listrow_dashboard_one_line", 23);
    put(R.layout.listrow_feature, "listrow_feature", 24);
    put(R.layout.listrow_google_large_ad, "listrow_google_large_ad", 25);
    put(R.layout.listrow_branodex_carousel_ad, "listrow_branodex_carousel_ad", 26);
    put(R.layout.listrow_branodex_large_ad, "listrow_branodex_large_ad", 27);
    put(R.layout.listrow_branodex_large_video_ad, "listrow_branodex_large_video_ad", 28);
    put(R.layout.listrow_header_panel_ad, "listrow_header_panel_ad", 29);
    put(R.layout.listrow_header_video_ad, "listrow_header_video_ad", 30);
    put(R.layout.listrow_progress, "listrow_progress", 31);
    put(R.layout.listrow_small_notice, "listrow_small_notice", 32);
    put(R.layout.listrow_tabarticle_adg, "listrow_tabarticle_adg", 33);
    put(R.layout.listrow_tabarticle_five_ad, "listrow_tabarticle_five_ad", 34);
    put(R.layout.listrow_tabarticle_five_large_ad, "listrow_tabarticle_five_large_ad", 35);
    put(R.layout.listrow_tabarticle_google_ad, "listrow_tabarticle_google_ad", 36);
    put(R.layout.listrow_tabarticle_branodex_video_ad, "listrow_tabarticle_branodex_video_ad", 38);
    put(R.layout.listrow_tabarticle_large, "listrow_tabarticle_large", 39);
    put(R.layout.listrow_tabarticle_normal, "listrow_tabarticle_normal", 40);
    put(R.layout.listrow_tabarticle_rewritten, "listrow_tabarticle_rewritten", 41);
    put(R.layout.listrow_tabarticle_rewritten_large, "listrow_tabarticle_rewritten_large", 42);
    put(R.layout.listrow_web_view_cell, "listrow_web_view_cell", 43);
    put(R.layout.notification, "notification", 44);
    put(R.layout.notification_expand, "notification_expand", 45);
    put(R.layout.tab_home_content_view, "tab_home_content_view", 46);
    put(R.layout.toolbar_bottom, "toolbar_bottom", 47);
    put(R.layout.view_error, "view_error", 48);
    put(R.layout.view_overlay_banner, "view_overlay_banner", 49);
    put(R.layout.view_overlay_video_banner, "view_overlay_video_banner", 50);
    // Id 51 is the first one that the grouping in getDataBinder sends to bindSecondLayoutGroup:
    // (51 - 1) / 50 = 1.
    put(R.layout.view_year_picker_dialog, "view_year_picker_dialog", 51);
    // card_item is registered last with the highest id, 52, and (52 - 1) / 50 = 1 routes it to
    // bindSecondLayoutGroup as well.
    put(R.layout.card_item, "card_item", 52);
  }

  /**
   * Builds the binding for local ids 1 to 50. Each case compares the view's tag with its layout's
   * single root tag. On a match it returns a new binding of the paired class; otherwise it throws
   * IllegalArgumentException naming the layout and the tag received. The caller has already
   * rejected a null tag, so tag is never null here.
   */
  private final ViewDataBinding bindFirstLayoutGroup(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // An id registered in the static block but given no case here would fall through to return
    // null instead of failing, so a new layout needs both a put and a case.
    switch (localizedLayoutId) {
      case 1: {
        // The literal is the receiver of equals, so a tag that is not a String, such as an
        // Integer, simply compares false and ends in the exception below rather than a
        // ClassCastException.
        if ("layout/ad_feedback_icon_layout_0".equals(tag)) {
          return new FrameLayoutBinding(bindingComponent, view);
        }
        // A view whose root tag belongs to another layout, or carries another suffix such as _1,
        // lands here. The message appends the tag's toString.
        throw new IllegalArgumentException("The tag for ad_feedback_icon_layout is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/area_setting_city_selection_section_row_0".equals(tag)) {
          return new TextRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for area_setting_city_selection_section_row is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/article_search_bar_0".equals(tag)) {
          return new SimpleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for article_search_bar is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/bottom_tab_overlay_ad_0".equals(tag)) {
          return new OverlayAdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_tab_overlay_ad is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/dashboard_gacha_0".equals(tag)) {
          return new TabRowGachaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_gacha is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/dashboard_horoscope_0".equals(tag)) {
          return new TabItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_horoscope is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/dashboard_my_au_0".equals(tag)) {
          return new DescribedTabItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_my_au is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/dashboard_point_0".equals(tag)) {
          return new LoginPointBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_point is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/dashboard_shopping_0".equals(tag)) {
          return new TitleIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_shopping is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/dashboard_smart_pass_0".equals(tag)) {
          return new AdIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_smart_pass is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/dashboard_train_0".equals(tag)) {
          return new TabRowBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_train is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/dashboard_weather_0".equals(tag)) {
          return new TodayWeatherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_weather is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/fragment_branodex_ad_video_full_screen_dialog_0".equals(tag)) {
          return new AdVideoFullScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_branodex_ad_video_full_screen_dialog is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/fragment_plain_web_view_0".equals(tag)) {
          return new PlainWebViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plain_web_view is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/fragment_shopping_0".equals(tag)) {
          return new ShoppingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/fragment_user_guide_web_view_0".equals(tag)) {
          return new UserGuideWebViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_guide_web_view is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/header_video_ad_controller_0".equals(tag)) {
          return new PlayerControlBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_video_ad_controller is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/listrow_adg_large_ad_0".equals(tag)) {
          return new FeedCardWithCtaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_adg_large_ad is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/listrow_banner_notie_0".equals(tag)) {
          return new SingleIconBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_banner_notie is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/listrow_dashboard_one_line_0".equals(tag)) {
          return new DashboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_dashboard_one_line is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/listrow_feature_0".equals(tag)) {
          return new TabIconItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_feature is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/listrow_google_large_ad_0".equals(tag)) {
          return new NativeAdBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_google_large_ad is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/listrow_branodex_carousel_ad_0".equals(tag)) {
          return new TabRecyclerAdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_branodex_carousel_ad is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/listrow_branodex_large_ad_0".equals(tag)) {
          return new TabListRowBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_branodex_large_ad is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/listrow_branodex_large_video_ad_0".equals(tag)) {
          return new TabAdRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_branodex_large_video_ad is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/listrow_header_panel_ad_0".equals(tag)) {
          return new AdFeedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_header_panel_ad is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/listrow_header_video_ad_0".equals(tag)) {
          return new TabListRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_header_video_ad is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/listrow_progress_0".equals(tag)) {
          return new PlaceholderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_progress is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/listrow_small_notice_0".equals(tag)) {
          return new ItemDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_small_notice is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/listrow_tabarticle_adg_0".equals(tag)) {
          return new FeedCardWithTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_tabarticle_adg is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/listrow_tabarticle_five_ad_0".equals(tag)) {
          return new TabListRowBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_tabarticle_five_ad is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/listrow_tabarticle_five_large_ad_0".equals(tag)) {
          return new TabItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_tabarticle_five_large_ad is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/listrow_tabarticle_google_ad_0".equals(tag)) {
          return new NativeAdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_tabarticle_google_ad is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/listrow_tabarticle_branodex_video_ad_0".equals(tag)) {
          return new TabNormalVideoAdBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_tabarticle_branodex_video_ad is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/listrow_tabarticle_large_0".equals(tag)) {
          return new TabListRowVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_tabarticle_large is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/listrow_tabarticle_normal_0".equals(tag)) {
          return new ComposeRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_tabarticle_normal is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/listrow_tabarticle_rewritten_0".equals(tag)) {
          return new TabNewsRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_tabarticle_rewritten is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/listrow_tabarticle_rewritten_large_0".equals(tag)) {
          return new VideoTabRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_tabarticle_rewritten_large is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/listrow_web_view_cell_0".equals(tag)) {
          return new HomeContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_web_view_cell is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/notification_0".equals(tag)) {
          return new NoticeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/notification_expand_0".equals(tag)) {
          return new DetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_expand is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/tab_home_content_view_0".equals(tag)) {
          return new SimpleTextBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tab_home_content_view is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/toolbar_bottom_0".equals(tag)) {
          return new OverlayAdBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_bottom is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/view_error_0".equals(tag)) {
          return new AdOverlayBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/view_overlay_banner_0".equals(tag)) {
          return new OverlayAdContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_overlay_banner is invalid. Received: " + tag);
      }
      // Id 50 is the highest this group handles: (50 - 1) / 50 = 0 still routes here, while 51
      // gives 1.
      case 50: {
        if ("layout/view_overlay_video_banner_0".equals(tag)) {
          return new OverlayAdBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_overlay_video_banner is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50. getDataBinder never passes one here, because it routes by
    // group first.
    return null;
  }

  /**
   * Handles local ids from 51 upward. At present that is 51 and 52.
   */
  private final ViewDataBinding bindSecondLayoutGroup(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // Same pattern as the first group: the tag must equal the layout's root tag exactly, or
    // IllegalArgumentException is thrown.
    switch (localizedLayoutId) {
      case 51: {
        if ("layout/view_year_picker_dialog_0".equals(tag)) {
          return new NumberPickerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_year_picker_dialog is invalid. Received: " + tag);
      }
      // 52 is the highest local id in the static block, so this is the last case across both
      // groups.
      case 52: {
        if ("layout/card_item_0".equals(tag)) {
          return new CardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for card_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id other than 51 and 52. getDataBinder sends only ids 51 to 100 here, so an id from 53 to
    // 100 with no case returns null.
    return null;
  }

  /**
   * Returns a new list with new mapper instances on each call. This class never consults them
   * itself, and layouts that only they register get null from getDataBinder here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base adapters mapper from androidx comes first. The other two share this class's simple
    // name and live in the com.lanretix.pass.compose and com.lanretix.pass.entity packages, which
    // is why all three are fully qualified.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanretix.pass.compose.DataBinderMapperImpl());
    result.add(new com.lanretix.pass.entity.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one inflated view to its binding. An unregistered layoutId returns null, a registered
   * one with no tag throws RuntimeException, and a registered one with a wrong tag throws
   * IllegalArgumentException from the group method. For local id 27, (27 - 1) / 50 = 0 selects
   * bindFirstLayoutGroup, which builds TabListRowBinding5 when the tag is
   * "layout/listrow_branodex_large_ad_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and that 0 is the miss case tested next.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts, so views of layouts this class does not know
      // need no tag to get null back.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local layout ids are dispatched in groups of 50.
      switch ((localizedLayoutId - 1) / 50) {
        // Local ids 1 to 50 give group 0.
        case 0: {
          return bindFirstLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100 give group 1. Since 52 is the highest registered id, no larger group index
        // ever comes up.
        case 1: {
          return bindSecondLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unregistered layoutId, and would also be reached for a group index other than
    // 0 or 1, which ids 1 to 52 never produce.
    return null;
  }

  /**
   * Overload for a layout given as several root views. It returns null on every path, and its only
   * other effect is to throw RuntimeException when the layout is registered here and the first
   * view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns here before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-unknown rule as in getDataBinder. Unknown ids skip the tag check entirely.
    if(layoutIdMap.get(layoutId) > 0) {
      // Only the first view's tag is checked; the tags of the other views are never read.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /** The BR names are all in the app module's mapper, which MergedDataBinderMapper asks first. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Maps a root tag back to its resource id through the table that put fills, so only tags of the
   * exact form "layout/NAME_0" are found. For "layout/card_item_0" it returns R.layout.card_item;
   * for "layout/card_item_1", an unknown name, or null it returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early keeps 0 as the single not-found answer for a null tag as well.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = tagLayoutIds.get(tag);
    // Unboxing happens only after the null check, so an absent key yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }
}
