/*
 * Confirmation screen for logging off. The back and cancel buttons only close it, and OK hands the
 * request to the view model; onLogOffSuccess then finishes the step on this side.
 */
package com.welnolor.app.activity

import app.presenter2.LoginPresenter
import com.module.base.BaseActivity
import com.welnolor.app.databinding.ActivityLogOffConfirmBinding
import com.welnolor.app.viewmodel.LogOffViewModel

/**
 * Last log-off step: OK deletes the account on the server, then signs out here.
 */
class LogOffConfirmActivity : BaseActivity<LogOffViewModel, ActivityLogOffConfirmBinding>() {
    override fun initListeners() {
        vb.logOffConfirmBack.setOnClickListener { finish() }
        vb.btnLogOffConfirmCancel.setOnClickListener { finish() }
        vb.btnLogOffConfirmOk.setOnClickListener { vm.logOff() }
    }

    override fun initViews() {}

    override fun initData() {}

    /**
     * Clears the local session through a LoginPresenter built with a null argument, then closes
     * the screen.
     */
    fun onLogOffSuccess() {
        LoginPresenter(null).logout()
        finish()
    }
}
