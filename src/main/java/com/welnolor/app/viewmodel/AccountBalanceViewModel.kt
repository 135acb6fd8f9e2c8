/*
 * ViewModel for LogOffActivity that requests the account's order balance and forwards each
 * received OrderRecordBean to the activity for display.
 */
package com.welnolor.app.viewmodel

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.welnolor.app.activity.LogOffActivity
import com.welnolor.app.bean.OrderRecordBean
import com.welnolor.app.databinding.ActivityLogOffBinding
import app.network.ApiClient
import com.module.base.BaseViewModel

class AccountBalanceViewModel: BaseViewModel<ActivityLogOffBinding>() {
    var orderRecord :MutableLiveData<OrderRecordBean> = MutableLiveData()

    /**
     * The activity is cast inside the observer, so every arriving value assumes the bound activity
     * is a LogOffActivity; each value is also logged at error level with all four fields.
     */
    override fun bindActivity(activity: Activity, owner: LifecycleOwner) {
        orderRecord.observe(owner) {
            val logOffActivity = activity as LogOffActivity
            Log.e("lyTTT", "account_balance : ${it.account_balance} ," +
                    "account_coin : ${it.account_coin} ," +
                    "purchased_story_count : ${it.purchased_story_count} ," +
                    "purchased_courses_count : ${it.purchased_courses_count}")
            logOffActivity.showAccountBalance(it)
        }
    }

    fun getOrderBalanceData() {
        launch({ApiClient.getInstance().getApiService().getOrderBalance()}, orderRecord, true)
    }
}
