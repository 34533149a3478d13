/*
 * The concrete home-screen binding. It maps eight views from the coordinator layout tree,
 * including the search bar include, hands most of them to HomeBinding, and keeps the collapsing
 * toolbar and root layout private. It binds no values of its own. executeBindings clears its flags
 * and runs the search bar's pending bindings. invalidateAll and hasPendingBindings also forward to
 * that child, so parent and child are refreshed and reported together.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.lanretix.pass.launcher.R;
import com.lanretix.pass.launcher.BR;


public class HomeContentBinding extends HomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has eight slots: 0 is the root, 1 is the collapsing toolbar, and 2 is the
        // search bar include nested under slot 1. Slots 3 to 7 are the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"article_search_bar"},
            new int[] {2},
            new int[] {R.layout.article_search_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.background_view, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    @NonNull
    private final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    private long mDirtyFlags = -1L;

    public HomeContentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0, which onFieldChange routes to the search bar
        // binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (app.databinding.SingleTextBinding) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.lanretix.pass.launcher.view.NonClickableToolbar) bindings[7]
            );
        this.collapsingToolbar = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks the search bar binding as a child of this one, so the child's rebind requests are
        // forwarded to this parent.
        this.setContainedBinding(this.searchBarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, and 0x1 flags a whole-object change on the
                // search bar binding.
                mDirtyFlags = 0x4L;
        }
        searchBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBar((app.databinding.SingleTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBar(app.databinding.SingleTextBinding BindingSearchBar, int fieldId) {
        // Only a BR._all notification, meaning the whole child changed, sets the flag and returns
        // true to request a rebind. Property-specific changes of the child are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable com.lanretix.pass.launcher.ui.home.HomeViewModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind. No expression in
        // executeBindings reads it.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchBarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false. A value that is not a HomeViewModel fails
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.lanretix.pass.launcher.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
