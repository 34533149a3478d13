package com.lanretix.pass.feature.screen;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.databinding.f_2;

import resources.LayoutIds;

import app.databinding.AdFeedItemBinding;
import app.databinding.AdIconBinding;
import app.databinding.AdVideoFullScreenBinding;
import databinding.CarouselAdRowBindingImpl;
import app.databinding.ComposeRowBinding;
import app.databinding.CardItemBindingImpl;
import app.databinding.DashboardBinding;
import app.databinding.DescribedTabItemBinding;
import app.databinding.DetailBindingImpl;
import databinding.EndCardBinding;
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
import databinding.TabArticleAdRowBinding;
import app.databinding.TabIconItemBinding;
import app.databinding.TabItemBinding2;
import app.databinding.TabListRowBinding5;
import app.databinding.TabListRowBinding6;
import app.databinding.TabListRowBindingImpl;
import app.databinding.TabListRowVideoBinding;
import app.databinding.TabNewsRowBinding;
import app.databinding.TabNormalVideoAdBinding;
import app.databinding.TabRecyclerAdBinding;
import app.databinding.TabRowGachaBindingImpl;
import app.databinding.TextRowBinding;
import app.databinding.TitleIconBinding;
import app.databinding.TodayWeatherBinding;
import databinding.ToolbarBottomBinding;
import app.databinding.UserGuideWebViewBindingImpl;
import app.databinding.VideoTabRowBinding;
import app.databinding.PlayerControlBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to binding classes, and lists the other mappers to
 * consult for layouts it does not own.
 */
public class DataBinderMapperImpl extends e_2 {

  /**
   * The capacity of 51 equals the number of entries put below, so the static block never makes the
   * array grow.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(51);

  static {
    // Local ids run from 1 to 51 with no gaps. 0 is never used, because SparseIntArray.get returns
    // 0 for a missing key and b() reads 0 as "not a layout of this module".
    layoutIdMap.put(LayoutIds.AD_FEEDBACK_ICON_LAYOUT, 1);
    layoutIdMap.put(LayoutIds.AREA_SETTING_CITY_SELECTION_SECTION_ROW, 2);
    layoutIdMap.put(LayoutIds.ARTICLE_SEARCH_BAR, 3);
    layoutIdMap.put(LayoutIds.BOTTOM_TAB_OVERLAY_AD, 4);
    layoutIdMap.put(LayoutIds.DASHBOARD_GACHA, 5);
    layoutIdMap.put(LayoutIds.DASHBOARD_HOROSCOPE, 6);
    layoutIdMap.put(LayoutIds.DASHBOARD_MY_AU, 7);
    layoutIdMap.put(LayoutIds.DASHBOARD_POINT, 8);
    layoutIdMap.put(LayoutIds.DASHBOARD_SHOPPING, 9);
    layoutIdMap.put(LayoutIds.DASHBOARD_SMART_PASS, 10);
    layoutIdMap.put(LayoutIds.DASHBOARD_TRAIN, 11);
    layoutIdMap.put(LayoutIds.DASHBOARD_WEATHER, 12);
    layoutIdMap.put(LayoutIds.END_CARD, 13);
    layoutIdMap.put(LayoutIds.FRAGMENT_BRANODEX_AD_VIDEO_FULL_SCREEN_DIALOG, 14);
    layoutIdMap.put(LayoutIds.FRAGMENT_HOME, 15);
    layoutIdMap.put(LayoutIds.FRAGMENT_PLAIN_WEB_VIEW, 16);
    layoutIdMap.put(LayoutIds.FRAGMENT_SHOPPING, 17);
    layoutIdMap.put(LayoutIds.FRAGMENT_USER_GUIDE_WEB_VIEW, 18);
    layoutIdMap.put(LayoutIds.BRANODEX_CAROUSEL_AD_ROW, 19);
    layoutIdMap.put(LayoutIds.HEADER_VIDEO_AD_CONTROLLER, 20);
    layoutIdMap.put(LayoutIds.LISTROW_ADG_LARGE_AD, 21);
    layoutIdMap.put(LayoutIds.LISTROW_BANNER_NOTIE, 22);
    layoutIdMap.put(LayoutIds.LISTROW_DASHBOARD_ONE_LINE, 23);
    layoutIdMap.put(LayoutIds.LISTROW_FEATURE, 24);
    layoutIdMap.put(LayoutIds.LISTROW_GOOGLE_LARGE_AD, 25);
    layoutIdMap.put(LayoutIds.LISTROW_BRANODEX_CAROUSEL_AD, 26);
    layoutIdMap.put(LayoutIds.LISTROW_BRANODEX_LARGE_AD, 27);
    layoutIdMap.put(LayoutIds.LISTROW_BRANODEX_LARGE_VIDEO_AD, 28);
    layoutIdMap.put(LayoutIds.LISTROW_HEADER_PANEL_AD, 29);
    layoutIdMap.put(LayoutIds.LISTROW_HEADER_VIDEO_AD, 30);
    layoutIdMap.put(LayoutIds.LISTROW_PROGRESS, 31);
    layoutIdMap.put(LayoutIds.LISTROW_SMALL_NOTICE, 32);
    layoutIdMap.put(LayoutIds.LISTROW_TABARTICLE_ADG, 33);
    layoutIdMap.put(LayoutIds.LISTROW_TABARTICLE_FIVE_AD, 34);
    layoutIdMap.put(LayoutIds.LISTROW_TABARTICLE_FIVE_LARGE_AD, 35);
    layoutIdMap.put(LayoutIds.LISTROW_TABARTICLE_GOOGLE_AD, 36);
    layoutIdMap.put(LayoutIds.LISTROW_TABARTICLE_BRANODEX_AD, 37);
    layoutIdMap.put(LayoutIds.LISTROW_TABARTICLE_BRANODEX_VIDEO_AD, 38);
    layoutIdMap.put(LayoutIds.LISTROW_TABARTICLE_LARGE, 39);
    layoutIdMap.put(LayoutIds.LISTROW_TABARTICLE_NORMAL, 40);
    layoutIdMap.put(LayoutIds.LISTROW_TABARTICLE_REWRITTEN, 41);
    layoutIdMap.put(LayoutIds.LISTROW_TABARTICLE_REWRITTEN_LARGE, 42);
    layoutIdMap.put(LayoutIds.LISTROW_WEB_VIEW_CELL, 43);
    layoutIdMap.put(LayoutIds.NOTIFICATION, 44);
    layoutIdMap.put(LayoutIds.NOTIFICATION_EXPAND, 45);
    layoutIdMap.put(LayoutIds.TAB_HOME_CONTENT_VIEW, 46);
    layoutIdMap.put(LayoutIds.TOOLBAR_BOTTOM, 47);
    layoutIdMap.put(LayoutIds.VIEW_ERROR, 48);
    layoutIdMap.put(LayoutIds.VIEW_OVERLAY_BANNER, 49);
    layoutIdMap.put(LayoutIds.VIEW_OVERLAY_VIDEO_BANNER, 50);
    // A new layout needs an entry here, a case in the matching group method, and a larger capacity
    // above. If the local id is past 50, it goes in the second group.
    layoutIdMap.put(LayoutIds.VIEW_YEAR_PICKER_DIALOG, 51);
  }

  /**
   * Handles local ids 1 to 50. The tag must name the same layout as the case that matched. A view
   * whose tag names a different layout throws instead of getting a binding of the wrong type.
   */
  private final ViewDataBinding bindFirstLayoutGroup(f_2 bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Every case below follows the same rule. An exact string match on the tag builds one
      // binding. Any other non-null tag throws IllegalArgumentException with the tag in the
      // message.
      case 1: {
        if ("layout/ad_feedback_icon_layout_0".equals(tag)) {
          return new FrameLayoutBinding(bindingComponent, view);
        }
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
          return new CardItemBindingImpl(bindingComponent, view);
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
          return new OverlayAdBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_train is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/dashboard_weather_0".equals(tag)) {
          return new TodayWeatherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_weather is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/end_card_0".equals(tag)) {
          return new EndCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for end_card is invalid. Received: " + tag);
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
      case 19: {
        if ("layout/branodex_carousel_ad_row_0".equals(tag)) {
          return new CarouselAdRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for branodex_carousel_ad_row is invalid. Received: " + tag);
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
      case 37: {
        if ("layout/listrow_tabarticle_branodex_ad_0".equals(tag)) {
          return new TabArticleAdRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listrow_tabarticle_branodex_ad is invalid. Received: " + tag);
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
          return new ToolbarBottomBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_bottom is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/view_error_0".equals(tag)) {
          return new PlayerControlBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/view_overlay_banner_0".equals(tag)) {
          return new OverlayAdContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_overlay_banner is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/view_overlay_video_banner_0".equals(tag)) {
          return new OverlayAdBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_overlay_video_banner is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50. b() never passes one here, because it routes by
    // group first.
    return null;
  }

  /**
   * Handles local ids from 51 upward. At present that is only 51.
   */
  private final ViewDataBinding bindSecondLayoutGroup(f_2 bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      case 51: {
        if ("layout/view_year_picker_dialog_0".equals(tag)) {
          return new NumberPickerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_year_picker_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only for an id other than 51. b() sends only ids 51 to 100 here, so an id from 52 to
    // 100 with no case returns null.
    return null;
  }

  /**
   * Returns the mappers to consult after this one. The list is sized for exactly the three entries
   * added.
   */
  @Override
  public List<e_2> a() {
    ArrayList<e_2> result = new ArrayList<e_2>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanretix.pass.compose.DataBinderMapperImpl());
    result.add(new com.lanretix.pass.entity.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not in the map. For a known id, the view must have a non-null
   * tag that names that layout, or this throws.
   */
  @Override
  public ViewDataBinding b(f_2 bindingComponent, View view,
      int layoutId) {
    // An unknown layoutId yields 0, which skips the whole block and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the group method checks the same value that was
      // tested for null.
      final Object tag = view.getTag();
      // A missing tag fails here with RuntimeException, before any layout-specific check. Only a
      // non-null tag that does not match reaches the IllegalArgumentException in the group
      // methods.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local layout ids are dispatched in groups of 50.
      switch ((localizedLayoutId - 1) / 50) {
        // Worked values: local id 1 gives (0) / 50 = 0, and 50 gives 49 / 50 = 0, so both go to
        // the first group. 51 gives 50 / 50 = 1 and goes to the second group.
        case 0: {
          return bindFirstLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 1 covers local ids 51 to 100. An id of 101 or more would match no case and fall
        // through to return null.
        case 1: {
          return bindSecondLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    return null;
  }

  /**
   * The multi-view variant. A null or empty array returns null without looking up the id. For a
   * known id, only the first view's tag is checked. Every path ends in null.
   */
  @Override
  public ViewDataBinding c(f_2 bindingComponent,
      View[] views, int layoutId) {
    // This check must come before views[0] is read, or an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same 0-means-unknown rule as in b(). Unknown ids skip the tag check entirely.
    if(layoutIdMap.get(layoutId) > 0) {
      // Only views[0] is checked. Views at later positions may have no tag without any error here.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
