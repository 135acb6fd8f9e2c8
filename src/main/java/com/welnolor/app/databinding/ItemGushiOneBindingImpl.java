/*
 * Builds the item_gushi_one binding from a six-slot array in which the root itself is slot 0 and
 * is exposed as card, so there is no separate root field. The five mapped ids fill the remaining
 * views. The dirty flag drives the usual invalidate and rebind cycle, with no expressions to
 * evaluate.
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

public class ItemGushiOneBindingImpl extends ItemGushiOneBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// The ids map to slots in order: banner_image 1, title_text 2, price_badge 3, memo_text 4
		// and chapter_text 5. Slot 0 is the root, hence the length of 6.
		sViewsWithIds.put(R.id.banner_image, 1);
		sViewsWithIds.put(R.id.title_text, 2);
		sViewsWithIds.put(R.id.price_badge, 3);
		sViewsWithIds.put(R.id.memo_text, 4);
		sViewsWithIds.put(R.id.chapter_text, 5);
	}

	public ItemGushiOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}
	public ItemGushiOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[0]
			, (ImageView) bindings[1]
			, (TextView) bindings[2]
			, (ImageView) bindings[3]
			, (TextView) bindings[4]
			, (TextView) bindings[5]
			);
		// The root's tag is cleared through card, because card is the root in slot 0.
		this.card.setTag(null);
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
			// This stays true from construction, when the field starts with every bit set, until
			// executeBindings zeroes it.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Returns true for any id, and no variable is kept.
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
