/*
 * Finds the item_qinzi_one views by id and passes them to the parent's typed fields, with the root
 * itself becoming itemLayout. The layout has no variables or observable fields, so a rebind only
 * clears the dirty flag. Construction runs mapBindings, then the field assignments, then
 * invalidateAll.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;

public class ItemQinziOneBindingImpl extends ItemQinziOneBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Field names differ from the ids; for example, R.id.tv_amount goes to slot 10 and becomes
		// priceText, and R.id.ll_buy goes to slot 4 and becomes newsLayout.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.icon, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.memo, 3);
		sViewsWithIds.put(R.id.ll_buy, 4);
		sViewsWithIds.put(R.id.play_count_text, 5);
		sViewsWithIds.put(R.id.comment_count_text, 6);
		sViewsWithIds.put(R.id.ll_price, 7);
		sViewsWithIds.put(R.id.chapter_count, 8);
		sViewsWithIds.put(R.id.time, 9);
		sViewsWithIds.put(R.id.tv_amount, 10);
	}

	public ItemQinziOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 11 slots: the root at 0 plus ten id-mapped views; an id missing from the tree leaves its
		// slot null.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}
	public ItemQinziOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// bindings[0] is the root, so itemLayout and the root view are one object and no separate
		// root field is kept; every cast must match the layout's view class.
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[0]
			, (ImageView) bindings[1]
			, (TextView) bindings[2]
			, (TextView) bindings[3]
			, (LinearLayout) bindings[4]
			, (TextView) bindings[5]
			, (TextView) bindings[6]
			, (LinearLayout) bindings[7]
			, (TextView) bindings[8]
			, (TextView) bindings[9]
			, (TextView) bindings[10]
			);
		// Clears the tag that marked the root during mapping, before setRootTag stores this
		// binding on it.
		this.itemLayout.setTag(null);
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
		// Returns true for any id and keeps nothing.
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
