/*
 * ViewModel for LogOffConfirmActivity that issues the log-off request and tells the activity it
 * succeeded when a result arrives.
 */
package com.welnolor.app.viewmodel

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.welnolor.app.activity.LogOffConfirmActivity
import com.welnolor.app.bean.LogOffBean
import com.welnolor.app.databinding.ActivityLogOffConfirmBinding
import app.network.ApiClient
import com.module.base.BaseViewModel

class LogOffViewModel: BaseViewModel<ActivityLogOffConfirmBinding>() {
    var logOffResult :MutableLiveData<LogOffBean> = MutableLiveData()

    override fun bindActivity(activity: Activity, owner: LifecycleOwner) {
        // Any value posted to logOffResult counts as success; the LogOffBean's contents are never
        // read.
        logOffResult.observe(owner) {
            (activity as LogOffConfirmActivity).onLogOffSuccess()
        }
    }

    fun logOff() {
        launch({ApiClient.getInstance().getApiService().logOff()}, logOffResult, true)
    }
}
