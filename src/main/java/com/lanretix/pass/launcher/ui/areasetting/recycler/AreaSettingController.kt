/*
 * Turns the stored rows into one model each; setRowItems replaces the list and requests a rebuild,
 * which reruns buildModels.
 */
package com.lanretix.pass.launcher.ui.areasetting.recycler

import android.view.View
import com.airbnb.epoxy.o
import com.lanretix.pass.launcher.e1.i.b
import com.lanretix.pass.launcher.e1.i.g_2
import com.lanretix.pass.launcher.q
import com.lanretix.pass.launcher.s

class AreaSettingController(val viewModel: g_2) : o() {

	private var rows = listOf<b>()

	override fun buildModels() {
		rows.forEachIndexed { index, areaSettingRowItem ->
			when (areaSettingRowItem) {
				is b.b_2 -> {
					val model = s()
					model.a(index.toLong())
					model.x(areaSettingRowItem)
					add(model)
				}

				is b.a -> {
					val model = q()
					// Passes a hash of the row's name rather than its index, unlike the branch
					// above, so the value stays the same when rows reorder.
					model.a(areaSettingRowItem.a().name.hashCode())
					model.l(areaSettingRowItem)

					model.b(View.OnClickListener {
						viewModel.q(areaSettingRowItem)
					})
					add(model)
				}
			}
		}
	}

	fun setRowItems(areaSettingRowItems: List<b>) {
		rows = areaSettingRowItems
		requestModelBuild()
	}

}
