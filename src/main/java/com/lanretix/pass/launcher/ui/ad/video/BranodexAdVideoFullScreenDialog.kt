/*
 * Shows a Branodex video ad in a full-screen dialog fragment, with a view model holding the
 * session state and logging. Callers build the dialog through the companion factory, which stores
 * the ad and its context values in the arguments bundle; the private getters read them back on
 * each access. The view model session starts from those values before the layout is inflated, the
 * ad loads in onStart and its result sets auto-play, and the view is wired to the view model once
 * it is created. The dialog closes when the view model's close flag turns true or when the back
 * key is pressed, and onDismiss then sends a final log.
 */
package com.lanretix.pass.launcher.ui.ad.video

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branodex.ads.sdk.android.Ad
import app.databinding.AdVideoFullScreenDialogBinding
import com.lanretix.pass.launcher.entity.AdImageSize
import com.lanretix.pass.launcher.entity.ArticleSearchType
import com.lanretix.pass.launcher.entity.FullScreenBranodexVideoAd
import com.lanretix.pass.launcher.util.navigation.Navigator
import com.lanretix.pass.launcher.util.viewBinding
import kotlinx.coroutines.launch
import com.lanretix.pass.launcher.R

class BranodexAdVideoFullScreenDialog :
    HiltVideoAdFragment<BranodexAdVideoFullScreenDialogViewModel, AdVideoFullScreenDialogBinding>() {
    companion object {
        private const val ARG_AD_IMAGE_SIZE = "ad_image_size"
        private const val ARG_SOURCE_LOCATION = "source_location"
        private const val ARG_CURRENT_VIDEO_TIME = "current_video_time"
        private const val ARG_START_TIME = "start_time"
        private const val ARG_PLACEMENT = "placement"
        private const val ARG_SEARCH_TYPE = "search_type"

        /**
         * Optional values are written only when non-null, so the getters below can return null for
         * "not given". The image size is stored as its logName string rather than the enum itself.
         */
        fun create(
            ad: Ad,
            sourceLocation: String,
            currentVideoTime: Long,
            startTime: Long,
            placement: Int?,
            searchType: ArticleSearchType?,
            adImageSize: AdImageSize?,
        ): BranodexAdVideoFullScreenDialog {
            val f = BranodexAdVideoFullScreenDialog()
            val args = Bundle()
            FullScreenBranodexVideoAd.setBundle(args, ad)
            args.putString(ARG_SOURCE_LOCATION, sourceLocation)
            args.putLong(ARG_CURRENT_VIDEO_TIME, currentVideoTime)
            args.putLong(ARG_START_TIME, startTime)
            placement?.let {
                args.putInt(ARG_PLACEMENT, it)
            }
            searchType?.let {
                args.putSerializable(ARG_SEARCH_TYPE, it)
            }
            adImageSize?.let {
                args.putString(ARG_AD_IMAGE_SIZE, it.logName)
            }
            f.arguments = args
            return f
        }
    }

    override val viewModel: BranodexAdVideoFullScreenDialogViewModel by viewModels()

    override lateinit var navigator: Navigator

    val binding by viewBinding(AdVideoFullScreenDialogBinding::bind)

    private var adVideoView: BranodexAdVideoFullScreenView? = null

    private val adData: FullScreenBranodexVideoAd?
        get() = FullScreenBranodexVideoAd.getData(arguments)

    private val sourceLocation: String
        get() = arguments?.getString(ARG_SOURCE_LOCATION) ?: ""

    private val currentVideoTime: Long
        get() = arguments?.getLong(ARG_CURRENT_VIDEO_TIME) ?: 0L

    private val startTime: Long
        get() = arguments?.getLong(ARG_START_TIME) ?: 0L

    /**
     * The containsKey check is needed because getInt returns 0 for a missing key, which would turn
     * "no placement" into placement 0.
     */
    private val placement: Int?
        get() = arguments?.takeIf { it.containsKey(ARG_PLACEMENT) }?.getInt(ARG_PLACEMENT)

    private val searchType: ArticleSearchType?
        get() = arguments?.getSerializable(ARG_SEARCH_TYPE) as? ArticleSearchType

    /**
     * Finds the enum entry whose logName equals the stored string. A missing key or an unmatched
     * name gives null.
     */
    private val adImageSize: AdImageSize?
        get() {
            val value = arguments?.getString(ARG_AD_IMAGE_SIZE) ?: return null
            return AdImageSize.values().find {
                it.logName == value
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_NoActionBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The session must start here, before inflation, so that the view model already holds the
        // ad and context when onViewCreated and onStart use it.
        viewModel.startSession(
            adData = adData,
            sourceLocation = sourceLocation,
            currentTime = currentVideoTime,
            startTime = startTime,
            placement = placement,
            searchType = searchType,
            adImageSize = adImageSize,
        )

        return inflater.inflate(R.layout.fragment_branodex_ad_video_full_screen_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so returning from the background calls loadAd again. Its
        // Boolean result decides whether the video starts playing on its own.
        lifecycleScope.launch {
            binding.videoView.autoPlay = viewModel.loadAd()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(viewModel)
        val videoAdView = binding.videoView
        videoAdView.observeViewModel(viewLifecycleOwner, viewModel)

        // The video is bound only when both the video info and the bid id are present. Otherwise
        // the view keeps only its view model observation.
        adData?.getVideoInfo()?.let { videoInfo ->
            adData?.getBidId()?.let { bidId ->
                videoAdView.bindVideoAd(bidId, videoInfo)
            }
        }
        adVideoView = videoAdView

        binding.progressBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    // Both user drags and programmatic progress changes are forwarded. The
                    // fromUser flag lets the view model tell them apart.
                    viewModel.onSeek(progress, fromUser)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            },
        )

        // Only a true value closes the dialog, so posting false has no effect.
        viewModel.isClose.observe(viewLifecycleOwner) {
            if (it) {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super for each dismissal, whether it comes from the close flag or the back
        // key.
        viewModel.sendFinalLog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Back is consumed by returning true: the view model is told first, then the dialog is
            // dismissed. Any other key returns false and keeps its default handling.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    viewModel.onBackPressed()
                    dismiss()
                    true
                } else {
                    false
                }
            }
        }
    }
}
