/*
 * Shows the comments on one item, chosen by the "id" and "type" intent extras, under a header with
 * the item's icon, title, memo and comment count, plus a text box for posting. onCreate builds the
 * list, header and listeners in initViews, shows the loading view and calls loadData. The loaded
 * LiuyanBean is kept in liuyan, which feeds the adapter, bindHeader and the post actions. Posting
 * is gated on the "islogin" preference; without it the LoginPresenter is asked to require login.
 * Pull-to-refresh reloads everything, and load-more is answered at once with no more.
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
import com.welnolor.app.bean.LiuyanBean;
import com.welnolor.app.bean.MyBean;
import com.welnolor.app.databinding.ActivityCourseLiuyanBinding;
import com.welnolor.app.databinding.FootItemGushiLiuyanBinding;
import com.welnolor.app.databinding.HeadItemCourseLiuyanBinding;
import com.example.xrecyclerview.XLinearLayoutManager;
import com.example.xrecyclerview.XRecyclerView;

import rx.Subscription;

public class MoviceLiuyanActivity extends BaseActivity<ActivityCourseLiuyanBinding> implements MyView {
    /**
     * Read from the "type" extra and defaulting to 1; it is sent both with the load request and
     * with each posted comment.
     */
    public int commentType;
    /**
     * Read from the "id" extra and defaulting to 0; it selects the comments to load.
     */
    public int commentId;
    /**
     * Null until the first successful load; both post actions read liuyan.getInfo().getId(), so
     * they need a load to have succeeded.
     */
    public LiuyanBean liuyan;
    /**
     * Kept non-null after the first attach, so the header is added to the list only once.
     */
    public View headView;
    public HeadItemCourseLiuyanBinding headBinding;
    public View footView;
    public FootItemGushiLiuyanBinding footBinding;
    public MoviceLiuYanAdapter adapter;
    /**
     * Created last in onCreate, so it is still null during initViews and the first loadData call;
     * the post actions check it for null.
     */
    public LoginPresenter presenter;

    @Override
    public void onRetry() {
        // After the base class handles the retry, the whole comment request is sent again.
        super.onRetry();
        loadData();
    }

    @Override
    public void showEmpty() {
        // The dialog receives the login presenter, which is null if this runs before onCreate has
        // finished.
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
        setContentView(R.layout.activity_course_liuyan);

        if (getIntent() != null) {
            commentId = getIntent().getIntExtra("id", 0);
            commentType = getIntent().getIntExtra("type", 1);

        }
        onBackPress(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initViews();
        showLoadingView();
        loadData();
        presenter = new LoginPresenter(MoviceLiuyanActivity.this);
    }

    /**
     * footView marks that the empty-list footer is already in the list, so the footer is attached
     * at most once.
     */
    public final void addFootView() {
        footBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.foot_item_gushi_liuyan, null, false);
        if (footView == null) {
            footView = footBinding.getRoot();
            contentBinding.recyclerView.addFootView(footView, true);
        }
    }

    /**
     * The comment bean arrives through onSuccess, not onResult; onResult and onSubscribed do nothing
     * here, and only onError switches to the error view.
     */
    public final void loadData() {
        new CommentPresenter().loadComments(new ResultListener() {
            @Override
            public void onResult(Object object, Object data) {

            }

            @Override
            public void onSuccess(Object data) {
                // The success payload is cast straight to LiuyanBean; any other type would throw
                // here.
                liuyan = (LiuyanBean) data;
                showContent();
                // Ends the pull-to-refresh animation on both first loads and refreshes.
                contentBinding.recyclerView.refreshComplete();
                adapter.setComments(liuyan.getList());
                adapter.notifyDataSetChanged();
                // The header is bound after the adapter gets the list because bindHeader uses the
                // list size to decide on the footer.
                bindHeader();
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
        Glide.with(this)
                .load(liuyan.getInfo().getIcon())
                .placeholder(R.mipmap.hold_img_square)
                .error(R.mipmap.hold_img_square)
                .into(headBinding.icon);
        // Title and memo come from the same info object as the icon, so a missing info object
        // fails on the icon load first.
        headBinding.title.setText(liuyan.getInfo().getTitle());
        headBinding.label.setText(liuyan.getInfo().getMemo());
        // The comment count from the bean is formatted into the count string resource, independent
        // of how many items the list holds.
        headBinding.subtitle.setText(ResFormatUtil.formatIntRes(R.string.tv_liuyan_count, liuyan.getComment_count()));
        // An empty list shows the footer; a later non-empty load hides its container. For example,
        // 0 comments adds the footer, and a refresh that returns 1 comment hides it.
        if (liuyan.getList().size() == 0)
            addFootView();
        else if (footView != null)
            footBinding.container.setVisibility(View.GONE);
    }

    public final void initViews() {
        setTitle(R.string.liuyan);
        LinearLayoutManager layoutManager = new XLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no comments; loadData supplies them through setComments.
        adapter = new MoviceLiuYanAdapter(this, null, 0);
        contentBinding.recyclerView.setAdapter(adapter);
        contentBinding.recyclerView.setPullRefreshEnabled(true);
        contentBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Comments are not paged here, so each load-more request is ended right away.
                contentBinding.recyclerView.noMoreLoading();
            }

            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // The content area is shown before any data arrives; onCreate then switches to the loading
        // view.
        showContent();
        contentBinding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts; returning false leaves the editor's own
                // handling of the key in place.
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    if (SPUtils.getBoolean("islogin", Boolean.FALSE)) {
                        if (!TextUtils.isEmpty(contentBinding.editText.getText().toString())) {

                            // The comment is posted against the loaded info's id, not commentId,
                            // together with commentType.
                            UserApi.postComment(MoviceLiuyanActivity.this,
                                    liuyan.getInfo().getId(),
                                    commentType,
                                    contentBinding.editText.getText().toString());
                            // The box is cleared straight after the post call; the list is not
                            // reloaded here.
                            contentBinding.editText.setText("");

                        } else {
                            ToastUtil.showResShortToast(R.string.liuyan_empty_hint);

                        }
                    } else {
                        if (presenter != null)
                            presenter.onRequireLogin();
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
                        UserApi.postComment(MoviceLiuyanActivity.this,
                                liuyan.getInfo().getId(),
                                commentType,
                                contentBinding.editText.getText().toString());
                        contentBinding.editText.setText("");

                    } else {
                        ToastUtil.showResShortToast(R.string.liuyan_empty_hint);

                    }
                } else {
                    if (presenter != null)
                        presenter.onRequireLogin();
                }
            }
        });
        // The header is inflated last in initViews, so bindHeader can fill it once data arrives.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.head_item_course_liuyan, null, false);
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
