/*
 * Shows a debug menu as a Compose list fed by the view model's row LiveData, and sends row taps
 * and switch toggles back to that view model. The view model asks for dialogs through event
 * LiveData: a confirm alert, a single-choice list or a text input. The fragment observes these and
 * builds an AlertDialog for each, and each OK button returns the user's answer to the view model.
 * After a choice or an edit is confirmed, the fragment also asks the view model to refresh the
 * rows so the list shows the new value.
 */
package com.lanretix.pass.launcher.ui.debug

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lanretix.pass.launcher.LaunchContract
import com.lanretix.pass.launcher.entity.DebugContract.DebugMenuRow.SettingRow.RowType
import com.lanretix.pass.launcher.ui.composable.CarrotTheme
import com.lanretix.pass.launcher.ui.composable.CarrotTopAppBarWithoutArrow
import com.lanretix.pass.launcher.util.navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.lanretix.pass.launcher.R

/**
 * デバッグ画面。
 *
 * - Compose UI の構築（ComposeView + DebugMenuList）
 * - LiveData の購読開始
 * - ViewModel から通知された状態に基づいてアラートダイアログを表示
 */
@AndroidEntryPoint
class DebugFragment : DebugHiltFragment<DebugViewModel>() {

    @Inject
    override lateinit var navigator: Navigator

    /**
     * viewModels() scopes the view model to this fragment, so it keeps its state across view
     * re-creation.
     */
    override val viewModel: DebugViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation so the rows are current before DebugMenuList starts
        // observing debugMenuRows.
        viewModel.reloadMenuRows()
        return ComposeView(requireContext()).apply {
            setContent {
                CarrotTheme {
                    Scaffold(topBar = { CarrotTopAppBarWithoutArrow(R.string.title) }) { paddings ->
                        DebugMenuList(
                            rowsLiveData = viewModel.debugMenuRows,
                            onClickMenuRow = viewModel::onRowClicked,
                            onCheckedChangeSwitchRow = viewModel::onSwitchChecked,
                        )
                        // The resulting modifier is not applied to the list
                        Modifier.padding(paddings)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not duplicated when it is created again.
        observeViewModel()
    }

    /**
     * ViewModel の状態通知を受け、アラートダイアログを表示する。
     */
    private fun observeViewModel() {
        // The pair carries the title and the row type; the message is null, so only the title is
        // shown.
        viewModel.showAlertDialog.observe(viewLifecycleOwner) { event ->
            showAlertDialog(
                title = event.first,
                message = null,
                type = event.second,
            )
        }

        viewModel.showSingleSelectionDialog.observe(viewLifecycleOwner) { event ->
            showChoiceDialog(
                menuItems = event.first,
                initialSelectedIndex = event.second,
                rowType = event.third,
            )
        }

        viewModel.showEditDialog.observe(viewLifecycleOwner) { event ->
            showTextInputDialog(
                type = event.component1(),
                initialValue = event.component2(),
            )
        }

        // Only a true value acts; null and false are ignored, and if the activity does not
        // implement LaunchContract the as? cast gives null and nothing is shown.
        viewModel.clearLOLaLoginCache.observe(viewLifecycleOwner) { reinstall ->
            if (reinstall == true) {
                (activity as? LaunchContract)?.showForceUpdate()
            }
        }

        // A null or empty message is skipped, so clearing the value does not open a blank dialog.
        viewModel.articleHistoryConfirmDialogMessage.observe(viewLifecycleOwner) { message ->
            if (message.isNullOrEmpty()) {
                return@observe
            }
            showAlertDialog(
                title = "記事閲覧履歴の追加",
                message = message,
                type = RowType.ArticleHistory,
            )
        }
    }

    private fun showAlertDialog(
        title: String,
        message: String?,
        type: RowType,
    ) {
        AlertDialog.Builder(requireContext(), R.style.alert)
            .apply {
                setTitle(title)
                setMessage(message)
                // OK returns the row type to the view model; Cancel only closes the dialog.
                setPositiveButton("OK") { _, _ -> viewModel.onSettingAction(type) }
                setNegativeButton("Cancel", null)
                show()
            }
    }

    private fun showChoiceDialog(
        menuItems: Array<String>,
        initialSelectedIndex: Int,
        rowType: RowType,
    ) {
        // Both listeners share this variable, so pressing OK without tapping an item confirms the
        // initial index; if that index is -1, no item is checked and the guard below ignores OK.
        var selectedIndex = initialSelectedIndex
        AlertDialog.Builder(requireContext(), R.style.alert)
            .apply {
                setTitle("いずれか1つを選択")
                setSingleChoiceItems(menuItems, initialSelectedIndex) { _, which -> selectedIndex = which }
                setPositiveButton("OK") { _, _ ->
                    if (selectedIndex >= 0) {
                        viewModel.onSingleSelectionConfirmed(selectedIndex, rowType)
                        // Refresh follows the confirm so the list reflects the value that was just
                        // saved.
                        viewModel.refreshMenuRows()
                    }
                }
                setNegativeButton("Cancel", null)
                show()
            }
    }

    private fun showTextInputDialog(
        type: DebugViewModel.EditDialogType,
        initialValue: String?,
    ) {
        val textInputField =  EditText(requireContext()).apply {
            // The two date types keep the default keyboard and an empty hint; every other type
            // switches to numeric input here, inside the when, and shows a hint.
            hint = when (type) {
                DebugViewModel.EditDialogType.ActivateDate,
                DebugViewModel.EditDialogType.TokenExpireDate,
                    -> ""
                else -> {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    "好きな値をどうぞ"
                }
            }
            // Only the date types are prefilled with initialValue; the other types start blank.
            setText(
                when (type) {
                    DebugViewModel.EditDialogType.ActivateDate,
                    DebugViewModel.EditDialogType.TokenExpireDate,
                        -> initialValue
                    else -> ""
                },
            )
        }

        AlertDialog.Builder(requireContext(), R.style.alert)
            .apply {
                setTitle(type.displayName)
                setView(textInputField)
                setPositiveButton("OK") { _, _ ->
                    val editText = textInputField.text.toString()
                    viewModel.onEditValueConfirmed(editText, type)
                    viewModel.refreshMenuRows()
                }
                setNegativeButton("Cancel", null)
                show()
            }
    }

    companion object {
        fun create() = DebugFragment()
    }
}
