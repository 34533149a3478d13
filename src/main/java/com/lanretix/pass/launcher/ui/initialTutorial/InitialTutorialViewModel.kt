package com.lanretix.pass.launcher.ui.initialTutorial

import android.os.Build
import com.lanretix.pass.launcher.ui.BaseViewModel
import com.lanretix.pass.launcher.usecase.UserGenderUseCase
import com.lanretix.pass.launcher.util.navigation.NavigationAction

/**
 * 初回チュートリアル（Welcome / ランキング / キャンペーン / クーポン / プッシュ通知許可）の
 * 共通ViewModel基底クラス。
 *
 * 各チュートリアル用ViewModelがこのクラスを継承する。
 *
 * @param useCase ユーザーの性別情報取得用のユースケース
 */
abstract class InitialTutorialViewModel(
    private val useCase: UserGenderUseCase
) : BaseViewModel() {
    override fun loadData() {
    }


    /**
     * ViewPager に表示するページ数。
     *
     * Android 13（API 33）以上では4ページ、Android 12 以下では3ページとなる。
     */
    val pageCount: Int by lazy {
        // Evaluated once, on first access. TIRAMISU is API 33, so devices at that level or higher
        // get one extra page, four instead of three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) 4 else 3
    }

    /**
     * チュートリアル完了を報告する。
     */
    suspend fun markTutorialCompleted() {
        // 性別情報を取得する
        this.useCase.loadGender()
    }

    /**
     * 初回チュートリアルで選択された画面に基づいて、表示すべきページインデックスを取得する
     *
     * @param targetScreen 選択された画面のNavigationAction
     * @return 対応するページインデックス（0: ウェルカム, 1: ランキング, 2: キャンペーン, 3: クーポン）
     */
    fun getPageIndexForScreen(targetScreen: NavigationAction): Int {
        // 選択された画面に応じたインデックスを返す
        return when (targetScreen) {
            is NavigationAction.Ranking -> 1
            is NavigationAction.Campaign -> 2
            is NavigationAction.Coupon -> 3
            // それ以外は先頭ページ
            else -> 0
        }
    }
}
