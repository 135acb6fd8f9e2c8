/*
 * Shows a paged list of an item's comments under a header of the item's icon, title, memo and
 * comment count, with a box for posting. The page field is shared by loadData and the list
 * listeners: refresh resets it to 1 and load-more advances it. A page-1 result replaces the
 * comments list, and later pages append to it. A response is applied only when its status is "y".
 * Loading stops when the first page has fewer than 20 items or a later page comes back empty.
 * Posting and the login gate work as in the keyboard and button handlers below.
 */
package com.welnolor.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import app.presenter.CommentPresenter;
import app.presenter2.LoginPresenter;
import app.network.ResultListener;
import app.network.UserApi;
import app.util.DialogManager;
import com.welnolor.app.utils.SPUtils;
import app.util.ResFormatUtil;
import app.util.ToastUtil;
import app.view.MyView;

import com.welnolor.app.R;
import com.welnolor.app.adapter.MoviceLiuYanAdapter;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.Comment_List;
import com.welnolor.app.bean.LiuyanBean;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.databinding.ActivityGushiLiuyanBinding;
import com.welnolor.app.databinding.FootItemGushiLiuyanBinding;
import com.welnolor.app.databinding.HeadItemGushiLiuyanBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;

import rx.Subscription;

import java.util.ArrayList;

public class MusicLiuyanActivity extends BaseActivity<ActivityGushiLiuyanBinding> implements MyView {
    public int commentId;
    public LiuyanBean liuyan;
    /**
     * Created in onCreate before initViews and loadData, and reused for every page request.
     */
    public CommentPresenter dataLoader;
    public View headView;
    public HeadItemGushiLiuyanBinding headBinding;
    public View footView;
    public FootItemGushiLiuyanBinding footBinding;
    public MoviceLiuYanAdapter adapter;
    /**
     * Created on the first successful page-1 load and handed to the adapter, so its contents are
     * what the list shows.
     */
    public ArrayList<Comment_List> comments;
    /**
     * Starts at 1; onRefresh sets it back to 1 and onLoadMore adds 1 before each request.
     */
    public int page = 1;
    public int commentType;
    public LoginPresenter presenter;

    @Override
    public void onRetry() {
        super.onRetry();
        loadData();
    }

    @Override
    public void showEmpty() {
        DialogManager.getInstance().showConfirmDialog(this, presenter);
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showLoginState() {
        DialogManager.getInstance().showContactDialog(this, presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gushi_liuyan);
        if (getIntent() != null) {
            commentId = getIntent().getIntExtra("id", 0);
            commentType = getIntent().getIntExtra("type", 1);
        }
        // Must exist before loadData runs, since loadData calls it right away.
        dataLoader = new CommentPresenter();

        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initViews();
        showLoadingView();
        loadData();
        presenter = new LoginPresenter(this);
    }

    /**
     * The footer is attached only while footView is null, so at most once.
     */
    public final void addFootView() {
        footBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.foot_item_gushi_liuyan, null, false);
        if (footView == null) {
            footView = footBinding.getRoot();
            contentBinding.recyclerView.addFootView(footView, true);

        }
    }

    public final void loadData() {
        // The current page number is handed to the loader through setParentId before each request.
        dataLoader.setParentId(page);
        dataLoader.loadComments(new ResultListener() {
            @Override
            public void onResult(Object object, Object data) {

            }

            @Override
            public void onSuccess(Object data) {
                // The loading view is replaced by the content even when the status check below
                // rejects the response.
                showContent();
                liuyan = (LiuyanBean) data;
                // Only a "y" status updates the list; any other status leaves the shown comments
                // unchanged.
                if (liuyan.getStatus().equalsIgnoreCase("y")) {
                    if (page == 1) {
                        contentBinding.recyclerView.refreshComplete();
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        // Clearing before adding makes a refresh replace the list rather than
                        // extend it. For example, 20 items plus a 5-item page 2 gives 25, and a
                        // refresh then goes back to the page-1 items.
                        comments.clear();
                        comments.addAll(liuyan.getList());
                        adapter.setComments(comments);
                        adapter.notifyDataSetChanged();
                        bindHeader();
                        // fewer than a full page on the first load: nothing more to fetch
                        if (comments.size() < 20) {
                            contentBinding.recyclerView.noMoreLoading();
                        }
                    } else {
                        // A later page with items is appended; an empty or missing list ends
                        // load-more.
                        if (liuyan != null && liuyan.getList() != null && liuyan.getList().size() > 0) {
                            contentBinding.recyclerView.refreshComplete();
                            comments.addAll(liuyan.getList());
                            adapter.setComments(comments);
                            adapter.notifyDataSetChanged();
                        } else {
                            contentBinding.recyclerView.noMoreLoading();
                        }
                    }

                }

            }

            @Override
            public void onSubscribed(Subscription errorInfo) {

            }

            @Override
            public void onError() {
                showErrorView();
            }
        }, commentId, commentType);
    }

    public final void bindHeader() {
        // The default background image is shown while the icon loads and if it fails.
        Glide.with(this).load(liuyan.getInfo().getIcon())
                .placeholder(R.mipmap.bg_img_default)
                .error(R.mipmap.bg_img_default)
                .into(headBinding.icon);

        headBinding.title.setText(liuyan.getInfo().getTitle());
        headBinding.label.setText(liuyan.getInfo().getMemo());
        // The count comes from the bean, not from the size of comments, which may hold only the
        // pages loaded so far.
        headBinding.subtitle.setText(ResFormatUtil.formatIntRes(R.string.tv_liuyan_count, liuyan.getComment_count()));
        // Null-safe, because bindHeader runs from the page-1 path, where comments has just been
        // filled, but the check guards an empty result.
        if (comments == null || comments.size() == 0)
            addFootView();
        else if (footView != null)
            footBinding.container.setVisibility(View.GONE);
    }

    public final void initViews() {
        setTitle(R.string.liuyan);
        LinearLayoutManager layoutManager = new XLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new MoviceLiuYanAdapter(this, null, 0);
        contentBinding.recyclerView.setAdapter(adapter);
        contentBinding.recyclerView.setPullRefreshEnabled(true);
        // Load-more is enabled here because loadData pages through results using page.
        contentBinding.recyclerView.setLoadingMoreEnabled(true);

        contentBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so loadData asks for the next page.
                page++;
                loadData();
            }

            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });
        contentBinding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts; returning false leaves the editor's own
                // handling of the key in place.
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    if (SPUtils.getBoolean("islogin", Boolean.FALSE)) {
                        if (!TextUtils.isEmpty(contentBinding.editText.getText().toString())) {
                            // The comment goes to the loaded info's id with commentType, so it
                            // needs a load to have succeeded.
                            UserApi.postComment(MusicLiuyanActivity.this,
                                    liuyan.getInfo().getId(),
                                    commentType,
                                    contentBinding.editText.getText().toString());
                            // The box is cleared right after the post call, and the comment list
                            // is not refetched.
                            contentBinding.editText.setText("");

                        } else {
                            ToastUtil.showResShortToast(R.string.liuyan_empty_hint);
                        }

                    } else {
                        if (presenter != null) {
                            presenter.onRequireLogin();

                        }
                    }

                }
                return false;
            }
        });

        // The send button runs the same login and empty-text checks as the keyboard action.
        contentBinding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getBoolean("islogin", Boolean.FALSE)) {
                    if (!TextUtils.isEmpty(contentBinding.editText.getText().toString())) {

                        UserApi.postComment(MusicLiuyanActivity.this,
                                liuyan.getInfo().getId(),
                                commentType,
                                contentBinding.editText.getText().toString());

                        contentBinding.editText.setText("");

                    } else {
                        ToastUtil.showResShortToast(R.string.liuyan_empty_hint);

                    }

                } else {
                    if (presenter != null) {
                        presenter.onRequireLogin();

                    }
                }

            }
        });
        // The header is inflated at the end of initViews and attached once; bindHeader fills it
        // after the first page loads.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.head_item_gushi_liuyan, null, false);

        if (headView == null) {
            headView = headBinding.getRoot();
            contentBinding.recyclerView.addHeaderView(headView);

        }

    }

    /**
     * These MyView callbacks are not used on this screen.
     */
    @Override
    public void showMyBean(MyBean myBean) {

    }

    @Override
    public void onDownloadChanged() {

    }
}
