/*
 * Binds a today's-weather row from two inputs. A TabListRowItem supplies an observable area name,
 * an observable current-location flag and a visibility for one view. A WeatherNews supplies a
 * daily forecast with three weather icon names, high and low temperatures and precipitation text.
 * Setters and observable callbacks set bits in mDirtyFlags. executeBindings takes a snapshot, then
 * adds derived bits that record which way each null test went, and those bits decide which values
 * are read. With no forecast it falls back to fixed icon names and empty texts and hides the
 * forecast container.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;


import com.lanretix.pass.launcher.binding.ImageBindings;
import com.lanretix.pass.launcher.entity.DailyWeatherNews;
import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.entity.WeatherNews;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;

public class TodayWeatherBinding extends TabListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRoot;
    private final AppCompatTextView separatorText;

    public TodayWeatherBinding(DataBindingComponent bindingComponent, View root) {
        // There is no id table and no included layouts, so all eleven slots are filled by the
        // mapping step alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TodayWeatherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (AppCompatTextView) bindings[1]
            , (ImageView) bindings[8]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[9]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (LinearLayout) bindings[3]
            );
        this.newsTitle.setTag(null);
        this.newsThumbnail.setTag(null);
        this.newsSource.setTag(null);
        this.newsTime.setTag(null);
        this.favoriteIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.summaryText.setTag(null);
        // Slot 0 is the root and slot 5 the separator text; both references are kept only in this
        // class.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.separatorText = (AppCompatTextView) bindings[5];
        this.separatorText.setTag(null);
        this.badgeText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x20 is a full refresh. It is part of the weather-news mask 0x24, the area
                // masks 0x33 and 0x30, and the 0x28 test, so every view is rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the area-name field (bit 0x1) and slot 1 the current-location flag (bit 0x2).
        // Both bits fall inside 0x33, so either change recomputes the area text.
        switch (localFieldId) {
            case 0 :
                return onChangeWeatherAreaName((ObservableField) object, fieldId);
            case 1 :
                return onChangeWeatherAreaIsCurrent((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWeatherAreaName(ObservableField WeatherAreaName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeatherAreaIsCurrent(ObservableBoolean WeatherAreaIsCurrent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setItem(TabListRowItem Item) {
        this.rowItem = Item;
        synchronized(this) {
            // Bit 0x10 re-reads the area name, the unset-area visibility and, when the name is
            // missing, the current-location flag.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setWeatherNews(WeatherNews weatherNews) {
        this.weatherNews = weatherNews;
        synchronized(this) {
            // Bit 0x4 drives every forecast view through the 0x24 mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.weatherNews);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeatherNews weatherNews = this.weatherNews;
        String newsTitle2 = this.newsTitle2;
        TabListRowItem item = rowItem;
        long weatherNewsFlags = dirtyFlags & 0x24L;
        int itemWeatherAreaUnsetVisibility = 0;
        boolean weatherNewsIsNull;
        String separator;
        int weatherNewsVisibility;
        if (weatherNewsFlags != 0) {
            weatherNewsIsNull = weatherNews == null;
            if (weatherNewsFlags != 0) {
                // The null test is recorded as derived bits. Null adds 0xaaaa00, which shares no
                // bit with the getter mask 0x151500, so no forecast getter runs. Non-null adds
                // 0x555500, whose overlap with 0x151500 is all of 0x151500, enabling all six
                // getters below.
                dirtyFlags |= weatherNewsIsNull ? 0xaaaa00L : 0x555500L;
            }
            // With no forecast the separator is empty and the forecast container is hidden;
            // otherwise the separator is " / " and the container is visible.
            separator = weatherNewsIsNull ? "" : " / ";
            // 8 = View.GONE, 0 = View.VISIBLE
            weatherNewsVisibility = weatherNewsIsNull ? 8 : 0;
        } else {
            weatherNewsIsNull = false;
            weatherNewsVisibility = 0;
            separator = null;
        }
        long weatherAreaFlags = dirtyFlags & 0x33L;
        boolean hasWeatherAreaName;
        String itemWeatherAreaName;
        if (weatherAreaFlags != 0) {
            ObservableField weatherArea = (item != null) ? item.getWeatherArea() : null;
            // Re-points listener slot 0 at the current item's area name, so later edits to it set
            // bit 0x1.
            updateRegistration(0, weatherArea);
            itemWeatherAreaName = (weatherArea != null) ? (String) weatherArea.get() : null;
            hasWeatherAreaName = itemWeatherAreaName != null;
            if (weatherAreaFlags != 0) {
                // A missing name adds 0x1000000, which later selects the fallback label; a present
                // name adds 0x2000000 instead.
                dirtyFlags |= hasWeatherAreaName ? 0x2000000L : 0x1000000L;
            }
            // The unset-area visibility is re-read only for a new item or a full refresh, not when
            // only the name field changes.
            if ((dirtyFlags & 0x30L) != 0 && item != null) {
                itemWeatherAreaUnsetVisibility = item.getWeatherAreaUnsetVisibility();
            }
        } else {
            hasWeatherAreaName = false;
            itemWeatherAreaName = null;
        }
        String weatherNewsTodaysDailyWeatherRightWeatherImage;
        String weatherNewsTodaysDailyWeatherMiddleWeatherImage;
        String weatherNewsTodaysDailyWeatherLowTempString;
        String weatherNewsTodaysDailyWeatherPrecipitationString;
        String weatherNewsTodaysDailyWeatherHighTempString;
        String weatherNewsTodaysDailyWeatherLeftWeatherImage;
        if ((dirtyFlags & 0x151500L) != 0) {
            // Each getter runs only when its derived bit is set and the daily forecast exists;
            // otherwise its value is null.
            DailyWeatherNews todaysDailyWeather = (weatherNews != null) ? weatherNews.getTodaysDailyWeather() : null;
            weatherNewsTodaysDailyWeatherRightWeatherImage = ((dirtyFlags & 0x100000L) != 0 && todaysDailyWeather != null) ? todaysDailyWeather.getRightWeatherImage() : null;
            weatherNewsTodaysDailyWeatherMiddleWeatherImage = ((dirtyFlags & 0x1000L) != 0 && todaysDailyWeather != null) ? todaysDailyWeather.getMiddleWeatherImage() : null;
            weatherNewsTodaysDailyWeatherLowTempString = ((dirtyFlags & 0x400L) != 0 && todaysDailyWeather != null) ? todaysDailyWeather.getLowTempString() : null;
            weatherNewsTodaysDailyWeatherPrecipitationString = ((dirtyFlags & 0x40000L) != 0 && todaysDailyWeather != null) ? todaysDailyWeather.getPrecipitationString() : null;
            weatherNewsTodaysDailyWeatherHighTempString = ((dirtyFlags & 0x10000L) != 0 && todaysDailyWeather != null) ? todaysDailyWeather.getHighTempString() : null;
            weatherNewsTodaysDailyWeatherLeftWeatherImage = ((dirtyFlags & 0x100L) != 0 && todaysDailyWeather != null) ? todaysDailyWeather.getLeftWeatherImage() : null;
        } else {
            weatherNewsTodaysDailyWeatherLeftWeatherImage = null;
            weatherNewsTodaysDailyWeatherRightWeatherImage = null;
            weatherNewsTodaysDailyWeatherMiddleWeatherImage = null;
            weatherNewsTodaysDailyWeatherLowTempString = null;
            weatherNewsTodaysDailyWeatherPrecipitationString = null;
            weatherNewsTodaysDailyWeatherHighTempString = null;
        }
        long weatherAreaLabelFlags = dirtyFlags & 0x1000000L;
        String weatherAreaLabel;
        if (weatherAreaLabelFlags != 0) {
            // Runs only when the area name is null. The current-location flag is then registered
            // on slot 1 and chooses between the current-location and not-set strings; when a name
            // exists, the flag is not re-registered in this pass.
            ObservableBoolean weatherAreaIsCurrentLocation = (item != null) ? item.getWeatherAreaIsCurrentLocation() : null;
            updateRegistration(1, weatherAreaIsCurrentLocation);
            boolean isCurrentLocation = (weatherAreaIsCurrentLocation != null) ? weatherAreaIsCurrentLocation.get() : false;
            if (weatherAreaLabelFlags != 0) {
                dirtyFlags |= isCurrentLocation ? 0x80L : 0x40L;
            }
            // The newsSource view is used only as a source of resources for the string lookup.
            weatherAreaLabel = this.newsSource.getResources().getString(isCurrentLocation ? R.string.weather_area_current_location : R.string.weather_area_not_set);
        } else {
            weatherAreaLabel = null;
        }
        long weatherBindingFlags = 0x24L & dirtyFlags;
        if (weatherBindingFlags != 0) {
            // Example: setWeatherNews(null) leaves dirtyFlags at 0x4 | 0xaaaa00, so every getter
            // above was skipped and the fallbacks apply: ic_sunny, ic_sometimes and ic_cloudy for
            // the left, middle and right icons, and empty temperature and precipitation texts.
            if (weatherNewsIsNull) {
                weatherNewsTodaysDailyWeatherLeftWeatherImage = "ic_sunny";
            }
            weatherNewsTodaysDailyWeatherRightWeatherImage = weatherNewsIsNull ? "ic_cloudy" : weatherNewsTodaysDailyWeatherRightWeatherImage;
            weatherNewsTodaysDailyWeatherMiddleWeatherImage = weatherNewsIsNull ? "ic_sometimes" : weatherNewsTodaysDailyWeatherMiddleWeatherImage;
            weatherNewsTodaysDailyWeatherLowTempString = weatherNewsIsNull ? "" : weatherNewsTodaysDailyWeatherLowTempString;
            weatherNewsTodaysDailyWeatherPrecipitationString = weatherNewsIsNull ? "" : weatherNewsTodaysDailyWeatherPrecipitationString;
            weatherNewsTodaysDailyWeatherHighTempString = weatherNewsIsNull ? "" : weatherNewsTodaysDailyWeatherHighTempString;
        } else {
            weatherNewsTodaysDailyWeatherLeftWeatherImage = null;
            weatherNewsTodaysDailyWeatherPrecipitationString = null;
            weatherNewsTodaysDailyWeatherRightWeatherImage = null;
            weatherNewsTodaysDailyWeatherMiddleWeatherImage = null;
            weatherNewsTodaysDailyWeatherHighTempString = null;
            weatherNewsTodaysDailyWeatherLowTempString = null;
        }
        long weatherAreaTextFlags = dirtyFlags & 0x33L;
        String weatherAreaText;
        if (weatherAreaTextFlags != 0) {
            // Worked case: with a null name and the current-location flag true, the text is the
            // weather_area_current_location string. When a name is present, that name is shown as
            // it is.
            weatherAreaText = hasWeatherAreaName ? itemWeatherAreaName : weatherAreaLabel;
        } else {
            weatherAreaText = null;
        }
        // Applied for a new item or a full refresh (0x30).
        if ((dirtyFlags & 0x30L) != 0) {
            this.newsTitle.setVisibility(itemWeatherAreaUnsetVisibility);
        }
        if (weatherBindingFlags != 0) {
            // Forecast values go to views with unrelated names: the middle icon to newsThumbnail,
            // the left and right icons to favoriteIcon and shareIcon, the high temperature to
            // newsTime, the low to summaryText and precipitation to badgeText.
            ImageBindings.setImageByName(this.newsThumbnail, weatherNewsTodaysDailyWeatherMiddleWeatherImage);
            TextViewBindingAdapter.setText(this.newsTime, weatherNewsTodaysDailyWeatherHighTempString);
            ImageBindings.setImageByName(this.favoriteIcon, weatherNewsTodaysDailyWeatherLeftWeatherImage);
            ImageBindings.setImageByName(this.shareIcon, weatherNewsTodaysDailyWeatherRightWeatherImage);
            TextViewBindingAdapter.setText(this.summaryText, weatherNewsTodaysDailyWeatherLowTempString);
            TextViewBindingAdapter.setText(this.separatorText, separator);
            TextViewBindingAdapter.setText(this.badgeText, weatherNewsTodaysDailyWeatherPrecipitationString);
            this.container.setVisibility(weatherNewsVisibility);
        }
        if (weatherAreaTextFlags != 0) {
            TextViewBindingAdapter.setText(this.newsSource, weatherAreaText);
        }
        if ((dirtyFlags & 0x28L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.mRoot.setContentDescription(newsTitle2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than item and weatherNews returns false.
        if (BR.item == variableId) {
            setItem((TabListRowItem) variable);
        }
        else if (BR.weatherNews == variableId) {
            setWeatherNews((WeatherNews) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
