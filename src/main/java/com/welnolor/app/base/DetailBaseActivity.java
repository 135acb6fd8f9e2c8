/*
 * Creates a PayCallback in onCreate, after the parent has registered with the download manager,
 * and passes this activity for both arguments because it implements PayView and LoadView.
 */
package com.welnolor.app.base;

import android.os.Bundle;

import app.presenter2.PayCallback;
import app.view.LoadView;
import app.view.PayView;

/** 专辑/课程详情页的基类：支付结果回到 PayView，封面动画回到 LoadView */
public abstract class DetailBaseActivity extends DownloadBaseActivity implements PayView, LoadView {
    public PayCallback payHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payHelper = new PayCallback(this, this);
    }
}
