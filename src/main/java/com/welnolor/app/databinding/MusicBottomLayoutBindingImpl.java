/*
 * Builds the bottom-bar binding. A static table gives nine child ids slots 1 to 9, and the base
 * class's view walk fills a 10-entry array with the root LinearLayout in slot 0. The second
 * constructor casts each slot into the parent's fields in order. A dirty flag records pending
 * rebinds, and a rebind only resets it since nothing is bound from data.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public class MusicBottomLayoutBindingImpl extends MusicBottomLayoutBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// The ids do not all match the field names. ivArrow fills layoutList, ivGood fills
		// layoutDownload, ivClock fills layoutTimer and ivLike fills layoutLike. The separate id
		// iv_like fills the ivLike image.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ivArrow, 1);
		sViewsWithIds.put(R.id.ivGood, 2);
		sViewsWithIds.put(R.id.iv_download, 3);
		sViewsWithIds.put(R.id.progress_download, 4);
		sViewsWithIds.put(R.id.ivClock, 5);
		sViewsWithIds.put(R.id.iv_timer, 6);
		sViewsWithIds.put(R.id.tv_timer, 7);
		sViewsWithIds.put(R.id.ivLike, 8);
		sViewsWithIds.put(R.id.iv_like, 9);
	}
	// views
	@NonNull
	public final LinearLayout mboundView0;

	public MusicBottomLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 10 slots: nine ids plus the root.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	public MusicBottomLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each cast must match the view's real type. For example, the view with id ivArrow must be
		// a LinearLayout, or a ClassCastException is thrown.
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[1]
			, (LinearLayout) bindings[2]
			, (ImageView) bindings[3]
			, (ProgressBar) bindings[4]
			, (LinearLayout) bindings[5]
			, (ImageView) bindings[6]
			, (TextView) bindings[7]
			, (LinearLayout) bindings[8]
			, (ImageView) bindings[9]
			);
		this.mboundView0 = (LinearLayout) bindings[0];
		// Clears the root's plain tag, and setRootTag then attaches this binding to the root for
		// later lookups. invalidateAll schedules the first rebind.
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
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Neither the id nor the value is used, and true is returned.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
