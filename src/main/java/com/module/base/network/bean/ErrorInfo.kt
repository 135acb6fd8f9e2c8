package com.module.base.network.bean

/**
 * A failed request: its code, the message to show and whether the screen shows it as a toast.
 */
data class ErrorInfo(var code: Int, var message: String?, var isShowError: Boolean = true)
