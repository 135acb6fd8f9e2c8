/*
 * Fragment counterpart of the base activity: the ViewModel and ViewBinding are created
 * reflectively in onCreate, while observers and the subclass's initViews, initData and
 * initListeners run from onCreateView only when no root view is cached. Because the binding is
 * inflated once per fragment instance, the same view tree is returned again after onDestroyView
 * clears rootView, and the setup steps repeat then. lazyLoad is deferred until the view exists and
 * setUserVisibleHint has reported visibility, and it fires once for each such pairing.
 */
package com.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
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

abstract class BaseFragment<VM: BaseViewModel<VB>, VB: ViewBinding>: Fragment() {
    var rootView: View? = null
    lateinit var vb: VB
    lateinit var vm: VM
    lateinit var mContext: FragmentActivity

    abstract fun initListeners()

    abstract fun initViews()

    abstract fun initData()

    abstract fun lazyLoad()

    open fun getTagName(): String {
        return try {
            val clazz = this.javaClass
            clazz.name
        } catch (e: java.lang.Exception) {
            "BaseFragment"
        }
    }

    fun observeViewModel() {
        // The isRegistered check is needed because this runs on every view recreation while the
        // fragment stays registered until onDestroy, and EventBus throws on a second register of
        // the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // Observing with viewLifecycleOwner ties these observers to the current view, so they are
        // removed when the view is destroyed and added again on the next onCreateView.
        vm.loading.observe(viewLifecycleOwner) {
            if (it) {
                onLoadingShow()
            } else {
                onLoadingHide()
            }
        }

        vm.error.observe(viewLifecycleOwner) { errorResult ->
            if (errorResult.isShowError) {
                errorResult.message?.let { ToastUtil.showShortToast(it) }
            }
            onRequestError(errorResult)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 持有观察者的当前实例
        mContext = context as FragmentActivity

        @Suppress("UNCHECKED_CAST")
        vm = ViewModelProvider(this).get(
            GenericTypeResolver.getGenericClass(
                this.javaClass,
                ArrayList<GenericTypeResolver.TypeArgument>().apply { add(GenericTypeResolver.TypeArgument(0, 0)) }
            ) as Class<VM>
        )
        // Inflated in onCreate rather than onCreateView, so vb lives as long as the fragment and
        // its root is reused for each new view; inflate(LayoutInflater) passes no parent
        // container.
        vb =
            GenericTypeResolver.getGenericClass(
                this.javaClass,
                ArrayList<GenericTypeResolver.TypeArgument>().apply { add(GenericTypeResolver.TypeArgument(0, 1)) }
            )
                .getMethod("inflate", LayoutInflater::class.java).invoke(
                    null,
                    layoutInflater
                ) as VB
        vm.bind(vb)
        vm.bindFragment(this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = vb.root

            // 监听 viewModel 的变化
            observeViewModel()

            // 初始化 控件
            initViews()

            // 加载数据
            initData()
            // Unlike the activity, listeners are attached last here, after initData.
            initListeners()
            DebugUtil.debug(getTagName())
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // onDestroyView方法只是销毁了fragment UI而已，并没有销毁fragment本身，当再次进入fragment时，既再次创建UI，rootView 了
        rootView = null
    }


    @Subscribe
    fun onEventMainThread(message: EventMessage) {
        onEventMessage(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 用来存储view是否创建完毕
        isViewCreated = true
        tryLazyLoad()
    }

    /**
     * Example: if setUserVisibleHint(true) arrives before the view exists, only isUserVisible is
     * set; onViewCreated then sets isViewCreated and lazyLoad runs, after which both flags reset,
     * so a later true hint alone loads nothing until the view is created again.
     */
    fun tryLazyLoad() {
        // 只有View创建完毕，并且是可见状态才加载数据，而且只加载一次
        if (isViewCreated && isUserVisible) {
            lazyLoad()
            // 加载过数据后，就要重置这两个变量
            isViewCreated = false
            isUserVisible = false
        }
    }

    var lastVisibleHint = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lastVisibleHint = isVisibleToUser
        if (isVisibleToUser) {
            isUserVisible = true
            tryLazyLoad()
        } else {
            isUserVisible = false
        }
    }

    // 为了使Fragment能够实现数据的懒加载，即当页面可见的时候才加载数据，添加了对Fragment是否可见进行判断
    var isViewCreated = false
    var isUserVisible = false
    open fun onRequestError(errorResult: ErrorInfo) {}
    open fun onLoadingHide() {}
    open fun onLoadingShow() {}
    open fun onEventMessage(message: EventMessage) {}
}
