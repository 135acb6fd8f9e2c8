/*
 * Lists the downloaded stories returned by getDownloadsOfType1, plays one or all of them, and
 * deletes them either one at a time by swiping or in bulk from an edit mode. onActivityCreated
 * loads the list and then calls initRecyclerView, which wires the adapter and every click listener
 * to that same downloads list. The editMode flag, the adapter's selection mode and
 * selectedDownloads (filled by the adapter's selection callback) together decide what the bottom
 * bar acts on. Every exit from edit mode, whether by the edit button, a bulk delete or isReady,
 * resets the button text, the edit bar and swipe menus in the same way.
 */
package com.welnolor.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBus;
import app.navigation.AnimationHelper;
import app.navigation.PlayNavigator;
import app.presenter2.ReadyCheck;
import app.util.DbRepository;
import com.welnolor.app.utils.PerfectClickListener;
import app.util.DensityUtil;
import com.welnolor.app.utils.FileUtils;
import app.util.NetworkUtils;
import app.util.ResStringUtil;
import app.util.ToastUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import com.welnolor.app.R;
import com.welnolor.app.activity.NoNetMovicPlayActivity;
import com.welnolor.app.activity.StoryDetailMovicPlayActivity;
import com.welnolor.app.adapter.DownloadAdapter;
import com.welnolor.app.base.BaseFragment;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.databinding.FragmentDownloadBinding;
import com.welnolor.app.view.MyItemAnimator;
import com.example.xrecyclerview.XLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// 已下载-故事
public class DownloadStoryFragment extends BaseFragment<FragmentDownloadBinding> implements ReadyCheck {

    /**
     * Loaded once in onActivityCreated; the adapter, the play and delete handlers and the
     * select-all logic all read or change this one list.
     */
    public List<DbDownload> downloads;
    public DbRepository downloadDao;
    public boolean editMode = false;
    public DownloadAdapter downloadAdapter;
    /**
     * Stays null until the adapter first reports a selection change, and is then replaced
     * wholesale on each report.
     */
    public List<DbDownload> selectedDownloads;

    // 删除选中的数据库数据和文件
    public final void deleteDownloadFile(DbDownload selected) {
        downloadDao.deleteDownloadByBeanId(selected.getBean_id());
        String filePath = selected.getTitle() + ".mp3";
        if (selected.getPlay_type() == 2) {
            filePath = selected.getTitle() + ".mp4";
        }
        filePath = FileUtils.getDownload_path(filePath);
        if (!filePath.isEmpty()) {
            FileUtils.delFile(filePath);
        }
    }

    // 恢复列表的底部边距，并隐藏编辑栏
    public final void showBannerAdView() {
        // Resets the list's bottom margin to 0 dp and slides the edit bar away, undoing
        // showAdView.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) contentBinding.recyclerView.getLayoutParams();
        relativeParams.bottomMargin = DensityUtil.dpToPx(0.0F);
        contentBinding.recyclerView.setLayoutParams(relativeParams);
        AnimationHelper.getInstance().hideView(getContext(), contentBinding.editBar);
    }

    // 初始化 RecyclerView
    public final void initRecyclerView() {
        contentBinding.recyclerView.setHasFixedSize(true);
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(layoutManager);
        contentBinding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        MyItemAnimator animator = new MyItemAnimator();
        // The 600 ms remove animation is shorter than the 1000 ms delayed refresh in the swipe
        // handler, so the full rebind comes after the row has animated out.
        animator.setRemoveDuration(600);
        contentBinding.recyclerView.setItemAnimator(animator);
        contentBinding.recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // A negative position means the row no longer maps to the adapter, so nothing is
                // deleted.
                if (adapterPosition < 0) {
                    return;
                }
                menuBridge.closeMenu();
                // 删除当前的数据库和文件数据
                deleteDownloadFile(downloads.get(adapterPosition));
                downloadAdapter.removeItem(adapterPosition);
                // 延时1秒刷新列表
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloadAdapter.notifyDataSetChanged();
                    }
                }, 1000);
                EventBus.getInstance().post(3, 1);
                // Switches to the error view once the last download is gone.
                if (downloads == null || downloads.size() == 0) {
                    showError();
                } else {
                    showContent();
                }
                ToastUtil.showResShortToast(R.string.txt_delete_done);
            }
        });

        // 设置适配器
        downloadAdapter = new DownloadAdapter(getActivity(), downloads);
        contentBinding.recyclerView.setAdapter(downloadAdapter);

        downloadAdapter.setItemClickListener(new DownloadAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openDownloadItemAt(position);
            }
        });

        // 编辑完成
        contentBinding.editButton.setOnClickListener(editClickListener);

        contentBinding.checkAllLabel.setOnClickListener(editClickListener);


        // 播放全部
        contentBinding.playAll.setOnClickListener(bottomBarClickListener);

        // 删除
        contentBinding.deleteAll.setOnClickListener(bottomBarClickListener);

        downloadAdapter.setSelectionListener(new DownloadAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(List<DbDownload> checkedItems) {
                // The label count and the select-all box follow each change. With 3 of 3 items
                // checked the box is ticked; with 2 of 3 it is not.
                int checkedCount = checkedItems.size();
                String text = String.format(Locale.CHINA, ResStringUtil.getStringRes(R.string.txt_item_selected_fmt), checkedCount);
                contentBinding.checkedNumber.setText(text);
                if (selectedDownloads == null) {
                    selectedDownloads = new ArrayList<>();
                }
                selectedDownloads.clear();
                selectedDownloads.addAll(checkedItems);
                if (checkedCount == downloads.size()) {
                    contentBinding.checkBox.setChecked(true);
                } else {
                    contentBinding.checkBox.setChecked(false);
                }
            }
        });
        // 全选
        contentBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        contentBinding.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 直接修改下载数据
                setAllItemsChecked(contentBinding.checkBox.isChecked());
                downloadAdapter.setDownloads(downloads);
                downloadAdapter.setSelectionMode(editMode);
                downloadAdapter.notifyDataSetChanged();
            }
        });
    }

    // 点击播放或者视频
    public final void openDownloadItemAt(int position) {
        // play_type 2 is handled as a video. Any other type goes to PlayNavigator as an audio
        // story.
        if (downloads.get(position).getPlay_type() == 2) {
            // 没网的时候就播放没网的Activity，有网的时候就播放有网的Activity
            if (NetworkUtils.getNetworkType(getActivity()) != -1) {
                // 当前有网络
                Intent intent = new Intent(getActivity(), StoryDetailMovicPlayActivity.class);
                Bundle b = new Bundle();
                b.putInt("album_id", downloads.get(position).getParent_id());
                intent.putExtras(b);
                this.getContext().startActivity(intent);
            } else {
                // 当前是离线模式
                Intent intent = new Intent(getActivity(), NoNetMovicPlayActivity.class);
                intent.putExtra("path", FileUtils.createPath(downloads.get(position).getTitle() + ".mp4"));
                startActivity(intent);
            }
        } else {
            PlayNavigator navigator = new PlayNavigator();
            navigator.playDownloadedStory(getContext(), downloads.get(position));
        }
    }


    // 全选、取消选中
    public final void setAllItemsChecked(boolean checked) {
        // Only the check flags on the list items change; callers must push the list to the adapter
        // and refresh it themselves.
        for (DbDownload story : downloads) {
            story.setCheck(checked);
        }
    }

    // 底部栏的按钮点击
    public View.OnClickListener bottomBarClickListener = new PerfectClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                // 全部播放
                case R.id.play_all:
                    // Plays from the first item whose play_type is 1. For types [2, 2, 1] it
                    // starts at index 2. When no item has type 1, it falls back to index 0.
                    int index = 0;
                    for (int i = 0; i < downloads.size(); i++) {
                        if (downloads.get(i).getPlay_type() == 1) {
                            index = i;
                            break;
                        }
                    }
                    openDownloadItemAt(index);
                    break;

                // 删除
                case R.id.delete_all:
                    // Each selected item loses its database row and file and is then removed from
                    // the shared list. Removing by object relies on the selected items being the
                    // same instances held in downloads.
                    if (selectedDownloads != null) {
                        for (DbDownload selected : selectedDownloads) {
                            deleteDownloadFile(selected);
                            downloads.remove(selected);
                        }
                    }
                    // 刷新列表
                    downloadAdapter.setDownloads(downloads);
                    downloadAdapter.notifyDataSetChanged();
                    // After the list is refreshed, this leaves edit mode the same way isReady
                    // does.
                    EventBus.getInstance().post(3, 1);
                    contentBinding.editButton.setText(R.string.txt_edit);
                    showBannerAdView();
                    contentBinding.recyclerView.setSwipeItemMenuEnabled(true);
                    editMode = false;
                    downloadAdapter.setSelectionMode(editMode);
                    downloadAdapter.notifyDataSetChanged();

                    if (downloads == null || downloads.size() == 0) {
                        showError();
                    } else {
                        showContent();
                    }
                    ToastUtil.showResShortToast(R.string.txt_delete_done);
                    break;
            }
        }
    };

    // 点击编辑按钮
    public View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.edit_all:
                    // The branch tests the old editMode value; the flag is flipped only after the
                    // branch.
                    if (editMode) {
                        contentBinding.editButton.setText(R.string.txt_edit);
                        showBannerAdView();
                        contentBinding.recyclerView.setSwipeItemMenuEnabled(true);
                    } else {
                        // On entering edit mode, all checks are cleared, any open swipe menu is
                        // closed, and swiping is disabled so that rows respond only to selection.
                        contentBinding.editButton.setText(R.string.btn_cancel);
                        showAdView();
                        setAllItemsChecked(false);
                        downloadAdapter.setDownloads(downloads);
                        contentBinding.recyclerView.smoothCloseMenu();
                        contentBinding.recyclerView.setSwipeItemMenuEnabled(false);
                    }
                    editMode = !editMode;
                    downloadAdapter.setSelectionMode(editMode);
                    downloadAdapter.notifyDataSetChanged();
                    break;

                case R.id.check_all:
                    // The label has no check state of its own, so it inverts the box by hand and
                    // then applies the result to every item.
                    boolean checked = !contentBinding.checkBox.isChecked();
                    contentBinding.checkBox.setChecked(checked);
                    setAllItemsChecked(contentBinding.checkBox.isChecked());
                    downloadAdapter.setDownloads(downloads);
                    downloadAdapter.setSelectionMode(editMode);
                    downloadAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    // 侧滑删除
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Every row gets the same single right-side delete item, 56 dp wide and as tall as the
            // row.
            int height = DensityUtil.dpToPx(56.0F);
            rightMenu.addMenuItem(new SwipeMenuItem(getActivity()).setBackground(R.drawable.shape_red_bg_10).setText(R.string.delete).setTextColor(Color.WHITE).setWidth(height).setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        }
    };

    @Override
    public boolean isReady() {
        // 处于编辑模式时先退出编辑模式并返回 true
        if (editMode) {
            contentBinding.editButton.setText(R.string.txt_edit);
            showBannerAdView();
            contentBinding.recyclerView.setSwipeItemMenuEnabled(true);
            editMode = false;
            downloadAdapter.setSelectionMode(editMode);
            downloadAdapter.notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    // 显示编辑栏
    public final void showAdView() {
        // The bar must be visible before AnimationHelper slides it up alongside the list.
        contentBinding.editBar.setVisibility(View.VISIBLE);
        AnimationHelper.getInstance().slideUpAndHide(getContext(), contentBinding.editBar, contentBinding.recyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 加载对应的数据库数据
        showLoading();
        downloadDao = new DbRepository(getActivity());
        downloads = downloadDao.getDownloadsOfType1();
        if (downloads == null || downloads.size() == 0) {
            showError();
        } else {
            showContent();
        }

        initRecyclerView();
    }

}
