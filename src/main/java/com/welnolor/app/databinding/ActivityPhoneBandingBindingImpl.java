/*
 * Fills ActivityPhoneBandingBinding from a view tree. mapBindings places the root LinearLayout in
 * slot 0 and the five views with ids et_phone, et_code, tv_get_code, tv_tip and btn_bind in slots
 * 1 to 5. The constructor forwards those slots in order. The binding has no variables, so its flag
 * methods track only one empty pending pass.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public class ActivityPhoneBandingBindingImpl extends ActivityPhoneBandingBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Null, meaning no child binding is built for any include.
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.et_phone, 1);
		sViewsWithIds.put(R.id.et_code, 2);
		sViewsWithIds.put(R.id.tv_get_code, 3);
		sViewsWithIds.put(R.id.tv_tip, 4);
		sViewsWithIds.put(R.id.btn_bind, 5);
	}
	// views
	@NonNull
	public final LinearLayout mboundView0;

	public ActivityPhoneBandingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Six slots: the root plus five mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	public ActivityPhoneBandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots 1 and 2 are cast to EditText and slots 3 to 5 to TextView. A different class in
		// the layout throws ClassCastException here.
		super(bindingComponent, root, 0
			, (EditText) bindings[1]
			, (EditText) bindings[2]
			, (TextView) bindings[3]
			, (TextView) bindings[4]
			, (TextView) bindings[5]
			);
		// The root is taken from slot 0, and its mapping tag is cleared.
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Sets one pending bit; the pass that follows only clears it.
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
		// Any id returns true without storing the value, because there are no variables.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observed fields exist, so this never requests a rebind.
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
