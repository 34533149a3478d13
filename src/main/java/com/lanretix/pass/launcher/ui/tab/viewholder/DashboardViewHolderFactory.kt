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

/**
 * Builds dashboard rows. Every click is reported through the one MutableLiveData passed in at
 * creation.
 */
object DashboardViewHolderFactory {
    fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickDashBoardEvent: MutableLiveData<DashboardClickData>,
    ): BaseBindingViewHolder {
        // The parent's context is kept by the holder for loading weather content on each bind.
        val context = parent.context
        return DashboardViewHolder(
            clickDashBoardEvent = clickDashBoardEvent,
            context = context,
            binding = DashboardBase.inflate(inflater, parent, false),
        )
    }

    /**
     * The listeners capture the position given at bind time. A rebind replaces them, so a click
     * always reports the latest bound position.
     */
    private fun setClickListeners(
        binding: DashboardBase,
        position: Int,
        clickDashBoardEvent: MutableLiveData<DashboardClickData>,
    ) = with(binding) {
        weather.root.setOnClickListener { onWeatherClick(clickDashBoardEvent, position, it) }
        train.root.setOnClickListener { onTrainClick(clickDashBoardEvent, position, it) }
        horoscope.root.setOnClickListener { onHoroscopeClick(clickDashBoardEvent, position, it) }
        gacha.root.setOnClickListener { onGachaClick(clickDashBoardEvent, position, it) }
        shopping.root.setOnClickListener { onShoppingClick(clickDashBoardEvent, position, it) }
        smartPass.root.setOnClickListener { onSmartPassClick(clickDashBoardEvent, position, it) }
        myAu.root.setOnClickListener { onMyAuClick(clickDashBoardEvent, position, it) }
        point.root.setOnClickListener { onPointClick(clickDashBoardEvent, position, it) }
    }

    private fun onWeatherClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        // The `it` view is not used. Only the type and position reach the click data.
        val dashboardClickData = DashboardClickData(type = DashBoardType.Weather, position = position)
        clickDashBoardEvent.n(dashboardClickData)
    }

    private fun onTrainClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.Train, position = position)
        clickDashBoardEvent.n(dashboardClickData)
    }

    private fun onHoroscopeClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.Horoscope, position = position)
        clickDashBoardEvent.n(dashboardClickData)
    }

    private fun onGachaClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.Gacha, position = position)
        clickDashBoardEvent.n(dashboardClickData)
    }

    private fun onShoppingClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.Shopping, position = position)
        clickDashBoardEvent.n(dashboardClickData)
    }

    private fun onSmartPassClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.SmartPass, position = position)
        clickDashBoardEvent.n(dashboardClickData)
    }

    private fun onMyAuClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.MyAu, position = position)
        clickDashBoardEvent.n(dashboardClickData)
    }

    private fun onPointClick(clickDashBoardEvent: MutableLiveData<DashboardClickData>, position: Int, it: View) {
        val dashboardClickData = DashboardClickData(type = DashBoardType.Point, position = position)
        clickDashBoardEvent.n(dashboardClickData)
    }

    /**
     * For Weather, the name goes on weatherContent's contentDescription rather than through
     * setTargetName like the other tiles.
     */
    private fun applyTargetNames(binding: DashboardBase) = with(binding) {
        weatherContent.contentDescription = DashBoardType.Weather.targetName
        train.setTargetName(DashBoardType.Train.targetName)
        horoscope.setTargetName(DashBoardType.Horoscope.targetName)
        gacha.setTargetName(DashBoardType.Gacha.targetName)
        shopping.setTargetName(DashBoardType.Shopping.targetName)
        smartPass.setTargetName(DashBoardType.SmartPass.targetName)
        myAu.setTargetName(DashBoardType.MyAu.targetName)
        point.setTargetName(DashBoardType.Point.targetName)
    }

    /**
     * Only the first weather entry is loaded. A null dashboard, null weather or empty list does
     * nothing.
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
         * Throws ClassCastException if the adapter pairs this holder with another binding or an
         * item that is not a TabListRowItem.
         */
        override fun bind(binding: ViewDataBinding, item: Any?, position: Int) {
            bindTabRow(binding as DashboardBase, item as TabListRowItem, position)
        }

        fun bindTabRow(binding: DashboardBase, item: TabListRowItem, position: Int) = with(binding) {
            setViewModel(item)
            // Null when the dashboard or its weather list is missing or empty.
            setWeather(item.dashboard?.weather?.firstOrNull())
            setClickListeners(binding, position, clickDashBoardEvent)
            loadFirstWeatherContent(item.dashboard, context)
            // Target names are applied only in staging mode. Nothing here clears them in other
            // modes.
            if (isStagingMode) {
                applyTargetNames(binding)
            }
        }
    }
}
