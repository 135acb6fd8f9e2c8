/*
 * Base holder that inflates a data-bound layout and runs subclass binding followed by an immediate
 * flush of pending bindings.
 */
package com.welnolor.app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnolor.app.view.DownloadViewHolder;

public abstract class BaseRecyclerViewHolder<T, D extends ViewDataBinding> extends DownloadViewHolder {
    /**
     * Field initializers run after the super constructor, so itemView is already the inflated root
     * here.
     */
    public D binding = DataBindingUtil.getBinding(itemView);

    public BaseRecyclerViewHolder(ViewGroup parent, int res) {
        super(DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), res, parent, false).getRoot());
    }

    public void bind(T item, int position) {
        bindItem(item, position);
        binding.executePendingBindings(); // 绑定改变影响 UI 时立即更新 UI
    }

    public abstract void bindItem(T item, int position);

}
