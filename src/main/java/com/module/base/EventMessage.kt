package com.module.base

/**
 * Event posted on the greenrobot EventBus to every BaseActivity/BaseFragment (onEventMessage).
 */
class EventMessage(val code: Int, val data: Any? = null)
