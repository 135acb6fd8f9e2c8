/*
 * Fills ActivityMoviceNonetBinding from a view tree. mapBindings places the root FrameLayout in
 * slot 0 and the views with ids video_player and iv_back in slots 1 and 2. The second constructor
 * then casts them into the superclass in that order. With no variables, the flag methods only
 * track whether one empty rebind is still pending.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class ActivityMoviceNonetBindingImpl extends ActivityMoviceNonetBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// No included layouts, so no child binding is created or forwarded to.
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.video_player, 1);
		sViewsWithIds.put(R.id.iv_back, 2);
	}
	// views
	@NonNull
	public final FrameLayout mboundView0;

	public ActivityMoviceNonetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 3 slots: the root plus the two mapped ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	public ActivityMoviceNonetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (NiceVideoPlayer) bindings[1]
			, (ImageView) bindings[2]
			);
		// The root comes from slot 0, and its mapping tag is cleared so the view's tag is free
		// again.
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		// Flags a first pass, which executeBindings answers by clearing the flag.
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
		// Any id is accepted and the value dropped, because the binding holds no variables.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Only marks the binding clean; there are no bound expressions.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
