/*
 * Connects the movie-detail play screen's inflated view tree to the fields of
 * ActivityMoviceDetailPlayBinding. mapBindings fills a 29-element array from the tree, with slot 0
 * holding the root FrameLayout and slots 1 to 28 holding the views whose ids appear in
 * sViewsWithIds. The second constructor then casts each slot into the superclass constructor in
 * slot order. The binding has no variables or observed fields, so its dirty-flag methods only
 * record and clear one pending rebind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welnolor.app.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class ActivityMoviceDetailPlayBindingImpl extends ActivityMoviceDetailPlayBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Null, so mapBindings creates no nested binding for any included layout.
		sIncludes = null;
		// Each put pairs an R.id with an array slot, and the slot number decides which superclass
		// field receives the view. For example, R.id.jzvd goes to slot 3 and is cast to
		// NiceVideoPlayer.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_activity_movice_detail_play_content, 1);
		sViewsWithIds.put(R.id.ab_story_detail_fragment_trip, 2);
		sViewsWithIds.put(R.id.jzvd, 3);
		sViewsWithIds.put(R.id.tv_movic_detail_play_title, 4);
		sViewsWithIds.put(R.id.tv_movic_detail_play_name, 5);
		sViewsWithIds.put(R.id.tv_movic_detail_play_pv, 6);
		sViewsWithIds.put(R.id.tv_movic_detail_play_finished_count, 7);
		sViewsWithIds.put(R.id.tv_movic_detail_play_finished, 8);
		sViewsWithIds.put(R.id.iv_movice_detail_play_dianzan, 9);
		sViewsWithIds.put(R.id.tv_movic_detail_play_liuyan, 10);
		sViewsWithIds.put(R.id.iv_movic_detail_play_share, 11);
		sViewsWithIds.put(R.id.tv_movic_detail_play_wangongcan, 12);
		sViewsWithIds.put(R.id.rl_movic_detail_play_menu, 13);
		sViewsWithIds.put(R.id.rv_movic_detail_play_video_list, 14);
		sViewsWithIds.put(R.id.vp_tab, 15);
		sViewsWithIds.put(R.id.vp_movic_detail_play_music_tab, 16);
		sViewsWithIds.put(R.id.fl_activity_movice_detail_play_content, 17);
		sViewsWithIds.put(R.id.iv_movic_detail_play_nav, 18);
		sViewsWithIds.put(R.id.rl_panice_movic_detail_play, 19);
		sViewsWithIds.put(R.id.tv_movice_detail_play_buy, 20);
		sViewsWithIds.put(R.id.ll_activity_movice_detail_play_music, 21);
		sViewsWithIds.put(R.id.tv_movic_detail_play_music_title, 22);
		sViewsWithIds.put(R.id.rv_movic_detail_play_video_list2, 23);
		sViewsWithIds.put(R.id.rl_activity_movice_detail_play_loading, 24);
		sViewsWithIds.put(R.id.iv_movic_detail_play_loading, 25);
		sViewsWithIds.put(R.id.rl_activity_movice_detail_play_error, 26);
		sViewsWithIds.put(R.id.btn_item_refresh, 27);
		sViewsWithIds.put(R.id.srl_activity_movice_detail_play_empty, 28);
	}
	// views
	@NonNull
	public final FrameLayout mboundView0;

	public ActivityMoviceDetailPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 29 is the array size: slot 0 for the root plus the 28 mapped ids. A new id added to the
		// table needs this count raised, or its slot falls outside the array.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
	}
	public ActivityMoviceDetailPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 means no local fields are observed. Each cast must match the view class the layout
		// declares for that id: slot 13 is read as LinearLayout and slot 15 as TabLayout. A
		// mismatch throws ClassCastException while the binding is built.
		super(bindingComponent, root, 0
			, (RelativeLayout) bindings[1]
			, (AppBarLayout) bindings[2]
			, (NiceVideoPlayer) bindings[3]
			, (TextView) bindings[4]
			, (TextView) bindings[5]
			, (TextView) bindings[6]
			, (TextView) bindings[7]
			, (TextView) bindings[8]
			, (ImageView) bindings[9]
			, (TextView) bindings[10]
			, (ImageView) bindings[11]
			, (TextView) bindings[12]
			, (LinearLayout) bindings[13]
			, (RecyclerView) bindings[14]
			, (TabLayout) bindings[15]
			, (ViewPager) bindings[16]
			, (FrameLayout) bindings[17]
			, (ImageView) bindings[18]
			, (LinearLayout) bindings[19]
			, (TextView) bindings[20]
			, (LinearLayout) bindings[21]
			, (TextView) bindings[22]
			, (RecyclerView) bindings[23]
			, (LinearLayout) bindings[24]
			, (ImageView) bindings[25]
			, (LinearLayout) bindings[26]
			, (TextView) bindings[27]
			, (LinearLayout) bindings[28]
			);
		// Slot 0 is the root. Clearing its tag removes the marker mapBindings read to find it,
		// which leaves the tag free.
		this.mboundView0 = (FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Stores this binding on the root view, so a later bind or lookup on the same view returns
		// this instance instead of building another.
		setRootTag(root);
		// The flags start with all bits set, and this call narrows them to bit 0 and schedules one
		// pass that only clears them.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// The lock orders this write with the clear in executeBindings when the call comes from
		// another thread. requestRebind then schedules that pass.
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// True from invalidateAll until the next executeBindings resets the flags.
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// This binding stores no variables, so any id is accepted and the value is discarded.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so a field change never triggers a rebind.
		return false;
	}

	@Override
	protected void executeBindings() {
		// There is no expression to evaluate; the pass only marks the binding clean.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
