package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

/**
 * A view binding class for the layout {@code notification.xml}
 */
public final class NotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with identifier {@code close}.
     */
    @NonNull
    public final ImageView close;

    /**
     * The view with identifier {@code ivBack}.
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * The view with identifier {@code ivIcon}.
     */
    @NonNull
    public final ImageView ivIcon;

    /**
     * The view with identifier {@code ivNext}.
     */
    @NonNull
    public final ImageView ivNext;

    /**
     * The view with identifier {@code ivPlayPause}.
     */
    @NonNull
    public final ImageView ivPlayPause;

    /**
     * The view with identifier {@code tvTitle}.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Private. All six views arrive already verified non-null by bind.
     */
    private NotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
            @NonNull ImageView ivBack, @NonNull ImageView ivIcon, @NonNull ImageView ivNext,
            @NonNull ImageView ivPlayPause, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.close = close;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.ivNext = ivNext;
        this.ivPlayPause = ivPlayPause;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of {@link NotificationBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The instance of {@link NotificationBinding}.
     */
    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link NotificationBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The view group to which the view will be attached.
     * @param attachToRoot Whether or not the inflated view should be attached to the root.
     * @return The instance of {@link NotificationBinding}.
     */
    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is inflated detached, and attachment is handled separately below.
        View view = inflater.inflate(R.layout.notification, root, false);
        if (attachToRoot) {
            // root must be non-null when attachToRoot is true.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an instance of a {@link NotificationBinding} to the given {@link View}.
     * @param view The view to bind.
     * @return The instance of {@link NotificationBinding}.
     */
    @NonNull
    public static NotificationBinding bind(@NonNull View view) {
        int id;
        // Six views are checked in field order. Whichever is first missing ends the block, and its
        // id is reported.
        missingId: {
            id = R.id.close;
            ImageView close = (ImageView) view.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) view.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = (ImageView) view.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivNext;
            ImageView ivNext = (ImageView) view.findViewById(id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.ivPlayPause;
            ImageView ivPlayPause = (ImageView) view.findViewById(id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) view.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child has been found.
            return new NotificationBinding((LinearLayout) view, close, ivBack, ivIcon, ivNext,
                    ivPlayPause, tvTitle);
        }
        // id holds the last id tried, which is the missing one.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
