/*
 * Builds the fragment_download binding by collecting the RelativeLayout root and eight named views
 * into a nine-slot array, keeping the root privately and passing the rest up to
 * FragmentDownloadBinding. Slot order decides which field each view lands in. No variables are
 * bound, so the dirty flag only marks whether the first empty pass is still pending.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FragmentDownloadBindingImpl extends FragmentDownloadBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Slot 0 is the root, so ids take slots 1 to 8 in constructor order, which means an id and
		// its field name can differ.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.play_all, 1);
		// The edit_all view takes slot 2 and becomes editButton; swipe_list takes slot 3 and
		// becomes recyclerView.
		sViewsWithIds.put(R.id.edit_all, 2);
		sViewsWithIds.put(R.id.swipe_list, 3);
		sViewsWithIds.put(R.id.edit_bar, 4);
		sViewsWithIds.put(R.id.check_all, 5);
		sViewsWithIds.put(R.id.check_box, 6);
		sViewsWithIds.put(R.id.checked_number, 7);
		sViewsWithIds.put(R.id.delete_all, 8);
	}
	// views
	@NonNull
	public final RelativeLayout mboundView0;

	public FragmentDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Nine slots: the root plus eight mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}
	public FragmentDownloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each slot is cast to its parameter type; slot 3 must be a SwipeRecyclerView and slot 6 a
		// CheckBox, or construction fails.
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[1]
			, (TextView) bindings[2]
			, (SwipeRecyclerView) bindings[3]
			, (LinearLayout) bindings[4]
			, (LinearLayout) bindings[5]
			, (CheckBox) bindings[6]
			, (TextView) bindings[7]
			, (TextView) bindings[8]
			);
		// The parent has no root field, so the RelativeLayout is held here and its lookup tag is
		// cleared.
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Attaches this binding to the root so repeated lookups of the view return this instance.
		setRootTag(root);
		// Starts dirty so one pass is scheduled.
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
	 * Reports pending work until the scheduled pass sets the flag to 0.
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
	 * No variables exist, so any id is accepted and ignored.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		return true;
	}

	/**
	 * No fields are observed, so this never asks for a rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	/**
	 * No expressions to evaluate; it only marks the binding clean.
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
