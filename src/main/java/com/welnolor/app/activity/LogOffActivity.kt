package com.welnolor.app.activity

import android.content.Intent
import com.module.base.BaseActivity
import com.welnolor.app.R
import com.welnolor.app.bean.OrderRecordBean
import com.welnolor.app.databinding.ActivityLogOffBinding
import com.welnolor.app.viewmodel.AccountBalanceViewModel

/**
 * First log-off step: the notice, the account's balance and purchases, then on to the confirmation.
 */
class LogOffActivity : BaseActivity<AccountBalanceViewModel, ActivityLogOffBinding>() {
    override fun initListeners() {
        vb.logOffBack.setOnClickListener { finish() }
        vb.logOffNextStep.setOnClickListener { startActivity(Intent(this, LogOffConfirmActivity::class.java)) }
    }

    override fun initViews() {}

    override fun initData() {
        vm.getOrderBalanceData()
    }

    fun showAccountBalance(bean: OrderRecordBean) {
        vb.logOffAttention.text = getString(R.string.log_off_balance, bean.account_balance, bean.account_coin,
            bean.purchased_story_count, bean.purchased_courses_count)
    }
}
