/*
 * Binds a full-screen video ad layout to a view model. Five observables on the view model drive
 * the title text, the visibility flags of four images and buttons, and the seek bar's max and
 * progress. Six clickable views forward taps to view-model actions. Each change sets a bit in
 * dirtyFlags: 0x1 to 0x10 for the observables, 0x20 for a new view model and 0x40 for a full
 * invalidation. executeBindings later takes and clears those bits, then recomputes and writes only
 * the views whose masks match. Taps arrive through OnClickListener instances tagged with an id and
 * are routed in _internalCallbackOnClick.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel;
import com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenView;

import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.generated.callback.OnClickListener;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class AdVideoFullScreenBinding extends AdVideoFullScreenDialogBinding implements OnClickListener.Listener {
  /**
   * The layout has no included sub-layouts, so mapBindings receives null for includes.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps the three views that carry no binding tag to slots 11 to 13 of the array that mapBindings
   * fills; slots 0 to 10 are the tagged views cleared in the constructor.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.subtitle_text, 11);
    viewsWithIds.put(R.id.root_view, 12);
    viewsWithIds.put(R.id.overlay_container, 13);
  }

  /**
   * Starts as all ones, but the constructor's call to invalidateAll replaces it with 0x40 before
   * any binding runs.
   */
  private long dirtyFlags = -1;

  /**
   * Slot 3 of the bindings array; it receives skipClickListener, whose taps call openClickUrl.
   */
  private final LinearLayout controls;

  /**
   * Id 1: set on logoImage and calls onCloseClicked.
   */
  private final View.OnClickListener backClickListener;

  /**
   * Id 6: set on pauseImage and calls togglePlayPause.
   */
  private final View.OnClickListener showClickListener;

  /**
   * Id 4: set on progressContainer and calls restartOrResume.
   */
  private final View.OnClickListener retryClickListener;

  /**
   * Id 3: set on controls and calls openClickUrl.
   */
  private final View.OnClickListener skipClickListener;

  /**
   * Id 5: set on playImage and also calls togglePlayPause.
   */
  private final View.OnClickListener dialogClickListener;

  /**
   * Id 2: set on videoView and calls toggleVolume.
   */
  private final View.OnClickListener dismissClickListener;

  public AdVideoFullScreenBinding(DataBindingComponent bindingComponent, View root) {
    // 14 is the slot count: tagged views 0 to 10 plus the three id-mapped views 11 to 13.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
  }

  private AdVideoFullScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of observable local fields, matching cases 0 to 4 in onFieldChange.
    super(bindingComponent, root, 5
        , (View) bindings[12], (ConstraintLayout) bindings[0], (TextView) bindings[7]
        , (ImageView) bindings[1], (TextView) bindings[11], (ImageButton) bindings[6]
        , (ImageButton) bindings[5], (ImageView) bindings[9], (ImageView) bindings[10]
        , (FrameLayout) bindings[4], (SeekBar) bindings[8], (FrameLayout) bindings[13]
        , (BranodexAdVideoFullScreenView) bindings[2]
        );
    // Removes the layout-time tags that mapBindings used to find these views, now that each view
    // is held in a field.
    this.container.setTag(null);
    this.titleText.setTag(null);
    this.logoImage.setTag(null);
    this.closeButton.setTag(null);
    this.muteButton.setTag(null);
    this.playImage.setTag(null);
    this.pauseImage.setTag(null);
    this.controls = (LinearLayout) bindings[3];
    this.controls.setTag(null);
    this.progressContainer.setTag(null);
    this.progressBar.setTag(null);
    this.videoView.setTag(null);
    // Stores this binding on the root view so that the binding can later be looked up from that
    // view.
    setRootTag(root);
    // listeners
    this.backClickListener = new OnClickListener(this, 1);
    this.showClickListener = new OnClickListener(this, 6);
    this.retryClickListener = new OnClickListener(this, 4);
    this.skipClickListener = new OnClickListener(this, 3);
    this.dialogClickListener = new OnClickListener(this, 5);
    this.dismissClickListener = new OnClickListener(this, 2);
    // Forces a first full pass: bit 0x40 makes executeBindings attach every listener, and because
    // every mask includes it, every observable is read.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, because 0x40 alone already appears in every mask that
        // executeBindings tests.
        dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, so this holds from construction until the first
      // executeBindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only a whole-object change (BR._all) marks the field dirty. Any other field id returns
   * false.
   */
  private boolean onChangeVisibilityFlag(ObservableBoolean visibilityFlag, int fieldId) {
    // Reached through local field 0, which executeBindings registers to viewModel.getHasVolume();
    // bit 0x1 recomputes the playImage and pauseImage flags.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Local field 1, registered to viewModel.getPositionText(); bit 0x2 refreshes titleText.
   */
  private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Local field 2, registered to seekbarProgress; bit 0x4 re-applies the seek bar progress.
   */
  private boolean onChangeProgress(ObservableInt progress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Local field 3, registered to seekbarDuration; bit 0x8 re-applies the seek bar max.
   */
  private boolean onChangeMaxProgress(ObservableInt maxProgress, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Local field 4, registered to viewModel.isPlaying(); bit 0x10 updates the closeButton and
   * muteButton flags.
   */
  private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by local field index. A true result makes the base class schedule a rebind; an
    // unknown index returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeVisibilityFlag((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeProgress((ObservableInt) object, fieldId);
      case 3 :
        return onChangeMaxProgress((ObservableInt) object, fieldId);
      case 4 :
        return onChangeLoading((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(BranodexAdVideoFullScreenDialogViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x20 sits in every observable mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new view model
      // makes all five observables be re-read and re-registered.
      dirtyFlags |= 0x20L;
    }
    // Notifies the property-change callbacks registered on this binding for BR.viewModel.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A change that arrives while views are being
    // written then sets fresh bits and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.databinding.ObservableBoolean viewModelHasVolume = null;
    boolean viewModelHasVolumeNotVolume = false;
    // A local copy, so one pass uses a single view model even if setViewModel runs meanwhile.
    com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel viewModel = this.viewModel;
    androidx.databinding.ObservableBoolean viewModelIsPlaying = null;
    int viewModelSeekbarProgressGet = 0;
    boolean viewModelIsPlayingGet = false;
    int viewModelSeekbarDurationGet = 0;
    boolean viewModelIsPlayingGetNotViewModelIsPlayingGet = false;
    java.lang.String viewModelPositionTextGet = null;
    boolean viewModelHasVolumeGet = false;
    androidx.databinding.ObservableInt viewModelSeekbarProgress = null;
    androidx.databinding.ObservableInt viewModelSeekbarDuration = null;
    androidx.databinding.ObservableField<String> viewModelPositionText = null;




    // 0x7f covers all seven bits that changes and invalidation can set.
    if ((dirtyFlags & 0x7fL) != 0) {


        if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hasVolume
                    viewModelHasVolume = viewModel.getHasVolume();
                }
                // Points local field 0 at the current hasVolume observable, so its later changes
                // reach onChangeVisibilityFlag.
                updateRegistration(0, viewModelHasVolume);


                // With no view model or no observable, hasVolumeGet stays false, so its negation
                // is true: playImage gets true and pauseImage gets false.
                if (viewModelHasVolume != null) {
                    // read viewModel.hasVolume.get()
                    viewModelHasVolumeGet = viewModelHasVolume.get();
                }


                // read !(viewModel.hasVolume.get())
                viewModelHasVolumeNotVolume = !(viewModelHasVolumeGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.positionText
                    viewModelPositionText = viewModel.getPositionText();
                }
                // Points local field 1 at the current positionText observable.
                updateRegistration(1, viewModelPositionText);


                if (viewModelPositionText != null) {
                    // read viewModel.positionText.get()
                    viewModelPositionTextGet = viewModelPositionText.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.seekbarProgress
                    viewModelSeekbarProgress = viewModel.getSeekbarProgress();
                }
                updateRegistration(2, viewModelSeekbarProgress);


                if (viewModelSeekbarProgress != null) {
                    // read viewModel.seekbarProgress.get()
                    viewModelSeekbarProgressGet = viewModelSeekbarProgress.get();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.seekbarDuration
                    viewModelSeekbarDuration = viewModel.getSeekbarDuration();
                }
                updateRegistration(3, viewModelSeekbarDuration);


                if (viewModelSeekbarDuration != null) {
                    // read viewModel.seekbarDuration.get()
                    viewModelSeekbarDurationGet = viewModelSeekbarDuration.get();
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isPlaying
                    viewModelIsPlaying = viewModel.isPlaying();
                }
                // Points local field 4 at the current isPlaying observable.
                updateRegistration(4, viewModelIsPlaying);


                if (viewModelIsPlaying != null) {
                    // read viewModel.isPlaying.get()
                    viewModelIsPlayingGet = viewModelIsPlaying.get();
                }


                // read !(viewModel.isPlaying.get())
                viewModelIsPlayingGetNotViewModelIsPlayingGet = !(viewModelIsPlayingGet);
        }
    }
        if ((dirtyFlags & 0x62L) != 0) {

            // titleText is filled from positionText.
            TextViewBindingAdapter.setText(this.titleText, viewModelPositionTextGet);
        }
        // Only an invalidation sets 0x40. Listeners are therefore attached once after
        // construction, and again on any later invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            this.logoImage.setOnClickListener(backClickListener);
            this.playImage.setOnClickListener(dialogClickListener);
            this.pauseImage.setOnClickListener(showClickListener);
            this.controls.setOnClickListener(skipClickListener);
            this.progressContainer.setOnClickListener(retryClickListener);
            this.videoView.setOnClickListener(dismissClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // closeButton and muteButton get opposite flags. For example, isPlaying true gives
            // closeButton true and muteButton false, while a null view model gives the reverse.
            ImageBindings.setVisibleOrGone(this.closeButton, viewModelIsPlayingGet);
            ImageBindings.setVisibleOrGone(this.muteButton, viewModelIsPlayingGetNotViewModelIsPlayingGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            ImageBindings.setVisibleOrGone(this.playImage, viewModelHasVolumeNotVolume);
            ImageBindings.setVisibleOrGone(this.pauseImage, viewModelHasVolumeGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // setMax runs before setProgress because SeekBar clamps progress to its current max.
            // With an old max of 100, a new duration of 300 and progress 250, setting progress
            // first would store 100.
            this.progressBar.setMax(viewModelSeekbarDurationGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            SeekBarBindingAdapter.setProgress(this.progressBar, viewModelSeekbarProgressGet);
        }
  }

  /**
   * sourceId is the id given to each OnClickListener in the constructor. Every branch does nothing
   * when no view model is set, so a tap before setViewModel is ignored.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onCloseClicked();
        }
        break;
      }
      // Ids 6 and 5 both call togglePlayPause, from pauseImage and playImage respectively.
      case 6: {
        com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.togglePlayPause();
        }
        break;
      }
      case 4: {
        com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.restartOrResume();
        }
        break;
      }
      case 3: {
        com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.openClickUrl();
        }
        break;
      }
      case 5: {
        com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.togglePlayPause();
        }
        break;
      }
      // Id 2 comes from taps on videoView.
      case 2: {
        com.lanretix.pass.launcher.ui.ad.video.BranodexAdVideoFullScreenDialogViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.toggleVolume();
        }
        break;
      }
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel, which tells the caller which variable this layout
        // accepts; any other id leaves state unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BranodexAdVideoFullScreenDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
