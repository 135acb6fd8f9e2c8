/*
 * Shows a list of orders handed in through the fragment arguments, then fetches further pages as
 * the user scrolls and appends them. onActivityCreated reads the type and first orders from the
 * arguments, builds the list, and only then creates the paging model. Each load-more request
 * passes the shared orderSubscriber to the model, and its onNext appends the orders and updates
 * the footer. The type field does two jobs: it picks which orders the observer takes from each
 * response, and it picks which detail screen an item click opens.
 */
package com.welnolor.app.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;

import com.welnolor.app.model.MyOrderModel;
import com.welnolor.app.R;
import com.welnolor.app.activity.CourseDetailActivity;
import com.welnolor.app.activity.StoryDetailActivity;
import com.welnolor.app.adapter.OrderAdapter;
import com.welnolor.app.base.BaseFragment;
import com.welnolor.app.bean.people.MyOrder;
import com.welnolor.app.bean.people.Order;
import com.welnolor.app.databinding.FragmentOrderBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;
import com.welnolor.app.utils.DebugUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class OrderFragment extends BaseFragment<FragmentOrderBinding> {
    /**
     * Stays 1 when the arguments are missing or lack "type". A value of 1 opens story details and
     * any other value opens course details.
     */
    private int type = 1;
    private int page = 1;
    /**
     * Built in onActivityCreated with the resolved type and 1; each load-more asks it for the next
     * page.
     */
    private MyOrderModel pager;//分页
    private OrderAdapter adapter;

    /**
     * Both values go into the arguments Bundle, which the framework keeps when the fragment is
     * recreated, rather than into fields.
     */
    public static Fragment newInstance(int type, ArrayList<Order> orders) {
        DebugUtil.debug("OrderFragment"," intance");
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putSerializable("orders", orders);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading view shows first, and initRecyclerView then switches to either the empty
        // view or the content.
        showLoading();//loading
        DebugUtil.debug("OrderFragment","on activity created");
        if(getArguments()!=null){
            type = getArguments().getInt("type", 1);
            // This is null when no list was passed, and initRecyclerView treats that the same as
            // an empty list.
            ArrayList<Order> orderList = (ArrayList<Order>) getArguments().getSerializable("orders");
            initRecyclerView(orderList);
        }
        // The model is created after the list is set up, so it uses the type just read from the
        // arguments.
        pager = new MyOrderModel(type, 1);
    }

    /**
     * The adapter receives the list as given, even when it is null. A null or zero-size list only
     * changes which view is shown, not how the list is wired.
     */
    public final void initRecyclerView(ArrayList<Order> orders) {
        /* init list loading */
        if (orders == null || orders.size() == 0) {
            showEmptyView();
        } else {
            showContent();
        }
        contentBinding.cycView.setHasFixedSize(true);
        // setting linear layout manager
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(requireActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        contentBinding.cycView.setLayoutManager(layoutManager);
//       setting adapter
        adapter = new OrderAdapter(requireActivity(),orders);
        contentBinding.cycView.setAdapter(adapter);
        // Every item click goes to openDetail, which uses the fragment's type to choose the
        // screen.
        this.adapter.setOnItemClickListener((content) -> openDetail(content));
        // setting load and refresh listener
        contentBinding.cycView.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off, which is why onRefresh is left empty.
        contentBinding.cycView.setPullRefreshEnabled(false);
        contentBinding.cycView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            //will use paging to get data ,bind view
            @Override
            public void onLoadMore() {
                pager.loadNextPage(orderSubscriber);//next page
            }
        });
        //control loading
        if (orders != null && orders.size() >= 20) {
            contentBinding.cycView.loadMoreComplete();
        } else {
            contentBinding.cycView.noMoreLoading();
        }

    }

    /**
     * Completion is ignored; a failed page leaves the list as it was and resets the load-more
     * footer.
     */
    private Observer<MyOrder> orderSubscriber = new Observer<MyOrder>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            contentBinding.cycView.loadMoreComplete();
        }

        @Override
        public void onNext(MyOrder myOrder) {

            // Only the orders of this fragment's type are taken from the response. A null or empty
            // result stops further loading, while a non-empty one resets the footer so another
            // page can be requested.
            List<Order> list = myOrder.orders(type);
            if (list != null && list.size() > 0) {
                contentBinding.cycView.loadMoreComplete();
                adapter.addItems(list);
            } else {
                contentBinding.cycView.noMoreLoading();
            }
        }
    };

    /**
     * Type 1 opens StoryDetailActivity with the item id under "album_id". Any other type opens
     * CourseDetailActivity with the id under "course_id".
     */
    private void openDetail(Order.Content content) {
        Class<?> detail;
        String idKey;
        if (type == 1) {//故事
            detail = StoryDetailActivity.class;
            idKey = "album_id";
        } else {
            detail = CourseDetailActivity.class;
            idKey = "course_id";
        }
        startActivity(new Intent(requireActivity(), detail).putExtra(idKey, content.getId()));
    }
}
