package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

/**
 * A view binding class for the layout {@code item_order.xml}
 */
public final class ItemOrderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view with identifier {@code ivIcon}.
     */
    @NonNull
    public final ImageView ivIcon;

    /**
     * The view with identifier {@code tvDec}.
     */
    @NonNull
    public final TextView tvDec;

    /**
     * The view with identifier {@code tvNo}.
     */
    @NonNull
    public final TextView tvNo;

    /**
     * The view with identifier {@code tvTime}.
     */
    @NonNull
    public final TextView tvTime;

    /**
     * The view with identifier {@code tvTitle}.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Private so every field is known non-null, having passed bind's checks.
     */
    private ItemOrderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvDec, @NonNull TextView tvNo, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDec = tvDec;
        this.tvNo = tvNo;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of {@link ItemOrderBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The instance of {@link ItemOrderBinding}.
     */
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link ItemOrderBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The view group to which the view will be attached.
     * @param attachToRoot Whether or not the inflated view should be attached to the root.
     * @return The instance of {@link ItemOrderBinding}.
     */
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is inflated unattached, and the optional attach is done below.
        View view = inflater.inflate(R.layout.item_order, root, false);
        if (attachToRoot) {
            // root must be non-null when attachToRoot is true.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an instance of a {@link ItemOrderBinding} to the given {@link View}.
     * @param view The view to bind.
     * @return The instance of {@link ItemOrderBinding}.
     */
    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        int id;
        // The views are checked in a fixed order: ivIcon, tvDec, tvNo, tvTime, tvTitle. If several
        // are missing, only the first one in that order is reported.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) view.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvDec;
            TextView tvDec = (TextView) view.findViewById(id);
            if (tvDec == null) {
                break missingId;
            }

            id = R.id.tvNo;
            TextView tvNo = (TextView) view.findViewById(id);
            if (tvNo == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = (TextView) view.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) view.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast fails after all five lookups have
            // passed.
            return new ItemOrderBinding((RelativeLayout) view, ivIcon, tvDec, tvNo, tvTime, tvTitle);
        }
        // id is the one assigned just before the failed lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
