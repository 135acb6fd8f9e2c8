/*
 * Holds a view binding and exposes loading and error LiveData for views to observe. launch runs a
 * suspend request in viewModelScope and shows loading around it. On code 1 it posts the data; any
 * other code or a thrown exception becomes an ErrorInfo in error.
 */
package com.module.base

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.http.api.error.model.ErrorConverter
import com.module.base.network.bean.ErrorInfo
import com.module.base.common.BaseApplication
import com.module.base.common.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel<VB : ViewBinding> : ViewModel() {

    /**
     * Must be set through bind before any read, since reading an unset lateinit throws.
     */
    lateinit var binding: VB
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<ErrorInfo>()

    fun bind(vb: VB) {
        binding = vb
    }

    /*
    * 绑定Activity
    * */
    open fun bindActivity(activity: Activity, owner: LifecycleOwner) {}

    /*
    * 绑定Fragment
    * */
    open fun bindFragment(fragment: Fragment, owner: LifecycleOwner){}

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    fun setError(errorInfo: ErrorInfo) {
        error.value = errorInfo
    }

    fun <T> launch(
        block: suspend CoroutineScope.() -> BaseResult<T>,
        liveData: MutableLiveData<T>,
        isShowLoading: Boolean = false,
        isShowError:Boolean = true
    ) {
        // This runs on the caller's thread before the coroutine starts, and setting a LiveData
        // value needs the main thread.
        if (isShowLoading) showLoading()
        viewModelScope.launch {
            try {
                val result = block()
                // Only code 1 counts as success; for example, code 0 with a message becomes an
                // ErrorInfo with that code and message.
                if (result.code == 1) {
                    liveData.value = result.data
                } else {
                    val errorInfo = ErrorInfo(result.code, result.message, isShowError)
                    setError(errorInfo)
                }
            } catch (e: Throwable) {
                val errorInfo = ErrorConverter.convert(e)
                // Replaces the converter's message with the network_error string, so every thrown
                // failure shows the same text.
                errorInfo.message =
                    BaseApplication.instance.resources.getString(R.string.network_error)
                errorInfo.isShowError = isShowError
                setError(errorInfo)
            } finally {
                // Runs after success, error or exception alike, so loading becomes false even when
                // isShowLoading was false.
                hideLoading()
            }
        }
    }
}
