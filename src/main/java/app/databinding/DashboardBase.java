/*
 * Abstract binding for the one-line dashboard row layout. It holds the root LinearLayout, a
 * content FrameLayout and eight child bindings, one per dashboard section, along with the item and
 * weather news variables that subclasses pass down to those children. The static inflate methods
 * build it from listrow_dashboard_one_line.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.entity.WeatherNews;
import com.lanretix.pass.launcher.R;


public abstract class DashboardBase extends ViewDataBinding {

    /**
     * In DashboardBinding this child receives both item and weatherNews, while every other child
     * receives only item.
     */
    public final TabListItemBinding weatherBinding;

    public final TabListRowBinding4 gachaBinding;

    public final TabItemBinding horoscopeBinding;

    public final LinearLayout rootLayout;

    public final TabRowBinding pointBinding;

    public final TabItemSecondaryBinding myAuBinding;

    public final FrameLayout contentFrame;

    public final TabRowBaseBinding trainBinding;

    public final TextIconRowBinding shoppingBinding;

    public final TextIconItemBinding smartPassBinding;

    /**
     * Row item shared by all eight sections; subclasses store it here and forward it during
     * binding.
     */
    protected TabListRowItem item;

    /**
     * Forwarded only to the weather section.
     */
    protected WeatherNews weatherNews;

    protected DashboardBase(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout, TabListItemBinding weatherBinding, TabListRowBinding4 gachaBinding, TabItemBinding horoscopeBinding, TabItemSecondaryBinding myAuBinding, TabRowBinding pointBinding, TextIconRowBinding shoppingBinding, TextIconItemBinding smartPassBinding, TabRowBaseBinding trainBinding, FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.weatherBinding = weatherBinding;
        this.gachaBinding = gachaBinding;
        this.horoscopeBinding = horoscopeBinding;
        this.myAuBinding = myAuBinding;
        this.pointBinding = pointBinding;
        this.shoppingBinding = shoppingBinding;
        this.smartPassBinding = smartPassBinding;
        this.trainBinding = trainBinding;
        this.contentFrame = contentFrame;
    }

    public abstract void setItem(TabListRowItem Item);

    public abstract void setWeatherNews(WeatherNews WeatherNews);

    public static DashboardBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil holds as its default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the binding registered for this layout is a DashboardBase. With
        // attachToRoot false, root is used only for layout parameters.
        return (DashboardBase) ViewDataBinding.inflateInternal(inflater, R.layout.listrow_dashboard_one_line, root, attachToRoot, bindingComponent);
    }
}
