package com.welnolor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welnolor.app.R;

/**
 * A view binding class for the layout {@code progress_horizontal.xml}
 */
public final class ProgressHorizontalBinding implements ViewBinding {
    @NonNull
    private final ProgressBar rootView;

    /**
     * The view with identifier {@code myProfileTracker}.
     */
    @NonNull
    public final ProgressBar myProfileTracker;

    /**
     * Both arguments are the same ProgressBar, because the root is the tracked view.
     */
    private ProgressHorizontalBinding(@NonNull ProgressBar rootView,
            @NonNull ProgressBar myProfileTracker) {
        this.rootView = rootView;
        this.myProfileTracker = myProfileTracker;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of {@link ProgressHorizontalBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The instance of {@link ProgressHorizontalBinding}.
     */
    @NonNull
    public static ProgressHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link ProgressHorizontalBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The view group to which the view will be attached.
     * @param attachToRoot Whether or not the inflated view should be attached to the root.
     * @return The instance of {@link ProgressHorizontalBinding}.
     */
    @NonNull
    public static ProgressHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is inflated detached; attachment is done by the flag below.
        View view = inflater.inflate(R.layout.progress_horizontal, root, false);
        if (attachToRoot) {
            // root must be non-null when attachToRoot is true.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an instance of a {@link ProgressHorizontalBinding} to the given {@link View}.
     * @param view The view to bind.
     * @return The instance of {@link ProgressHorizontalBinding}.
     */
    @NonNull
    public static ProgressHorizontalBinding bind(@NonNull View view) {
      // With no child lookups there is no missing-id path, so a null view is rejected directly.
      if (view == null) {
          throw new NullPointerException("rootView");
      }
        // The root view is myProfileTracker itself. The cast fails if the root is not a
        // ProgressBar.
        ProgressBar myProfileTracker = (ProgressBar) view;

        return new ProgressHorizontalBinding((ProgressBar) view, myProfileTracker);
    }
}
