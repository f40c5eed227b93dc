/*
 * Binds the support layout. The constructor walks the tree once, fills an eighteen-slot array from
 * the id map, passes seventeen views to the base class, and keeps the ScrollView root. The base
 * constructor's parameter order differs from slot order, so each argument picks its slot
 * explicitly. setViewModel stores a SupportViewModel, sets bit 0x1, notifies the viewModel
 * property and requests a rebind. invalidateAll sets bit 0x2, and executeBindings takes and clears
 * both under the object's lock.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.galbeto.application.R;
import com.galbeto.application.viewmodels.SupportViewModel;

public class FragmentSupportBindingImpl extends FragmentSupportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every slot from 1 to 17 is listed, so slot 0, the root, is the only slot not named here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topTv, 1);
        sViewsWithIds.put(R.id.descriptionText, 2);
        sViewsWithIds.put(R.id.openFaq, 3);
        sViewsWithIds.put(R.id.categoryTv, 4);
        sViewsWithIds.put(R.id.spinnerContainer, 5);
        sViewsWithIds.put(R.id.supportSpiner, 6);
        sViewsWithIds.put(R.id.messageTv, 7);
        sViewsWithIds.put(R.id.messageEditText, 8);
        sViewsWithIds.put(R.id.uploadTv, 9);
        sViewsWithIds.put(R.id.uploadFile, 10);
        sViewsWithIds.put(R.id.emptyFileTv, 11);
        sViewsWithIds.put(R.id.imageRelative, 12);
        sViewsWithIds.put(R.id.sendIv, 13);
        sViewsWithIds.put(R.id.deleteFile, 14);
        sViewsWithIds.put(R.id.emailText, 15);
        sViewsWithIds.put(R.id.keysText, 16);
        sViewsWithIds.put(R.id.sendFeedback, 17);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentSupportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root at 0 plus seventeen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSupportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first,
        // bindings[4], is the view with id categoryTv, and the last, bindings[9], is uploadTv.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[16]
            , (EditText) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (Button) bindings[17]
            , (ImageView) bindings[13]
            , (RelativeLayout) bindings[5]
            , (Spinner) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // mapBindings found this view through its tag, so the tag is cleared now that the field
        // holds the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which hasPendingBindings still reports as
                // nonzero.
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
        // Only viewModel is recognised, and any other id returns false.
        if (com.draverel.BR.viewModel == variableId) {
            setViewModel((SupportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SupportViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The OR leaves a pending 0x2 in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.draverel.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy, then zero, inside the lock, so a setViewModel call during the pass sets its
            // bit afresh and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupportViewModel viewModel = mViewModel;
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
