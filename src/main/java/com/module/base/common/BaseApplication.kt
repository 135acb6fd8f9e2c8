/*
 * Exposes the running Application as a static instance, assigned in onCreate, for global access.
 */
package com.module.base.common

import android.app.Application

open class BaseApplication : Application() {
    companion object {
        lateinit var instance: BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
