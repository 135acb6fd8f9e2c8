/*
 * Finds the item_gushi_two views by id, hands them to the parent's typed fields and tracks whether
 * a rebind is pending. The layout declares no variables or observable fields, so a rebind only
 * clears the dirty flag. Construction runs mapBindings first, then the field assignments, then
 * invalidateAll, which schedules the first rebind.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public class ItemGushiTwoBindingImpl extends ItemGushiTwoBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps each view id to a slot in the bindings array; for example, a view with id
		// R.id.icon2 lands in slot 10 and becomes icon2. Numbering starts at 1 because slot 0
		// holds the root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.card_one, 1);
		sViewsWithIds.put(R.id.card_one_cover, 2);
		sViewsWithIds.put(R.id.icon1, 3);
		sViewsWithIds.put(R.id.price_badge1, 4);
		sViewsWithIds.put(R.id.title_text1, 5);
		sViewsWithIds.put(R.id.memo_text1, 6);
		sViewsWithIds.put(R.id.chapter_text1, 7);
		sViewsWithIds.put(R.id.card_two, 8);
		sViewsWithIds.put(R.id.card_two_cover, 9);
		sViewsWithIds.put(R.id.icon2, 10);
		sViewsWithIds.put(R.id.price_badge2, 11);
		sViewsWithIds.put(R.id.title_text2, 12);
		sViewsWithIds.put(R.id.memo_text2, 13);
		sViewsWithIds.put(R.id.chapter_text2, 14);
	}
	// views
	@NonNull
	public final LinearLayout mboundView0;

	public ItemGushiTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 15 slots: the root plus the fourteen id-mapped views; a slot whose id is not found in
		// the tree stays null.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}
	public ItemGushiTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each cast must match the view class declared in the layout, or construction fails with
		// ClassCastException; 0 means no observed fields.
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[1]
			, (FrameLayout) bindings[2]
			, (ImageView) bindings[3]
			, (ImageView) bindings[4]
			, (TextView) bindings[5]
			, (TextView) bindings[6]
			, (TextView) bindings[7]
			, (LinearLayout) bindings[8]
			, (FrameLayout) bindings[9]
			, (ImageView) bindings[10]
			, (ImageView) bindings[11]
			, (TextView) bindings[12]
			, (TextView) bindings[13]
			, (TextView) bindings[14]
			);
		this.mboundView0 = (LinearLayout) bindings[0];
		// Clears the plain tag that mapBindings read to recognise the root; setRootTag then
		// records this binding on the root so later lookups on that view return it.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0 is the only flag, since nothing else is tracked; requestRebind schedules
				// executeBindings instead of running it now.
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
		// Returns true for any id and stores nothing, because the layout has no variables.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Clearing under the same lock that invalidateAll uses keeps hasPendingBindings
			// consistent across threads.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
