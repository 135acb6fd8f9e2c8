/*
 * Binds a layout with a FrameLayout root to twenty-eight child views, among them an AppBarLayout,
 * a CollapsingToolbarLayout, a CoordinatorLayout, a Toolbar, a MyTabLayout and a ViewPager. The
 * short constructor has mapBindings fill a twenty-nine-slot array, with slot 0 for the root and
 * slots 1 to 28 for the keys in sViewsWithIds. The array constructor passes the slots to the
 * parent constructor in that constructor's own field order, then marks the binding dirty. With no
 * variables and no observed fields, a rebind only clears the dirty flag.
 */
package com.welnolor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welnolor.app.R;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.app.view.MyTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ActivityDetailBindingImpl extends ActivityDetailBinding  {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131296435, 1);
		sViewsWithIds.put(2131296334, 2);
		sViewsWithIds.put(2131296428, 3);
		sViewsWithIds.put(2131296580, 4);
		sViewsWithIds.put(2131296327, 5);
		sViewsWithIds.put(2131296326, 6);
		sViewsWithIds.put(2131296893, 7);
		sViewsWithIds.put(2131297031, 8);
		sViewsWithIds.put(2131296992, 9);
		sViewsWithIds.put(2131296946, 10);
		sViewsWithIds.put(2131297063, 11);
		sViewsWithIds.put(2131296633, 12);
		sViewsWithIds.put(2131296379, 13);
		sViewsWithIds.put(2131297005, 14);
		sViewsWithIds.put(2131296369, 15);
		sViewsWithIds.put(2131296844, 16);
		sViewsWithIds.put(2131296342, 17);
		sViewsWithIds.put(R.id.title, 18);
		sViewsWithIds.put(R.id.right, 19);
		sViewsWithIds.put(2131296892, 20);
		sViewsWithIds.put(2131296737, 21);
		sViewsWithIds.put(2131296632, 22);
		sViewsWithIds.put(2131296579, 23);
		sViewsWithIds.put(2131296378, 24);
		sViewsWithIds.put(2131296651, 25);
		sViewsWithIds.put(2131296588, 26);
		sViewsWithIds.put(2131296643, 27);
		sViewsWithIds.put(2131296758, 28);
	}
	// views
	@NonNull
	public final FrameLayout rootLayout;

	public ActivityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The 29 slots are index 0 for the root plus 28 keyed views. The casts below read index
		// 28, so a smaller count would leave the array too short.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
	}
	public ActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are not passed in slot order: the parent's first two parameters take slots 6 and
		// 5, the third takes slot 2, and slot 0 is kept back for rootLayout. A reordered key list
		// must therefore be matched by reordered casts.
		super(bindingComponent, root, 0
			, (TextView) bindings[6]
			, (TextView) bindings[5]
			, (AppBarLayout) bindings[2]
			, (LinearLayout) bindings[17]
			, (Button) bindings[15]
			, (TextView) bindings[24]
			, (RelativeLayout) bindings[13]
			, (CollapsingToolbarLayout) bindings[3]
			, (CoordinatorLayout) bindings[1]
			, (ImageView) bindings[23]
			, (ImageView) bindings[4]
			, (ImageView) bindings[26]
			, (LinearLayout) bindings[22]
			, (LinearLayout) bindings[12]
			, (LinearLayout) bindings[27]
			, (LinearLayout) bindings[25]
			, (ImageView) bindings[21]
			, (TextView) bindings[28]
			, (RelativeLayout) bindings[16]
			, (LinearLayout) bindings[19]
			, (ImageView) bindings[20]
			, (LinearLayout) bindings[7]
			, (MyTabLayout) bindings[10]
			, (TextView) bindings[18]
			, (Toolbar) bindings[9]
			, (TextView) bindings[14]
			, (TextView) bindings[8]
			, (ViewPager) bindings[11]
			);
		// Slot 0 is the root FrameLayout; its plain tag is cleared before setRootTag attaches this
		// binding to root.
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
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

	/**
	 * Accepts any id as set and keeps nothing.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		// No bound variables; only the dirty flag is cleared
		synchronized(this) {
			// Clearing to 0 makes hasPendingBindings return false until invalidateAll sets the
			// flag again.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	public  long mDirtyFlags = 0xffffffffffffffffL;
}
