/*
 * Gathers, in one abstract type with no body, the injector, component and entry-point interfaces
 * of the screens under the ui package, together with Hilt's FragmentComponent. It also adds
 * DefaultViewModelFactories.FragmentEntryPoint, the fragment-side counterpart of the activity
 * factory LauncherActivityBaseCompat uses. The class is abstract and declares no methods, so every
 * abstract method from these interfaces is left for a concrete subclass to implement. An object of
 * such a subclass can then be cast to any interface listed here.
 */
package com.lanretix.pass.launcher;

import com.lanretix.pass.launcher.ui.ad.video.VideoAdInjector;
import com.lanretix.pass.launcher.ui.appThemeSetting.AppThemeSettingInjector;
import com.lanretix.pass.launcher.ui.areasetting.CitySelectionInjector;
import com.lanretix.pass.launcher.ui.areasetting.DistrictSelectionInjector;
import com.lanretix.pass.launcher.ui.areasetting.PrefectureSelectionInjector;
import com.lanretix.pass.launcher.ui.articleDetail.ArticleDetailInjector;
import com.lanretix.pass.launcher.ui.articleHistory.ArticleHistoryFragmentInjector;
import com.lanretix.pass.launcher.ui.articleSearch.ArticleSearchFragmentInjector;
import com.lanretix.pass.launcher.ui.debug.DebugEntryPoint;
import com.lanretix.pass.launcher.ui.debug.clientLog.ClientLogEntryPoint;
import com.lanretix.pass.launcher.ui.debug.jwt.DebugJwtComponent;
import com.lanretix.pass.launcher.ui.error.MaintenanceComponent;
import com.lanretix.pass.launcher.ui.error.systemWebView.SystemWebViewErrorDialogComponent;
import com.lanretix.pass.launcher.ui.fontSize.FontSizeSettingComponent;
import com.lanretix.pass.launcher.ui.forceupdate.ForceUpdateFragmentInjector;
import com.lanretix.pass.launcher.ui.home.HomeFragmentInjector;
import com.lanretix.pass.launcher.ui.initialTutorial.login.InitialTutorialLoginFragmentInjector;
import com.lanretix.pass.launcher.ui.initialTutorial.pushPermission.InitialTutorialPushPermissionFragmentInjector;
import com.lanretix.pass.launcher.ui.initialTutorial.userDemographics.UserDemographicsInjector;
import com.lanretix.pass.launcher.ui.initialTutorial.welcome.WelcomeInjector;
import com.lanretix.pass.launcher.ui.loginDialog.LoginDialogInjector;
import com.lanretix.pass.launcher.ui.menu.MenuInjector;
import com.lanretix.pass.launcher.ui.menu.au.notice.AuNoticeInjector;
import com.lanretix.pass.launcher.ui.menu.au.serviceList.AuServiceListInjector;
import com.lanretix.pass.launcher.ui.menu.au.userInformation.AuUserInformationInjector;
import com.lanretix.pass.launcher.ui.mission.ponkatsu.dialog.PonkatsuMissionDialogInjector;
import com.lanretix.pass.launcher.ui.mission.ponkatsu.list.PonkatsuMissionListFragmentComponent;
import com.lanretix.pass.launcher.ui.noticelist.NoticeListFragmentComponent;
import com.lanretix.pass.launcher.ui.optOutSetting.AdTargetingSettingFragmentComponent;
import com.lanretix.pass.launcher.ui.pushRequestDialog.PushRequestDialogComponent;
import com.lanretix.pass.launcher.ui.pushlp.PushLpComponent;
import com.lanretix.pass.launcher.ui.pushsetting.PushSettingComponent;
import com.lanretix.pass.launcher.ui.recommendation.RecommendationComponent;
import com.lanretix.pass.launcher.ui.shopping.ShoppingComponent;
import com.lanretix.pass.launcher.ui.tab.TabFragmentInjector;
import com.lanretix.pass.launcher.ui.tab.viewholder.adFeedback.AdFeedbackBottomSheetDialogInjector;
import com.lanretix.pass.launcher.ui.tabTutorialDialog.TabTutorialDialogInjector;
import com.lanretix.pass.launcher.ui.train.TrainRouteRegisterDialogInjector;
import com.lanretix.pass.launcher.ui.userGuide.UserGuideInjector;
import com.lanretix.pass.launcher.ui.videoAutoPlaySetting.VideoAutoPlaySettingInjector;
import com.lanretix.pass.launcher.ui.webview.WebViewInjector;

/**
 * The two UserDemographicsInjector types come from different packages,
 * ui.initialTutorial.userDemographics and ui.userDemographics. Only one can be imported by its
 * simple name, so the second is written fully qualified. If both declare a method with the same
 * signature and a compatible return type, one implementation in a subclass satisfies both. Adding
 * an interface here also needs its import or full name; removing one makes a cast of a subclass
 * object to it fail with ClassCastException.
 */
public abstract class LauncherEntryPoint implements VideoAdInjector, AppThemeSettingInjector, CitySelectionInjector, DistrictSelectionInjector, PrefectureSelectionInjector, ArticleDetailInjector, ArticleHistoryFragmentInjector, ArticleSearchFragmentInjector, DebugEntryPoint, ClientLogEntryPoint, DebugJwtComponent, MaintenanceComponent, SystemWebViewErrorDialogComponent, FontSizeSettingComponent, ForceUpdateFragmentInjector, HomeFragmentInjector, InitialTutorialLoginFragmentInjector, InitialTutorialPushPermissionFragmentInjector, UserDemographicsInjector, WelcomeInjector, LoginDialogInjector, MenuInjector, AuNoticeInjector, AuServiceListInjector, AuUserInformationInjector, PonkatsuMissionDialogInjector, PonkatsuMissionListFragmentComponent, NoticeListFragmentComponent, AdTargetingSettingFragmentComponent, PushRequestDialogComponent, PushLpComponent, PushSettingComponent, RecommendationComponent, ShoppingComponent, TabFragmentInjector, AdFeedbackBottomSheetDialogInjector, TabTutorialDialogInjector, TrainRouteRegisterDialogInjector, com.lanretix.pass.launcher.ui.userDemographics.UserDemographicsInjector, UserGuideInjector, VideoAutoPlaySettingInjector, WebViewInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
