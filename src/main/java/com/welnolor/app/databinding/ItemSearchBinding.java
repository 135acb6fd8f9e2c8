package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.welnolor.app.R;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code item_search.xml}
 */
public final class ItemSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with identifier {@code title}.
     */
    @NonNull
    public final TextView title;

    /**
     * Only reachable through bind, so title is always a found view.
     */
    private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of {@link ItemSearchBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The instance of {@link ItemSearchBinding}.
     */
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link ItemSearchBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The view group to which the view will be attached.
     * @param attachToRoot Whether or not the inflated view should be attached to the root.
     * @return The instance of {@link ItemSearchBinding}.
     */
    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The view is inflated without attaching, so bind sees the same tree either way.
        View view = inflater.inflate(com.welnolor.app.R.layout.item_search, root, false);
        if (attachToRoot) {
            // This needs a non-null root whenever attachToRoot is true.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an instance of a {@link ItemSearchBinding} to the given {@link View}.
     * @param view The view to bind.
     * @return The instance of {@link ItemSearchBinding}.
     */
    @NonNull
    public static ItemSearchBinding bind(@NonNull View view) {
        int id;
        // The single lookup is wrapped in the labeled block so the missing-view path matches the
        // other bindings.
        missingId: {
            id = R.id.title;
            TextView title = (TextView) view.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ItemSearchBinding((LinearLayout) view, title);
        }
        // The resource name of the missing id goes into the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
