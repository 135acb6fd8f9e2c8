/*
 * Binds a layout rooted in a LinearLayout to its five child views. The short constructor asks
 * mapBindings for a six-slot array, with slot 0 for the root and slots 1 to 5 for the keys in
 * sViewsWithIds. The array constructor casts each slot to its field and marks the binding dirty;
 * executeBindings only clears that flag.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityBandingBindingImpl extends ActivityBandingBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slot numbers decide the fields: slot 3 becomes firstTextView, slot 1
		// firstRelativeLayout, slot 2 secondTextView, slot 5 thirdTextView and slot 4
		// secondRelativeLayout. Changing a slot here means changing the casts below.
		sViewsWithIds.put(2131296784, 1);
		sViewsWithIds.put(2131297030, 2);
		sViewsWithIds.put(2131296360, 3);
		sViewsWithIds.put(2131297067, 4);
		sViewsWithIds.put(2131297036, 5);
	}
	// views
	@NonNull
	public final LinearLayout mboundView0;

	public ActivityBandingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	public ActivityBandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (TextView) bindings[3]
			, (RelativeLayout) bindings[1]
			, (TextView) bindings[2]
			, (TextView) bindings[5]
			, (RelativeLayout) bindings[4]
			);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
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
		// A nonzero flag means a rebind is still due; after the constructor it is 1 until
		// executeBindings sets it to 0.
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
