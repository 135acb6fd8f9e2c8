package com.module.base.utils

import android.util.Log

object LogUtils {
    @JvmStatic
    fun log(message: String) {
        Log.d("module.base", message)
    }
}
