package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.welnolor.app.R;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_hot_search_history.xml}
 */
public final class ItemHotSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with identifier {@code iron}.
     */
    @NonNull
    public final ImageView iron;

    /**
     * The view with identifier {@code title}.
     */
    @NonNull
    public final TextView title;

    /**
     * Private so instances come only from inflate or bind, which have already checked every view.
     */
    private ItemHotSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView iron,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.iron = iron;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of {@link ItemHotSearchHistoryBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The instance of {@link ItemHotSearchHistoryBinding}.
     */
    @NonNull
    public static ItemHotSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link ItemHotSearchHistoryBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The view group to which the view will be attached.
     * @param attachToRoot Whether or not the inflated view should be attached to the root.
     * @return The instance of {@link ItemHotSearchHistoryBinding}.
     */
    @NonNull
    public static ItemHotSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is never attached by the inflater itself; attaching is left to the flag below.
        // Bind runs on the detached or attached view alike.
        View view = inflater.inflate(com.welnolor.app.R.layout.item_hot_search_history, root, false);
        if (attachToRoot) {
            // When attachToRoot is true, root must be non-null.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an instance of a {@link ItemHotSearchHistoryBinding} to the given {@link View}.
     * @param view The view to bind.
     * @return The instance of {@link ItemHotSearchHistoryBinding}.
     */
    @NonNull
    public static ItemHotSearchHistoryBinding bind(@NonNull View view) {
        int id;
        // Each lookup records its id before the check, so a break reports the first missing view.
        // After a break, id always holds the missing view's id.
        missingId: {
            id = com.welnolor.app.R.id.iron;
            ImageView iron = (ImageView) view.findViewById(id);
            if (iron == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) view.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the inflated or passed-in root to be a LinearLayout, otherwise a
            // ClassCastException is thrown.
            return new ItemHotSearchHistoryBinding((LinearLayout) view, iron, title);
        }
        // The id is turned into its resource name so the error names the view, not a bare integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
