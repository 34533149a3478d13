/*
 * Builds the dashboard row's view holder and binds one TabListRowItem into the DashboardBase
 * layout. Binding sets the item and its first weather entry on the layout, attaches a click
 * listener to each of the eight tile sub-bindings, and starts loading that weather entry's
 * content. Every tile click writes a DashboardClickData into the shared MutableLiveData passed at
 * creation. That value names the tile's DashBoardType and the bound row position, so whoever
 * observes the LiveData receives all dashboard taps. In staging mode each tile is also labelled
 * with its type's targetName.
 */
package com.lanretix.pass.launcher.ui.tab.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.databinding.DashboardBase
import com.lanretix.pass.launcher.entity.DashBoardType
import com.lanretix.pass.launcher.entity.Dashboard
import com.lanretix.pass.launcher.data.TabListRowItem
import com.lanretix.pass.launcher.extension.isStagingMode
import com.lanretix.pass.launcher.ui.BaseBindingViewHolder

object DashboardViewHolderFactory {
    /**
     * The binding is inflated with attachToParent false, so parent only supplies context and
     * layout parameters and the view is not added to it here.
     */
    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickDashBoardEvent: MutableLiveData<DashboardClickData>,
    ): BaseBindingViewHolder {
        val context = parent.context
        return DashboardViewHolder(
            clickDashBoardEvent = clickDashBoardEvent,
            context = context,
            binding = DashboardBase.inflate(inflater, parent, false),
        )
    }

    /**
     * Called on every bind, so each tile's listener is replaced and reports the position from the
     * latest bind; e.g. a row bound at position 3 posts position 3 until it is bound again.
     */
    private fun setClickListeners(
        binding: DashboardBase,
        position: Int,
        clickDashBoardEvent: MutableLiveData<DashboardClickData>,
    ) = with(binding) {
        weatherBinding.root.setOnClickListener { onWeatherClick(clickDashBoardEvent, position, it) }
        trainBinding.root.setOnClickListener { onTrainClick(clickDashBoardEvent, position, it) }
        horoscopeBinding.root.setOnClickListener { onHoroscopeClick(clickDashBoardEvent, position, it) }
        gachaBinding.root.setOnClickListener { onGachaClick(clickDashBoardEvent, position, it) }
        shoppingBinding.root.setOnClickListener { onShoppingClick(clickDashBoardEvent, position, it) }
        smartPassBinding.root.setOnClickListener { onSmartPassClick(clickDashBoardEvent, position, it) }
        myAuBinding.root.setOnClickListener { onMyAuClick(clickDashBoardEvent, position, it) }
        pointBinding.root.setOnClickListener { onPointClick(clickDashBoardEvent, position, it) }
    }

    /**
     * Each handler below differs only in the DashBoardType it posts. Assigning value must happen
     * on the main thread, which holds here because click callbacks run there.
     */
    private fun onWeatherClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.Weather, position = position)
        clickDashBoardEvent.value = dashboardClickData
    }

    private fun onTrainClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.Train, position = position)
        clickDashBoardEvent.value = dashboardClickData
    }

    private fun onHoroscopeClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.Horoscope, position = position)
        clickDashBoardEvent.value = dashboardClickData
    }

    private fun onGachaClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.Gacha, position = position)
        clickDashBoardEvent.value = dashboardClickData
    }

    private fun onShoppingClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.Shopping, position = position)
        clickDashBoardEvent.value = dashboardClickData
    }

    private fun onSmartPassClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.SmartPass, position = position)
        clickDashBoardEvent.value = dashboardClickData
    }

    private fun onMyAuClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.MyAu, position = position)
        clickDashBoardEvent.value = dashboardClickData
    }

    private fun onPointClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.Point, position = position)
        clickDashBoardEvent.value = dashboardClickData
    }

    /**
     * Each tile's layout exposes a different variable for the label, so the name goes into a
     * content description, text, title or description depending on the tile.
     */
    private fun applyTargetNames(binding: DashboardBase) = with(binding) {
        weatherBinding.container.contentDescription = DashBoardType.Weather.targetName
        trainBinding.setText(DashBoardType.Train.targetName)
        horoscopeBinding.setContentDescription(DashBoardType.Horoscope.targetName)
        gachaBinding.setTitle(DashBoardType.Gacha.targetName)
        shoppingBinding.setText(DashBoardType.Shopping.targetName)
        smartPassBinding.setText(DashBoardType.SmartPass.targetName)
        myAuBinding.setContentDescription(DashBoardType.MyAu.targetName)
        pointBinding.setDescription(DashBoardType.Point.targetName)
    }

    /**
     * Does nothing when the dashboard is null, has no weather list, or the list is empty;
     * otherwise only the first weather entry loads.
     */
    private fun loadFirstWeatherContent(dashboard: Dashboard?, context: Context) {
        dashboard?.weather?.firstOrNull()?.loadContent(context)
    }

    class DashboardViewHolder(
        private val clickDashBoardEvent: MutableLiveData<DashboardClickData>,
        private val context: Context,
        binding: DashboardBase,
    ) : BaseBindingViewHolder(binding) {
        /**
         * Casting throws when binding is not a DashboardBase or item is null or not a
         * TabListRowItem.
         */
        override fun bind(binding: ViewDataBinding, item: Any?, position: Int) {
            bindTabRow(binding as DashboardBase, item as TabListRowItem, position)
        }

        /**
         * setWeatherNews and loadFirstWeatherContent both read the first entry of
         * item.dashboard?.weather, so the entry shown is the one whose content gets loaded.
         */
        fun bindTabRow(binding: DashboardBase, item: TabListRowItem, position: Int) = with(binding) {
            setItem(item)
            setWeatherNews(item.dashboard?.weather?.firstOrNull())
            setClickListeners(binding, position, clickDashBoardEvent)
            loadFirstWeatherContent(item.dashboard, context)
            // The staging check runs on each bind, so labels are applied only while staging mode
            // is on.
            if (isStagingMode) {
                applyTargetNames(binding)
            }
        }
    }
}
