/*
 * Generic response envelope: numeric code, optional message and optional typed payload.
 */
package com.module.base

open class BaseResult<T> {
    val code = 0
    val message: String? = null
    val data: T? = null
}
