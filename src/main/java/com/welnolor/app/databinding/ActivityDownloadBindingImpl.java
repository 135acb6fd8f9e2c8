/*
 * Binds a layout rooted in a LinearLayout to a tab layout and a view pager. mapBindings fills a
 * three-slot array, with the root in slot 0 and the keyed views in slots 1 and 2. The array
 * constructor casts those into fields, tags the root with this binding and marks it dirty.
 * executeBindings only clears that flag, since no data is bound.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class ActivityDownloadBindingImpl extends ActivityDownloadBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131296946, 1);
		// Slot 1 becomes tabLayout and slot 2 becomes viewPager, as the casts in the array
		// constructor expect.
		sViewsWithIds.put(2131297063, 2);
	}
	// views
	@NonNull
	public final LinearLayout mboundView0;

	public ActivityDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	public ActivityDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (TabLayout) bindings[1]
			, (NoScrollViewPager) bindings[2]
			);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Sets the dirty flag to 1 and requests a rebind; hasPendingBindings reports true until
		// executeBindings resets the flag to 0.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		// No bound variables; only the dirty flag is cleared
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
}
