/*
 * A tab label view whose binding is inflated lazily on first use and whose label restyles with
 * selection: bold with wider letter spacing when selected, regular with the inflated spacing
 * otherwise, with margins changing to match. setup must run first to set the text, add the
 * inflated root to this FrameLayout and give it a changing-type transition so later margin updates
 * animate. setSelected and setContentMargins both rebuild the root layout's margins from this
 * view's own layout params, using 0 when those are not margin params.
 */
package com.lanretix.pass.launcher.view

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.lanretix.pass.launcher.util.DpConverter
import com.lanretix.pass.launcher.R
import app.databinding.TextOnlyBinding

class TabHomeContentView : FrameLayout {

    /**
     * Inflated with attachToRoot false, so it is only attached by setup's addView; first access
     * also captures the label's inflated letter spacing so the unselected state can restore it.
     */
    private val binding: TextOnlyBinding by lazy {
        DataBindingUtil.inflate<TextOnlyBinding>(
            LayoutInflater.from(context),
            R.layout.tab_home_content_view,
            this,
            false
        ).also { normalLetterSpacing = it.label.letterSpacing }
    }

    /**
     * Letter spacing of the label as inflated, used when the tab is not selected.
     */
    private var normalLetterSpacing = 0f

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        if (selected) {
            (binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Selected state drops the top margin to 0 while unselected uses 5dp, so the
                // selected label sits higher; the bottom margin is copied from this view's own
                // params.
                setMargins(
                    marginStart,
                    0,
                    marginEnd,
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                )
            }.also {
                binding.rootLayout.layoutParams = it
            }

            // The typeface is loaded from assets again on every selection change, bold here and
            // regular in the other branch.
            with(
                Typeface.createFromAsset(
                    context.assets,
                    "fonts/NotoSansCJKjp-Bold.ttf"
                ) // Use NotoSansCJKjp-Bold font
            ) {
                binding.label.setTypeface(this, Typeface.BOLD)
                binding.label.letterSpacing =
                    TITLE_SELECTED_LETTER_SPACING // Selected title letter spacing
            }
        } else {
            (binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // dpToPx is truncated by toInt; for example, at density 2.5, 5dp gives 12.5 px,
                // which becomes 12.
                setMargins(
                    marginStart,
                    DpConverter.dpToPx(context, 5f).toInt(), // Set normal title margin top 5dp
                    marginEnd,
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                )
            }.also {
                binding.rootLayout.layoutParams = it
            }

            with(
                Typeface.createFromAsset(
                    context.assets,
                    "fonts/NotoSansCJKjp-Regular.ttf"
                ) // Use NotoSansCJKjp-Regular font
            ) {
                binding.label.setTypeface(this, Typeface.NORMAL)
                binding.label.letterSpacing = normalLetterSpacing
                // Only the unselected path sets the label's own 12.8dp top and 11.2dp bottom
                // margins; the selected path leaves whatever label margins were last set.
                binding.label.layoutParams.let {
                    (binding.label.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        setMargins(
                            marginStart,
                            DpConverter.dpToPx(context, 12.8f).toInt(), // Set title margin top 12.8dp
                            marginEnd,
                            DpConverter.dpToPx(context, 11.2f).toInt() // Set title margin bottom 11.2dp
                        )
                    }.also {
                        binding.label.layoutParams = it
                    }
                }
            }
        }
    }

    /**
     * Adds the binding root as a child; the CHANGING transition animates size and position changes
     * caused by later margin updates over ANIMATION_DURATION milliseconds.
     */
    fun setup(title: String) {
        binding.setText(title)

        LayoutTransition().apply {
            setDuration(ANIMATION_DURATION)
            enableTransitionType(LayoutTransition.CHANGING)
        }.also {
            binding.rootLayout.layoutTransition = it
        }
        addView(binding.root)
    }

    /**
     * The end margin is 0 when selected and the CONTENT_MARGIN dimension otherwise; top and bottom
     * come from this view's own margin params, or 0 if it has none.
     */
    fun setContentMargins(isSelected: Boolean) {
        (binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).also { params ->
            if (isSelected) {
                params.setMargins(
                    params.marginStart,
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                    0,
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                )
            } else {
                params.setMargins(
                    params.marginStart,
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                    context.resources.getDimensionPixelSize(R.dimen.CONTENT_MARGIN),
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                )
            }
        }.also {
            binding.rootLayout.layoutParams = it
        }
    }

    companion object {

        /**
         * Animation will occur quickly in a short period of time
         */
        private const val ANIMATION_DURATION = 200L

        /**
         * The selected letter spacing value
         */
        private const val TITLE_SELECTED_LETTER_SPACING = 0.07f
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )
}
