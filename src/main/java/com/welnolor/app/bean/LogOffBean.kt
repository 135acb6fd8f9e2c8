/*
 * Log-off response holding a single Long t, zero by default.
 */
package com.welnolor.app.bean

class LogOffBean {
    var t :Long = 0
}
