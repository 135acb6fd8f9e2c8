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
 * A view binding class for the layout {@code popup_img_share.xml}
 */
public final class PopupImgShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view with identifier {@code cancel}.
     */
    @NonNull
    public final TextView cancel;

    /**
     * The view with identifier {@code dialogLayout}.
     */
    @NonNull
    public final LinearLayout dialogLayout;

    /**
     * The view with identifier {@code savePic}.
     */
    @NonNull
    public final TextView savePic;

    /**
     * The view with identifier {@code sendPyq}.
     */
    @NonNull
    public final TextView sendPyq;

    /**
     * dialogLayout and rootView refer to the same object, as bind shows.
     */
    private PopupImgShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
            @NonNull LinearLayout dialogLayout, @NonNull TextView savePic,
            @NonNull TextView sendPyq) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.dialogLayout = dialogLayout;
        this.savePic = savePic;
        this.sendPyq = sendPyq;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates an instance of {@link PopupImgShareBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The instance of {@link PopupImgShareBinding}.
     */
    @NonNull
    public static PopupImgShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates an instance of {@link PopupImgShareBinding}.
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The view group to which the view will be attached.
     * @param attachToRoot Whether or not the inflated view should be attached to the root.
     * @return The instance of {@link PopupImgShareBinding}.
     */
    @NonNull
    public static PopupImgShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is inflated unattached, and the flag decides attachment below.
        View view = inflater.inflate(R.layout.popup_img_share, root, false);
        if (attachToRoot) {
            // root must be non-null when attachToRoot is true.
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an instance of a {@link PopupImgShareBinding} to the given {@link View}.
     * @param view The view to bind.
     * @return The instance of {@link PopupImgShareBinding}.
     */
    @NonNull
    public static PopupImgShareBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = (TextView) view.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            // The layout root itself carries the dialogLayout id, so no lookup is done. It is the
            // same view as rootView and cannot be missing.
            LinearLayout dialogLayout = (LinearLayout) view;

            id = R.id.savePic;
            TextView savePic = (TextView) view.findViewById(id);
            if (savePic == null) {
                break missingId;
            }

            id = R.id.sendPyq;
            TextView sendPyq = (TextView) view.findViewById(id);
            if (sendPyq == null) {
                break missingId;
            }

            // The same view is passed twice: once as the root and once as dialogLayout.
            return new PopupImgShareBinding((LinearLayout) view, cancel, dialogLayout, savePic,
                    sendPyq);
        }
        // Only cancel, savePic or sendPyq can reach here.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
