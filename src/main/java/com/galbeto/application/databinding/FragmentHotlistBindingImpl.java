/*
 * Concrete hotlist binding. The constructor maps the inflated hierarchy into an array of views,
 * hands them to the base class in its parameter order, then tags the root and schedules a first
 * bind. A dirty-flag word guarded by synchronized(this) records whether a rebind is pending:
 * invalidateAll sets it and executeBindings clears it. No view is written from the view model
 * here, because setViewModel only stores the reference and executeBindings only clears the flags.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galbeto.application.R;
import com.galbeto.application.viewmodels.HotlistViewModel;

public class FragmentHotlistBindingImpl extends FragmentHotlistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // is asked for 6 slots: the root plus the five ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profiles_rv, 1);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.empty_relative, 2);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.empty_tv, 3);
        sViewsWithIds.put(cz.easywebsro.zeniors.R.id.empty_button, 4);
        sViewsWithIds.put(R.id.hotlist_spiner, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentHotlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHotlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot number from the map above. For example, empty_button was
        // put at 4, so bindings[4] becomes emptyButton. 0 is passed as _localFieldCount, and
        // onFieldChange below never reports a change.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            , (Spinner) bindings[5]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already set every bit by this point. invalidateAll
        // replaces that with 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough for hasPendingBindings to report a pending bind until
                // executeBindings zeroes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is accepted. Any other id returns false, so the caller knows nothing
        // was set, and a value of the wrong type fails the cast.
        if (25 == variableId) {
            setViewModel((HotlistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HotlistViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
