/*
 * Implements the purchase-row binding: five variables feed the title, price and description texts,
 * the radio button's checked state and the row background. Each setter except setItem stores its
 * value, sets its dirty bit (title 0x1, price 0x4, description 0x8, selected 0x10) and requests a
 * rebind, while 0x20 is the full-invalidate bit. executeBindings takes and clears the flags under
 * the lock, then updates only the views whose own bit or the 0x20 bit is set.
 */
package com.galbeto.application.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.android.billingclient.api.SkuDetails;
import com.galbeto.application.R;

public class RvPurchaseItemBindingImpl extends RvPurchaseItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These views have IDs but no bound expressions; they take array slots 5 to 7, after the root
    // and the four expression-bound views in slots 0 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 5);
    sViewsWithIds.put(R.id.additional, 6);
    sViewsWithIds.put(R.id.additional2, 7);
  }

  private RvPurchaseItemBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slot order is fixed by mapBindings: 0 is the root, 1 the radio button, 2 the title, 3 the
    // price and 4 the description, the same views whose tags are cleared below.
    super(bindingComponent, root, 0
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (RadioButton) bindings[1]
        , (TextView) bindings[2]
    );
    this.description.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.price.setTag(null);
    this.radioBtn.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public RvPurchaseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root, four expression-bound views and the three ID-only views from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Every mask tested in executeBindings contains 0x20, so this bit refreshes every bound
      // view.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Routes generated variable IDs to their setters; an unknown ID returns false and changes
    // nothing.
    if (23 == variableId) {
      setTitleString((String) variable);
    } else if (12 == variableId) {
      setItem((SkuDetails) variable);
    } else if (16 == variableId) {
      setPriceString((String) variable);
    } else if (6 == variableId) {
      setDescriptionString((String) variable);
    } else if (20 == variableId) {
      setSelected((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitleString(@Nullable final String titleString) {
    this.mTitleString = titleString;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable final SkuDetails item) {
    // Only stores the item: no dirty bit is set, no rebind is requested, and executeBindings does
    // not read mItem.
    this.mItem = item;
  }

  @Override
  public void setPriceString(@Nullable final String priceString) {
    this.mPriceString = priceString;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setDescriptionString(@Nullable final String descriptionString) {
    this.mDescriptionString = descriptionString;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setSelected(@Nullable final Boolean selected) {
    this.mSelected = selected;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String titleString = mTitleString;
    String priceString = mPriceString;
    String descriptionString = mDescriptionString;
    Boolean selected = mSelected;

    boolean selectedSafeUnbox = false;
    int selectedBgAndRootColor = 0;
    if ((dirtyFlags & 0x30L) != 0) {
      // safeUnbox turns a null selection into false, which yields a white background and an
      // unchecked radio button.
      selectedSafeUnbox = ViewDataBinding.safeUnbox(selected);
      if ((dirtyFlags & 0x30L) != 0) {
        if (selectedSafeUnbox) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
      if (selectedSafeUnbox) {
        // The color is looked up through the root view's resources.
        selectedBgAndRootColor = getColorFromResource(mboundView0, R.color.subscription_selected);
      } else {
        selectedBgAndRootColor = getColorFromResource(mboundView0, R.color.white);
      }
    }

    // 0x28 is a description change or full invalidation; for example, after setDescriptionString
    // alone the flags are 0x8 and only this text is set.
    if ((dirtyFlags & 0x28L) != 0) {
      TextViewBindingAdapter.setText(this.description, descriptionString);
    }

    // Background and checked state share the 0x30 test, so the row color and the radio button
    // change together.
    if ((dirtyFlags & 0x30L) != 0) {
      ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(selectedBgAndRootColor));
      CompoundButtonBindingAdapter.setChecked(this.radioBtn, selectedSafeUnbox);
    }

    // 0x24 covers a price change or full invalidation.
    if ((dirtyFlags & 0x24L) != 0) {
      TextViewBindingAdapter.setText(this.price, priceString);
    }

    // 0x21 covers a title change or full invalidation.
    if ((dirtyFlags & 0x21L) != 0) {
      TextViewBindingAdapter.setText(this.title, titleString);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
