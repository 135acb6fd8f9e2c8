/*
 * Shows a list of comments passed into the fragment through its arguments. newInstance stores the
 * list under "liuyan" with type 0, onActivityCreated reads both back, and initCommentList hands
 * them to StoryLiuYanAdapter. An empty or missing list shows the empty view instead of rows.
 */
package com.welnolor.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welnolor.app.R;
import com.welnolor.app.adapter.StoryLiuYanAdapter;
import com.welnolor.app.base.BaseFragment;
import com.welnolor.app.bean.Comment_List;
import com.welnolor.app.databinding.FragmentLiuyanBinding;
import com.example.xrecyclerview.XLinearLayoutManager;

import java.util.ArrayList;

/**
 * 留言列表界面
 */
public class GushiLiuyanFragment extends BaseFragment<FragmentLiuyanBinding> {

    public ArrayList<Comment_List> comments;
    public int commentType = 0;

    // 创建带留言列表参数的实例
    public static GushiLiuyanFragment newInstance(ArrayList<Comment_List> comments) {
        GushiLiuyanFragment fragmentFirst = new GushiLiuyanFragment();
        Bundle args = new Bundle();
        args.putSerializable("liuyan", comments);
        args.putInt("liuyan_type", 0);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, comments stays null and commentType stays 0, so the adapter gets null
        // and the empty view is shown.
        if (getArguments() != null) {
            comments = (ArrayList<Comment_List>) (getArguments().getSerializable("liuyan"));
            commentType = getArguments().getInt("liuyan_type", 0);
        }
        // 初始化列表
        initCommentList();
    }

    // 获取需要加载的 Layout 文件
    @Override
    public int getLayoutId() {
        return R.layout.fragment_liuyan;
    }

    // 初始化留言列表
    public final void initCommentList() {
        //设置RecyclerView 布局
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        contentBinding.recyclerView.setLayoutManager(layoutManager);
        contentBinding.recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off, so the list does not pass its scroll gestures to an
        // enclosing scrolling parent.
        contentBinding.recyclerView.setNestedScrollingEnabled(false);
        //设置Adapter
        StoryLiuYanAdapter adapter = new StoryLiuYanAdapter(getActivity(), comments, commentType);
        contentBinding.recyclerView.setAdapter(adapter);
        // The content state is always shown; an empty list is reported through emptyView rather
        // than an error view.
        showContent();
        if (comments == null || comments.size() == 0) {
            contentBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            contentBinding.emptyView.setVisibility(View.GONE);
        }
    }
}
