/*
 * Base activity that builds its ViewModel and ViewBinding by reflection from the subclass's
 * generic arguments, then runs a fixed setup sequence in onCreate. The ViewModel receives the
 * binding and this activity before the content view is set. Its loading and error LiveData are
 * routed to overridable hooks, and the activity stays registered with EventBus until onDestroy.
 * Subclasses supply initListeners, initViews and initData, which run in that order after the
 * observers are attached.
 */
package com.module.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.module.base.network.bean.ErrorInfo
import com.module.base.utils.GenericTypeResolver
import com.welnolor.app.utils.DebugUtil
import app.util.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

abstract class BaseActivity<VM: BaseViewModel<VB>, VB: ViewBinding>: AppCompatActivity() {
    lateinit var vb: VB
    lateinit var vm: VM
    lateinit var mContext: FragmentActivity

    abstract fun initListeners()

    abstract fun initViews()

    abstract fun initData()

    public open fun getActivityName(): String {
        return try {
            val clazz = this.javaClass
            clazz.name
        } catch (e: Exception) {
            "BaseActivity"
        }
    }

    fun observeViewModel() {
        // Registering requires at least one @Subscribe method, which onEventMainThread provides;
        // the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)

        vm.loading.observe(this) {
            if (it) {
                onLoadingShow()
            } else {
                onLoadingHide()
            }
        }

        // A toast appears only when isShowError is set and message is non-null, but onRequestError
        // is called for every error either way.
        vm.error.observe(this) { errorResult: ErrorInfo ->
            if (errorResult.isShowError) {
                errorResult.message?.let { ToastUtil.showShortToast(it) }
            }
            onRequestError(errorResult)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The class resolved from the subclass's generic signature is cast to Class<VM>;
        // ViewModelProvider keeps one instance per activity scope, so a configuration change
        // reuses the same ViewModel.
        @Suppress("UNCHECKED_CAST")
        vm = ViewModelProvider(this).get(
            GenericTypeResolver.getGenericClass(
                this.javaClass,
                ArrayList<GenericTypeResolver.TypeArgument>().apply { add(GenericTypeResolver.TypeArgument(0, 0)) }
            ) as Class<VM>
        )
        // The resolved class is treated as a generated binding: its static inflate(LayoutInflater)
        // is invoked with a null receiver, so a class without that method makes getMethod throw
        // NoSuchMethodException.
        vb =
            GenericTypeResolver.getGenericClass(
                this.javaClass,
                ArrayList<GenericTypeResolver.TypeArgument>().apply { add(GenericTypeResolver.TypeArgument(0, 1)) }
            )
                .getMethod("inflate", LayoutInflater::class.java).invoke(
                    null,
                    this.layoutInflater
                ) as VB

        // 给 viewModel 对象设置 viewBinding 和 viewLifecycleOwner
        vm.bind(vb)
        vm.bindActivity(this, this)
        setContentView(vb.root)

        // 持有观察者的当前实例
        mContext = this

        // 监听 viewModel 的变化
        observeViewModel()

        // 初始化 控件
        initListeners()
        initViews()

        // 加载数据
        initData()

        DebugUtil.debug(getActivityName())
    }

    open fun onRequestError(errorResult: ErrorInfo) {}
    open fun onLoadingHide() {}
    open fun onLoadingShow() {}

    /**
     * 页面销毁时 注销广播
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEventMainThread(message: EventMessage) {
        onEventMessage(message)
    }

    open fun onEventMessage(message: EventMessage) {}
}
