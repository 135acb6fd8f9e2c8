/*
 * Binds a layout with a RelativeLayout root to a recycler view, an edit text and a text view. The
 * short constructor asks mapBindings for four slots, with the root in slot 0 and the three keyed
 * views in slots 1 to 3. The array constructor casts them into fields and marks the binding dirty.
 * Nothing is bound to data, so executeBindings only clears the flag.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.xrecyclerview.XRecyclerView;

public class ActivityCourseLiuyanBindingImpl extends ActivityCourseLiuyanBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131296450, 1);
		sViewsWithIds.put(2131296497, 2);
		// Key order gives the slots: 1 for the recycler view, 2 for the edit text and 3 for the
		// text view, matching the casts in the constructor.
		sViewsWithIds.put(2131296890, 3);
	}
	// views
	@NonNull
	public final RelativeLayout rootLayout;

	public ActivityCourseLiuyanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	public ActivityCourseLiuyanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (XRecyclerView) bindings[1]
			, (EditText) bindings[2]
			, (TextView) bindings[3]
			);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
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
		// Returns true for every variable id and keeps no reference to the value.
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
