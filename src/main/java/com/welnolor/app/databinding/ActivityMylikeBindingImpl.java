/*
 * Builds ActivityMylikeBinding from the activity_mylike view tree. The root LinearLayout lands in
 * slot 0, R.id.tab in slot 1 and R.id.viewpager in slot 2, and the constructor passes slots 1 and
 * 2 to the superclass as tabLayout and viewPager. With no variables, each binding pass just resets
 * the dirty flag.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;
import com.welnolor.app.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class ActivityMylikeBindingImpl extends ActivityMylikeBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// No includes, so this binding never forwards work to a child.
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tab, 1);
		sViewsWithIds.put(R.id.viewpager, 2);
	}
	// views
	@NonNull
	public final LinearLayout mboundView0;

	public ActivityMylikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 3 is the highest mapped slot plus one.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	public ActivityMylikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (TabLayout) bindings[1]
			, (NoScrollViewPager) bindings[2]
			);
		// The root from slot 0 has its mapping tag cleared after use.
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Schedules a first pass that does nothing but clear the flag.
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
		// No variables are held, so any id is accepted and the value dropped.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clears the pending state; no views are updated.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
