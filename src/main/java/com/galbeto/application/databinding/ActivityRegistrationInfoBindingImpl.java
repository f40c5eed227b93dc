/*
 * Concrete binding for activity_registration_info. It fills the drawer and navigation fields from
 * the views that mapBindings finds. It binds the two included layouts, content and nav header,
 * when their roots are present. It tracks pending work in one flag word, mDirtyFlags. The layout
 * declares no variables or observable fields, so executeBindings only clears the dirty flag.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class ActivityRegistrationInfoBindingImpl extends ActivityRegistrationInfoBinding {

    /**
     * Both are null because this layout has no included-layout table and no extra views with IDs
     * to record; mapBindings receives them as such.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final RegistrationInfoContentBinding mboundView0;
    /**
     * Nullable because it is built only when mapBindings found the header's root view.
     */
    @Nullable
    private final NavHeaderMainBinding mboundView1;

    public ActivityRegistrationInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: 0 is the DrawerLayout, 1 is the NavigationView, 2
        // is the content include's root, and 3 is the header include's root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRegistrationInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[1]
            );
        // Clears the tag that mapBindings used to locate this view, leaving the tag free for other
        // use.
        this.drawerLayout.setTag(null);
        Object contentRoot = bindings[2];
        // An include whose root was not found leaves this slot null, and the matching field stays
        // null rather than throwing.
        this.mboundView0 = contentRoot != null ? RegistrationInfoContentBinding.bind((View) contentRoot) : null;
        Object headerRoot = bindings[3];
        this.mboundView1 = headerRoot != null ? NavHeaderMainBinding.bind((View) headerRoot) : null;
        this.navView.setTag(null);
        // Stores this binding on the root view so that lookups starting from the view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single dirty bit and then schedules a rebind, so executeBindings runs
                // later rather than inline.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so no change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock as invalidateAll; with nothing to bind, that is
            // the whole pass.
            mDirtyFlags = 0;
        }
    }
}
