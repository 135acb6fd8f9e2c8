/*
 * Builds the fragment_wode binding from its view tree. mapBindings walks the root and fills a
 * 24-slot array using sViewsWithIds. The second constructor casts slots 1 through 23 into the
 * parent's fields and keeps slot 0 as the ScrollView root, then invalidateAll schedules a first
 * rebind. The layout binds no variables or observables, so mDirtyFlags only records whether a
 * rebind is pending, and executeBindings just resets it.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public class FragmentWodeBindingImpl extends FragmentWodeBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.hd_user_icon, 1);
		sViewsWithIds.put(R.id.layout_logged_in, 2);
		sViewsWithIds.put(R.id.tv_name, 3);
		sViewsWithIds.put(R.id.tv_id, 4);
		sViewsWithIds.put(R.id.tv_baby_birth, 5);
		sViewsWithIds.put(R.id.iv_baby_sex, 6);
		sViewsWithIds.put(R.id.layout_logged_out, 7);
		sViewsWithIds.put(R.id.iv_account_setting, 8);
		sViewsWithIds.put(R.id.play_bar, 9);
		sViewsWithIds.put(R.id.tv_coupon, 10);
		sViewsWithIds.put(R.id.tv_coupon_count, 11);
		sViewsWithIds.put(R.id.tv_download, 12);
		sViewsWithIds.put(R.id.tv_download_count, 13);
		sViewsWithIds.put(R.id.tv_favorite, 14);
		sViewsWithIds.put(R.id.tv_like_count, 15);
		sViewsWithIds.put(R.id.tv_coins, 16);
		sViewsWithIds.put(R.id.tv_balance, 17);
		sViewsWithIds.put(R.id.tv_order, 18);
		sViewsWithIds.put(R.id.tv_order_count, 19);
		sViewsWithIds.put(R.id.tv_fall, 20);
		sViewsWithIds.put(R.id.tv_baby, 21);
		sViewsWithIds.put(R.id.tv_help, 22);
		// 23 ids plus root slot 0 give the size 24 passed to mapBindings. Adding an id here means
		// raising that count and adding a matching cast in the constructor.
		sViewsWithIds.put(R.id.btn_logout, 23);
	}
	// views
	@NonNull
	public final ScrollView mboundView0;

	public FragmentWodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
	}
	public FragmentWodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each bindings index matches its entry in sViewsWithIds; for example, slot 23 is
		// R.id.btn_logout, cast to TextView. A view of another type at that id throws
		// ClassCastException.
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (LinearLayout) bindings[2]
			, (TextView) bindings[3]
			, (TextView) bindings[4]
			, (TextView) bindings[5]
			, (ImageView) bindings[6]
			, (TextView) bindings[7]
			, (ImageView) bindings[8]
			, (ImageView) bindings[9]
			, (TextView) bindings[10]
			, (TextView) bindings[11]
			, (TextView) bindings[12]
			, (TextView) bindings[13]
			, (TextView) bindings[14]
			, (TextView) bindings[15]
			, (TextView) bindings[16]
			, (TextView) bindings[17]
			, (TextView) bindings[18]
			, (TextView) bindings[19]
			, (TextView) bindings[20]
			, (TextView) bindings[21]
			, (TextView) bindings[22]
			, (TextView) bindings[23]
			);
		this.mboundView0 = (ScrollView) bindings[0];
		this.mboundView0.setTag(null);
		// Tags the root with this binding, which DataBindingUtil.getBinding reads back.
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
		// Returns true for every id without storing anything, as the layout declares no variables.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered (the local field count is 0), so no field change can
		// trigger a rebind.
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
