/*
 * Shows the prefectures of one district, received through the fragment arguments, as a Compose
 * list with a top bar. newInstance stores the district, and the lazy district property reads it
 * back when the view is created. onCreateView logs the screen, hands the district to the view
 * model, and binds the view model's rows, loading and error LiveData to the UI. Row clicks,
 * reloads and the back action go back to the view model. The same error LiveData also drives a
 * toast.
 */
package com.lanretix.pass.launcher.ui.areasetting

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.data.District
import com.lanretix.pass.launcher.extension.showToastResId
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBar
import com.lanretix.pass.launcher.entity.PrefectureSelectionContract
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.lanretix.pass.launcher.R

@AndroidEntryPoint
class PrefectureSelectionFragment :
    Hilt_PrefectureSelectionFragment<PrefectureSelectionViewModel>() {

    @Inject
    override lateinit var navigator: Navigator

    override val viewModel: PrefectureSelectionViewModel by viewModels()

    /**
     * Read once on first access; it is null when there are no arguments or no value under the key.
     */
    private val district: District? by lazy {
        // API 33 and later use the type-checked overload; older releases fall back to the
        // deprecated untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_DISTRICT_KEY, District::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(ARG_DISTRICT_KEY)
        }
    }

    companion object {
        private const val ARG_DISTRICT_KEY = "district"

        /**
         * A null district is still stored under the key, so the screen then gets null and shows an
         * empty title.
         */
        fun newInstance(district: District?) = PrefectureSelectionFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_DISTRICT_KEY, district)
            }
        }
    }

    private fun observeToastEvents() {
        // Tied to viewLifecycleOwner, so LiveData re-delivers a stored true to each new view and
        // the toast shows again.
        viewModel.error.observe(viewLifecycleOwner) { hasError ->
            if (hasError) {
                requireContext().showToastResId(R.string.errorMessage)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.logScreenView()
        // Runs on every view creation, so a recreated view sends the district again.
        viewModel.onDistrictSelected(district)
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold(
                        topBar = {
                            CarrotTopAppBar(title = district?.name ?: "") {
                                viewModel.onReturnClick()
                            }
                        }
                    ) { paddingValues ->
                        PrefectureSelection(
                            rowsLiveData = viewModel.rows,
                            isLoadingLiveData = viewModel.isLoading,
                            isShowErrorLiveData = viewModel.error,
                            onClickRow = { viewModel.onPrefectureSelected(it as PrefectureSelectionContract.PrefectureSelectionRowItem.PrefectureRowItem) },
                            onClickReload = viewModel::reloadPrefectures
                        )
                        Modifier.padding(paddingValues)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here because viewLifecycleOwner only exists once the view is created.
        observeToastEvents()
    }
}
