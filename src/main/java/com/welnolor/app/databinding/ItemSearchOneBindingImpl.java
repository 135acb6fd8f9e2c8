/*
 * Builds the search-result row binding. A static table gives each of fourteen child ids a slot
 * from 1 to 14. The base class's view walk fills a 15-entry array whose slot 0 is the root. The
 * second constructor casts every slot into the parent's fields. No separate root field exists,
 * because the root is itself the itemLayout field. A dirty flag tracks pending rebinds, and a
 * rebind only clears it since no variables are bound.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;
import com.welnolor.app.view.CircularProgressBar;

public class ItemSearchOneBindingImpl extends ItemSearchOneBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Several ids differ from the field names they feed. ll_price fills albumInfoLayout,
		// chapter_count fills tvStoryCount, ll_buy fills trackInfoLayout, time fills tvDuration,
		// price fills the tvPrice button and download_icon fills ivStatus.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.icon, 1);
		sViewsWithIds.put(R.id.title, 2);
		sViewsWithIds.put(R.id.price_tag, 3);
		sViewsWithIds.put(R.id.memo, 4);
		sViewsWithIds.put(R.id.ll_price, 5);
		sViewsWithIds.put(R.id.chapter_count, 6);
		sViewsWithIds.put(R.id.ll_buy, 7);
		sViewsWithIds.put(R.id.album, 8);
		sViewsWithIds.put(R.id.time, 9);
		sViewsWithIds.put(R.id.play_count, 10);
		sViewsWithIds.put(R.id.price, 11);
		sViewsWithIds.put(R.id.download_layout, 12);
		sViewsWithIds.put(R.id.download_icon, 13);
		sViewsWithIds.put(R.id.progress_bar, 14);
	}

	public ItemSearchOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 15 slots: fourteen listed ids plus the root in slot 0.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}
	public ItemSearchOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 0 is the root and is cast to LinearLayout as itemLayout. Each cast must match the
		// view type in the layout, or a ClassCastException is thrown during construction.
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[0]
			, (ImageView) bindings[1]
			, (TextView) bindings[2]
			, (ImageView) bindings[3]
			, (TextView) bindings[4]
			, (LinearLayout) bindings[5]
			, (TextView) bindings[6]
			, (LinearLayout) bindings[7]
			, (TextView) bindings[8]
			, (TextView) bindings[9]
			, (TextView) bindings[10]
			, (Button) bindings[11]
			, (LinearLayout) bindings[12]
			, (ImageView) bindings[13]
			, (CircularProgressBar) bindings[14]
			);
		// itemLayout is the root, so this clears the root's plain tag before setRootTag attaches
		// this binding to it. invalidateAll then schedules the first rebind.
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
		// Any id and value are ignored, and true is returned.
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
