/*
 * Builds the fragment_base binding by collecting the FrameLayout root and six named child views
 * into a seven-slot array, keeping the root privately and passing the rest up to
 * FragmentBaseBinding. The layout has no variables, so the dirty flag only tracks the pending
 * first pass: construction and invalidateAll set it, and executeBindings clears it.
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

public class FragmentBaseBindingImpl extends FragmentBaseBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Slot numbers follow the constructor argument order: slot 0 is the root and ids fill
		// slots 1 to 6.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.container, 1);
		sViewsWithIds.put(R.id.loading_layout, 2);
		sViewsWithIds.put(R.id.loading_image, 3);
		// The view with id btn_retry takes slot 4, which the constructor passes as errorLayout.
		sViewsWithIds.put(R.id.btn_retry, 4);
		sViewsWithIds.put(R.id.empty_layout, 5);
		sViewsWithIds.put(R.id.empty_text, 6);
	}
	// views
	@NonNull
	public final FrameLayout mboundView0;

	public FragmentBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Seven slots: the root plus six mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}
	public FragmentBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each slot is cast to the type its parameter expects, so a view of another type would
		// throw ClassCastException here.
		super(bindingComponent, root, 0
			, (RelativeLayout) bindings[1]
			, (LinearLayout) bindings[2]
			, (ImageView) bindings[3]
			, (LinearLayout) bindings[4]
			, (LinearLayout) bindings[5]
			, (TextView) bindings[6]
			);
		// The parent has no root field, so the FrameLayout is held here and its layout tag is
		// cleared after lookup.
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Stores this binding on the root so later lookups of the same view return it.
		setRootTag(root);
		// Leaves the binding dirty so one pass is scheduled.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	/**
	 * True from construction or invalidateAll until executeBindings resets the flag.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * No variables exist, so every id is accepted and the value is discarded.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * Nothing to compute; the pass only clears the flag.
	 */
	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
