package com.module.base.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /** Shows a short toast; an empty message shows nothing. */
    @JvmStatic
    fun showToast(context: Context, message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
