/*
 * Wires up header_item_gushi, which has one include. mapBindings places the Banner in slot 1 and a
 * separately created GushiMiddleLayoutBinding in slot 2, and this binding then contains that
 * child. invalidateAll, hasPendingBindings and executeBindings each handle the parent's own dirty
 * flag and then forward to the child, so rebinding the header also rebinds the menu.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.R;
import com.youth.banner.Banner;

public class HeaderItemGushiBindingImpl extends HeaderItemGushiBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Sized 3 to match the bindings array. setIncludes(0, ...) states that the include sits
		// under the root view (index 0), is tagged gushi_middle_layout, goes into slot 2 and is
		// inflated from R.layout.gushi_middle_layout.
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0, new String[] {"gushi_middle_layout"}, new int[] {2}, new int[] {R.layout.gushi_middle_layout});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.banner, 1);
	}
	// views
	@NonNull
	public final LinearLayout mboundView0;

	public HeaderItemGushiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	public HeaderItemGushiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (Banner) bindings[1]
			, (GushiMiddleLayoutBinding) bindings[2]
			);
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Links the included binding to this one as its container.
		setContainedBinding(this.categoryMenu);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		// The child is invalidated as well, so a full refresh reaches the menu's views.
		categoryMenu.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// A clean parent can still have a dirty include, so the child is checked too.
		if (categoryMenu.hasPendingBindings()) {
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
		// Runs any pending bindings on the include after the parent's flag is cleared.
		executeBindingsOn(categoryMenu);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
