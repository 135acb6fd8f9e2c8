/*
 * Builds a fragment that shows an HTML description. newInstance stores the text in the fragment's
 * arguments, and onActivityCreated reads it back and loads it into a WebView created at runtime.
 */
package com.welnolor.app.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.welnolor.app.R;
import com.welnolor.app.base.BaseFragment;
import com.welnolor.app.databinding.FragmentJianjieBinding;

/**
 * 简介界面：专辑/课程的图文简介（HTML）
 */
public class ProfileFragment extends BaseFragment<FragmentJianjieBinding> {

    public static ProfileFragment newInstance(String desc) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString("desc", desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new WebView is appended to the content root each time this runs. The cast requires
        // that root to be a ViewGroup.
        WebView webView = new WebView(getActivity());
        ((ViewGroup) contentBinding.getRoot()).addView(webView);
        // Fragment arguments are kept when the fragment is recreated, so reading desc from them
        // survives a restore. A missing bundle or key yields null, which loads an empty page.
        String desc = getArguments() == null ? null : getArguments().getString("desc");
        webView.loadDataWithBaseURL(null, desc == null ? "" : desc, "text/html", "utf-8", null);
        showContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jianjie;
    }
}
