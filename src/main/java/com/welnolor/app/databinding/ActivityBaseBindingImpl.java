/*
 * Binds a layout whose root is a FrameLayout to sixteen views. The short constructor has
 * mapBindings fill a sixteen-slot array, with slot 0 for the root and slots 1 to 15 for the keys
 * listed in sViewsWithIds. The array constructor casts each slot into the parent's fields and
 * marks the binding dirty. No variables or observed fields exist, so a rebind only clears the
 * flag.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welnolor.app.R;

public class ActivityBaseBindingImpl extends ActivityBaseBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131296653, 1);
		sViewsWithIds.put(2131296844, 2);
		sViewsWithIds.put(2131296342, 3);
		// Three keys come from R.id constants and the rest are written as plain numbers; both
		// kinds feed the same slot lookup.
		sViewsWithIds.put(R.id.title, 4);
		sViewsWithIds.put(R.id.right, 5);
		sViewsWithIds.put(2131296892, 6);
		sViewsWithIds.put(2131296737, 7);
		sViewsWithIds.put(R.id.container, 8);
		sViewsWithIds.put(2131296632, 9);
		sViewsWithIds.put(2131296579, 10);
		sViewsWithIds.put(2131296378, 11);
		sViewsWithIds.put(2131296651, 12);
		sViewsWithIds.put(2131296588, 13);
		sViewsWithIds.put(2131296643, 14);
		sViewsWithIds.put(2131296758, 15);
	}

	public ActivityBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}
	/**
	 * No separate root field is kept here: slot 0 goes straight into frameLayout, which is why the
	 * tag is cleared on that field below.
	 */
	public ActivityBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[3]
			, (TextView) bindings[11]
			, (RelativeLayout) bindings[8]
			, (ImageView) bindings[10]
			, (ImageView) bindings[13]
			, (LinearLayout) bindings[9]
			, (LinearLayout) bindings[14]
			, (LinearLayout) bindings[12]
			, (LinearLayout) bindings[1]
			, (ImageView) bindings[7]
			, (TextView) bindings[15]
			, (RelativeLayout) bindings[2]
			, (LinearLayout) bindings[5]
			, (FrameLayout) bindings[0]
			, (ImageView) bindings[6]
			, (TextView) bindings[4]
			);
		// Clears the plain tag on the root slot before setRootTag attaches this binding to root.
		this.frameLayout.setTag(null);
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
