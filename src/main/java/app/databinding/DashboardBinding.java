/*
 * Concrete binding for the dashboard row. It wires the seven section layouts included in the inner
 * LinearLayout and the weather layout included in the content frame, then keeps them in step with
 * two variables. setItem and setWeatherNews each store a value, set a dirty bit and request a
 * rebind. executeBindings pushes the item to every child and the weather news to the weather
 * child, then runs each child's pending bindings. dirtyFlags is shared state guarded by
 * synchronizing on this.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanretix.pass.launcher.data.TabListRowItem;
import com.lanretix.pass.launcher.entity.WeatherNews;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;


public class DashboardBinding extends DashboardBase {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 the inner LinearLayout, 2 the content frame, and 3 to 10
        // the included child bindings.
        includedLayouts = new IncludedLayouts(11);
        // The seven layouts included in slot 1 take slots 4 to 10 in the listed order, so gacha is
        // 4, horoscope is 9 and shopping is 10.
        includedLayouts.setIncludes(1, 
            new String[] {"dashboard_gacha", "dashboard_my_au", "dashboard_point", "dashboard_smart_pass", "dashboard_train", "dashboard_horoscope", "dashboard_shopping"},
            new int[] {4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.dashboard_gacha, R.layout.dashboard_my_au, R.layout.dashboard_point, R.layout.dashboard_smart_pass, R.layout.dashboard_train, R.layout.dashboard_horoscope, R.layout.dashboard_shopping});
        // The weather layout included in slot 2 takes slot 3.
        includedLayouts.setIncludes(2, 
            new String[] {"dashboard_weather"},
            new int[] {3},
            new int[] {R.layout.dashboard_weather});
        // No view is found by id; every slot comes from tags or includes.
        viewsWithIds = null;
    }

    private final LinearLayout innerLayout;

    /**
     * Bits 0x1 to 0x80 stand one for each child (see the handlers below), 0x100 for weatherNews,
     * 0x200 for item and 0x400 for full invalidation. The starting value -1 sets all of them.
     */
    private long dirtyFlags = -1L;

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                includedLayouts, viewsWithIds));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // Eight local fields, one per child binding, matching onFieldChange cases 0 to 7. The
        // casts follow the slot layout built above.
        super(bindingComponent, root, 8, (LinearLayout) bindings[0], (TabListItemBinding) bindings[3], (TabListRowBinding4) bindings[4], (TabItemBinding) bindings[9], (TabItemSecondaryBinding) bindings[5], (TabRowBinding) bindings[6], (TextIconRowBinding) bindings[10], (TextIconItemBinding) bindings[7], (TabRowBaseBinding) bindings[8], (FrameLayout) bindings[2]
        );
        rootLayout.setTag(null);
        // setContainedBinding makes this binding the child's container, so rebind requests from
        // the child go through this one.
        setContainedBinding(this.weatherBinding);
        setContainedBinding(this.gachaBinding);
        setContainedBinding(this.horoscopeBinding);
        // The inner LinearLayout is the parent of the seven section includes and is kept only
        // locally.
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        setContainedBinding(this.myAuBinding);
        setContainedBinding(this.pointBinding);
        setContainedBinding(this.shoppingBinding);
        setContainedBinding(this.smartPassBinding);
        setContainedBinding(this.trainBinding);
        contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks its own flags first, then each child in turn; any child with pending work makes
        // the whole dashboard pending.
        if (weatherBinding.hasPendingBindings()) {
            return true;
        }
        if (gachaBinding.hasPendingBindings()) {
            return true;
        }
        if (myAuBinding.hasPendingBindings()) {
            return true;
        }
        if (pointBinding.hasPendingBindings()) {
            return true;
        }
        if (smartPassBinding.hasPendingBindings()) {
            return true;
        }
        if (trainBinding.hasPendingBindings()) {
            return true;
        }
        if (horoscopeBinding.hasPendingBindings()) {
            return true;
        }
        if (shoppingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x400 rather than ORing, which replaces earlier bits. 0x400 on its own
            // passes both mask tests in executeBindings.
            dirtyFlags = 0x400L;
        }
        // The children are invalidated as well, so the executeBindingsOn calls in the next pass
        // redraw every section.
        weatherBinding.invalidateAll();
        gachaBinding.invalidateAll();
        myAuBinding.invalidateAll();
        pointBinding.invalidateAll();
        smartPassBinding.invalidateAll();
        trainBinding.invalidateAll();
        horoscopeBinding.invalidateAll();
        shoppingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to children in a fixed order, and each handler sets the bit 1
        // shifted left by its id: 0 smart pass is 0x1, 4 gacha is 0x10, 7 horoscope is 0x80.
        switch (localFieldId) {
            case 0 :
                return onSmartPassBindingChanged((TextIconItemBinding) object, fieldId);
            case 1 :
                return onPointBindingChanged((TabRowBinding) object, fieldId);
            case 2 :
                return onMyAuBindingChanged((TabItemSecondaryBinding) object, fieldId);
            case 3 :
                return onTrainBindingChanged((TabRowBaseBinding) object, fieldId);
            case 4 :
                return onGachaBindingChanged((TabListRowBinding4) object, fieldId);
            case 5 :
                return onShoppingBindingChanged((TextIconRowBinding) object, fieldId);
            case 6 :
                return onWeatherBindingChanged((TabListItemBinding) object, fieldId);
            case 7 :
                return onHoroscopeBindingChanged((TabItemBinding) object, fieldId);
        }
        // Ids outside 0 to 7 set nothing and return false.
        return false;
    }
    private boolean onSmartPassBindingChanged(TextIconItemBinding SmartPassBinding, int fieldId) {
        // Only BR._all, meaning the whole child changed, sets a bit. A notification for a single
        // property returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPointBindingChanged(TabRowBinding PointBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMyAuBindingChanged(TabItemSecondaryBinding MyAuBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTrainBindingChanged(TabRowBaseBinding TrainBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onGachaBindingChanged(TabListRowBinding4 GachaBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onShoppingBindingChanged(TextIconRowBinding ShoppingBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onWeatherBindingChanged(TabListItemBinding WeatherBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onHoroscopeBindingChanged(TabItemBinding HoroscopeBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(TabListRowItem Item) {
        this.item = Item;
        synchronized(this) {
            // Example: after setItem alone the flags are 0x200. Since 0x200 & 0x600 is nonzero the
            // item goes to all children, but 0x200 & 0x500 is 0, so weather news is not sent
            // again.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setWeatherNews(WeatherNews WeatherNews) {
        this.weatherNews = WeatherNews;
        synchronized(this) {
            // 0x100 matches only the 0x500 mask, so only the weather child is updated.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.weatherNews);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set by setters during this pass for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read once, so every child gets the same item even if a setter runs during
        // the pass.
        WeatherNews weatherNews = this.weatherNews;
        TabListRowItem item = this.item;

        // 0x600 is the item bit or full invalidation. The child bits 0x1 to 0x80 are not tested
        // here; they only keep hasPendingBindings true until this pass clears them.
        if ((dirtyFlags & 0x600L) != 0) {
            this.weatherBinding.setItem(item);
            this.gachaBinding.setItem(item);

            this.horoscopeBinding.setItem(item);

            this.myAuBinding.setItem(item);
            this.pointBinding.setItem(item);
            this.shoppingBinding.setItem(item);

            this.smartPassBinding.setItem(item);

            this.trainBinding.setItem(item);
        }
        // 0x500 is the weatherNews bit or full invalidation.
        if ((dirtyFlags & 0x500L) != 0) {

                this.weatherBinding.setWeatherNews(weatherNews);
        }
        // Runs without a condition, so each child applies its own pending changes within this
        // pass, after receiving the new values above.
        executeBindingsOn(weatherBinding);
        executeBindingsOn(gachaBinding);
        executeBindingsOn(myAuBinding);
        executeBindingsOn(pointBinding);
        executeBindingsOn(smartPassBinding);
        executeBindingsOn(trainBinding);
        executeBindingsOn(horoscopeBinding);
        executeBindingsOn(shoppingBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.item and BR.weatherNews; any other id returns false. A value of the
        // wrong type throws ClassCastException at the cast.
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
