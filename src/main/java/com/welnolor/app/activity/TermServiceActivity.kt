/*
 * Screen listing legal documents. Three rows open WebActivity on anchors of a bundled HTML page in
 * assets, one row offers to withdraw consent, and the back control finishes the activity.
 * Withdrawing, once confirmed in a dialog, stores a preference flag as false and restarts the app
 * at StartActivity in a fresh task.
 */
package com.welnolor.app.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welnolor.app.R
import com.welnolor.app.databinding.ActivityTermServiceBinding
import app.util.ResStringUtil
import app.util.StatusBarUtils
import com.welnolor.ui.baseview.CommonDialog

class TermServiceActivity : AppCompatActivity() {
    
    lateinit var viewBinding: ActivityTermServiceBinding

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityTermServiceBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Light mode makes the status icons dark so they stay visible on the white background.
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        StatusBarUtils.setLightMode(this)
        bindClickListeners()
    }

    
    fun bindClickListeners() {
        viewBinding.apply {
            rlUserAgreement.setOnClickListener { openTermsOfService() }
            rlPrivacyPolicy.setOnClickListener { openPrivacyPolicy() }
            rlChildrenPrivacy.setOnClickListener { openChildrenPrivacy() }
            rlRecallAgreement.setOnClickListener { showExitDialog() }
            termServiceBack.setOnClickListener { finish() }
        }
    }

    
    /**
     * Each WebActivity launch passes the same three extras, differing only in the fragment part of
     * the URL and in the title string.
     */
    fun openTermsOfService() {
        val intent = Intent(this, WebActivity::class.java).apply {
            putExtra("url", "file:////android_asset/privacy/index.html#/terms")
            putExtra("title", ResStringUtil.getStringRes(R.string.term_service))
            putExtra("isNoPlay", true)
        }
        startActivity(intent)
    }

    
    fun openPrivacyPolicy() {
        val intent = Intent(this, WebActivity::class.java).apply {
            putExtra("url", "file:////android_asset/privacy/index.html#/privacy")
            putExtra("title", ResStringUtil.getStringRes(R.string.privacy_policy))
            putExtra("isNoPlay", true)
        }
        startActivity(intent)
    }

    
    fun openChildrenPrivacy() {
        val intent = Intent(this, WebActivity::class.java).apply {
            putExtra("url", "file:////android_asset/privacy/index.html#/childrenPrivacy")
            putExtra("title", ResStringUtil.getStringRes(R.string.children_privacy_policy))
            putExtra("isNoPlay", true)
        }
        startActivity(intent)
    }

    
    /**
     * Only the left button gets a listener here; no action is attached to the right button in this
     * code.
     */
    fun showExitDialog() {
        CommonDialog.newInstance()
            .setContent(getString(R.string.recall_agreement))
            .setLeftText(getString(R.string.exit_app))
            .setRightText(getString(R.string.i_am_hesitant))
            .setLeftListener { navigateToStart() }
            .showDialog(supportFragmentManager)
    }

    
    fun navigateToStart() {
        // Stores isShow as false in the SHOW_FIRST_XY_POPUP preferences before leaving; apply
        // updates memory at once and writes to disk asynchronously.
        getSharedPreferences("SHOW_FIRST_XY_POPUP", MODE_PRIVATE).edit().putBoolean("isShow", false).apply()
        val intent = Intent(this, StartActivity::class.java).apply {
            // CLEAR_TASK only takes effect together with NEW_TASK, so the two flags remove every
            // existing activity in the task before StartActivity becomes its root.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        finish()
    }

    
}
