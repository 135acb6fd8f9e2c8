package com.core.ui.view;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * Looks up the views of one inflated layout.
 */
public class ViewFinder {
    private final View root;

    private ViewFinder(View root) {
        this.root = root;
    }

    public static ViewFinder from(View root) {
        return new ViewFinder(root);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T find(@IdRes int id) {
        return (T) root.findViewById(id);
    }
}
