/*
 * Fills ActivityMusicPlayBinding from a view tree and keeps the included bottom-layout binding in
 * step with it. mapBindings uses sViewsWithIds for slots 1 to 13 and sIncludes to build a
 * MusicBottomLayoutBinding in slot 14. Slot 0 is the root LinearLayout, exposed as layoutRoot.
 * Each invalidate, pending check and execute pass is forwarded to that child after the local flag
 * is handled. Its slot tables match ActivityMusicPlayBindingImpl.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;
import com.welnolor.app.view.RotateImageView;

public class ActivityMusicPlayBinding2030x1080Impl extends ActivityMusicPlayBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Size 15 matches the binding array, and only index 0, the root, carries an include.
		sIncludes = new ViewDataBinding.IncludedLayouts(15);
		// The include under the root is built as a MusicBottomLayoutBinding for
		// R.layout.music_bottom_layout and stored in slot 14.
		sIncludes.setIncludes(0, new String[] {"music_bottom_layout"}, new int[] {14}, new int[] {R.layout.music_bottom_layout});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_cover, 1);
		sViewsWithIds.put(R.id.tv_title, 2);
		sViewsWithIds.put(R.id.tv_current_time, 3);
		sViewsWithIds.put(R.id.seek_bar, 4);
		sViewsWithIds.put(R.id.tv_total_time, 5);
		// Id and field names differ here: tvListen fills slot 6, which the constructor casts to
		// LinearLayout and stores as layoutCacheHint. Likewise ivPlay (8) and ivCount (9) become
		// layoutDesc and layoutComment.
		sViewsWithIds.put(R.id.tvListen, 6);
		sViewsWithIds.put(R.id.tv_cache_hint, 7);
		sViewsWithIds.put(R.id.ivPlay, 8);
		sViewsWithIds.put(R.id.ivCount, 9);
		sViewsWithIds.put(R.id.tv_comment_count, 10);
		sViewsWithIds.put(R.id.btnPre, 11);
		sViewsWithIds.put(R.id.btnPlay, 12);
		sViewsWithIds.put(R.id.btnNext, 13);
	}

	public ActivityMusicPlayBinding2030x1080Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}
	public ActivityMusicPlayBinding2030x1080Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[0]
			, (RotateImageView) bindings[1]
			, (TextView) bindings[2]
			, (TextView) bindings[3]
			, (SeekBar) bindings[4]
			, (TextView) bindings[5]
			, (LinearLayout) bindings[6]
			, (TextView) bindings[7]
			, (LinearLayout) bindings[8]
			, (LinearLayout) bindings[9]
			, (TextView) bindings[10]
			, (ImageView) bindings[11]
			, (ImageView) bindings[12]
			, (ImageView) bindings[13]
			, (MusicBottomLayoutBinding) bindings[14]
			);
		// No separate root field exists: slot 0 is layoutRoot, so its tag is cleared through that
		// field.
		this.layoutRoot.setTag(null);
		// Makes this binding the child's parent, so the child's rebind requests go through this
		// binding instead of being scheduled on their own.
		setContainedBinding(this.layoutBottom);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		// Dirtying the child too lets one parent pass refresh both.
		layoutBottom.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// A clean parent still reports pending work while the child is dirty.
		if (layoutBottom.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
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
		// Runs the child's pass after the local flags are reset; the parent has no expressions of
		// its own.
		executeBindingsOn(layoutBottom);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
