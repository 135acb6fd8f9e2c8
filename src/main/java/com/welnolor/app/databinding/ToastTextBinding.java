package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

/**
 * A view binding class for the layout {@code toast_text.xml}
 */
public final class ToastTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with identifier {@code toast_text}.
     */
    @NonNull
    public final TextView toastText;

    /**
     * Only reachable from bind after toastText has been found.
     */
    private ToastTextBinding(@NonNull LinearLayout rootView, @NonNull TextView toastText) {
        this.rootView = rootView;
        this.toastText = toastText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of {@link ToastTextBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The instance of {@link ToastTextBinding}.
     */
    @NonNull
    public static ToastTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link ToastTextBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The view group to which the view will be attached.
     * @param attachToRoot Whether or not the inflated view should be attached to the root.
     * @return The instance of {@link ToastTextBinding}.
     */
    @NonNull
    public static ToastTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is inflated unattached, and the flag below attaches it.
        View view = inflater.inflate(R.layout.toast_text, root, false);
        if (attachToRoot) {
            // This needs a non-null root when attachToRoot is true.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an instance of a {@link ToastTextBinding} to the given {@link View}.
     * @param view The view to bind.
     * @return The instance of {@link ToastTextBinding}.
     */
    @NonNull
    public static ToastTextBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // The id keeps its underscore form while the field is camelCase. Renaming either side
            // means changing this lookup.
            id = R.id.toast_text;
            TextView toastText = (TextView) view.findViewById(id);
            if (toastText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws.
            return new ToastTextBinding((LinearLayout) view, toastText);
        }
        // The message names the toast_text resource if it is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
