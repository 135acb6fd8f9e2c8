/*
 * Lists locally downloaded courses in a swipeable RecyclerView, where the user can play an entry,
 * delete one by swiping, or enter an edit mode to select several and delete them together.
 * onActivityCreated loads the shared downloads list from DbRepository and then calls initViews,
 * which gives the same list to the adapter and wires every listener. All deletions go through
 * removeDownloadFile, which drops the database row and the matching media file, and then an event
 * is posted on the bus. The editMode flag is flipped by the edit button and cleared both after a
 * bulk delete and by isReady.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.welnolor.app.activity.CourseDetailMovicActivity;
import com.welnolor.app.activity.NoNetMovicPlayActivity;
import com.welnolor.app.adapter.DownloadAdapter;
import com.welnolor.app.base.BaseFragment;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.databinding.FragmentDownloadBinding;
import com.welnolor.app.view.MyItemAnimator;
import com.example.xrecyclerview.XLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements ReadyCheck through isReady, which leaves edit mode when it is on.
 */
public class DownloadCourseFragment extends BaseFragment<FragmentDownloadBinding> implements ReadyCheck {

    /**
     * Loaded once in onActivityCreated and handed to the adapter; bulk delete removes entries from
     * it directly, and the handlers read positions from it.
     */
    public List<DbDownload> downloads;
    /**
     * Created on the first selection callback and then overwritten with the adapter's current
     * selection each time, so it stays null until something is selected; bulk delete checks for
     * that null.
     */
    public List<DbDownload> selectedDownloads;
    public DbRepository downloadDbManager;
    public DownloadAdapter adapter;
    /**
     * True while the edit bar is shown, swipe menus are disabled and the adapter is in selection
     * mode.
     */
    public boolean editMode = false;

    /**
     * Gives every row a single red delete item on the right side, 56dp wide and as tall as the
     * row.
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Converts dp to pixels so the menu width scales with screen density.
            int width = DensityUtil.dpToPx(56);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.shape_red_bg_10)
                    .setText(R.string.delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            rightMenu.addMenuItem(deleteItem);
        }
    };

    public View.OnClickListener actionClickListener = new PerfectClickListener() {
        @Override
        public void onSingleClick(View view) {
            int i = view.getId();
            // Bulk delete removes each selected entry's file and row, then takes it out of the
            // list. It then leaves edit mode with the same steps as isReady.
            if (i == R.id.delete_all) {
                if (selectedDownloads != null) {
                    for (DbDownload d : selectedDownloads) {
                        removeDownloadFile(d);
                        downloads.remove(d);
                    }
                }

                adapter.setDownloads(downloads);
                adapter.notifyDataSetChanged();
                // The swipe delete posts the same first argument with 2 instead of 1.
                EventBus.getInstance().post(3, 1);
                contentBinding.editButton.setText(R.string.txt_edit);
                resetBottomBar();
                contentBinding.recyclerView.setSwipeItemMenuEnabled(true);
                editMode = false;
                adapter.setSelectionMode(editMode);
                adapter.notifyDataSetChanged();

                // An empty list shows the error view instead of the content.
                if (downloads == null || downloads.size() == 0) {
                    showError();
                } else {
                    showContent();
                }

                ToastUtil.showResShortToast(R.string.txt_delete_done);
            } else if (i == R.id.play_all) {
                // Play-all opens the first entry whose play_type is 1. If there is none it falls
                // back to position 0; for example, types [2, 2, 1] open index 2 and [2, 2] open
                // index 0.
                int itemPosition = 0;
                for (int position = 0; position < downloads.size(); position++) {
                    if (downloads.get(position).getPlay_type() == 1) {
                        itemPosition = position;
                        break;
                    }
                }

                openDownloadItem(itemPosition);
            }
        }
    };

    /**
     * Shared by the edit button and the check-all label, which are told apart by view id.
     */
    public View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.edit_all) {
                if (editMode) {
                    contentBinding.editButton.setText(R.string.txt_edit);
                    resetBottomBar();
                    contentBinding.recyclerView.setSwipeItemMenuEnabled(true);
                } else {
                    // Entering edit mode clears every check so selection starts empty. It also
                    // closes any open swipe menu and disables swiping while rows are being
                    // selected.
                    contentBinding.editButton.setText(R.string.btn_cancel);
                    showEditBar();
                    setAllChecked(false);
                    adapter.setDownloads(downloads);
                    contentBinding.recyclerView.smoothCloseMenu();
                    contentBinding.recyclerView.setSwipeItemMenuEnabled(false);
                }
                // The flag is flipped only after the branch, so the branch above acts on the old
                // value.
                editMode = !editMode;
                adapter.setSelectionMode(editMode);
                adapter.notifyDataSetChanged();
            } else if (i == R.id.check_all) {
                // A label click does not toggle the checkbox, so the box is flipped by hand here
                // and every item is then set to match.
                boolean b = !contentBinding.checkBox.isChecked();
                contentBinding.checkBox.setChecked(b);
                setAllChecked(contentBinding.checkBox.isChecked());
                adapter.setDownloads(downloads);
                adapter.setSelectionMode(editMode);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading is shown only until the synchronous database read below finishes and picks the
        // error or content view.
        showLoading();

        downloadDbManager = new DbRepository(getActivity());

        downloads = downloadDbManager.getDownloadsOfType2();
        if (downloads == null || downloads.size() == 0) {
            showError();
        } else {
            showContent();
        }
        // Must run after the list is loaded, because the adapter is built with the downloads
        // reference.
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }


    public final void initViews() {

        contentBinding.recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new XLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.recyclerView.setLayoutManager(layoutManager);

        contentBinding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);

        RecyclerView.ItemAnimator ia = new MyItemAnimator();
        // The 600ms remove animation finishes before the 1000ms delayed refresh in the swipe
        // handler.
        ia.setRemoveDuration(600);
        contentBinding.recyclerView.setItemAnimator(ia);

        contentBinding.recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                menuBridge.closeMenu();

                // Closes the menu first, then deletes the file and row for the swiped position
                // before the adapter removes the item.
                removeDownloadFile(downloads.get(adapterPosition));
                adapter.removeItem(adapterPosition);

                EventBus.getInstance().post(3, 2);
                if (downloads == null || downloads.size() == 0) {
                    showError();
                } else {

                    showContent();
                }
                ToastUtil.showResShortToast(R.string.txt_delete_done);

                // The full refresh is delayed one second so the remove animation ends before rows
                // are rebound with their new positions.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
            }
        });

        // 为RecyclerView设置数据。
        adapter = new DownloadAdapter(getActivity(), downloads);
        // The adapter holds the same list instance that the handlers in this class read and
        // modify.
        contentBinding.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new DownloadAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openDownloadItem(position);
            }
        });

        contentBinding.editButton.setOnClickListener(editClickListener);
        contentBinding.checkAllLabel.setOnClickListener(editClickListener);
        contentBinding.deleteAll.setOnClickListener(actionClickListener);
        contentBinding.playAll.setOnClickListener(actionClickListener);

        // Updates the "n selected" label, copies the selection and syncs the select-all box. For
        // example, 3 of 3 selected checks the box and 2 of 3 unchecks it.
        adapter.setSelectionListener(new DownloadAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(List<DbDownload> selectedItems) {
                int selectedCount = selectedItems.size();
                // The count is formatted into a string resource using the China locale.
                String text = String.format(Locale.CHINA, ResStringUtil.getStringRes(R.string.txt_item_selected_fmt), selectedCount);
                contentBinding.checkedNumber.setText(text);

                if (selectedDownloads == null) {
                    selectedDownloads = new ArrayList<>();
                }

                selectedDownloads.clear();
                selectedDownloads.addAll(selectedItems);

                if (selectedCount == downloads.size()) {
                    contentBinding.checkBox.setChecked(true);
                } else {
                    contentBinding.checkBox.setChecked(false);
                }

            }
        });

        // Left empty; bulk checking is driven by the click listener below.
        contentBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });

        // CompoundButton toggles itself before onClick runs, so isChecked already holds the new
        // state, and that state is applied to every item.
        contentBinding.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllChecked(contentBinding.checkBox.isChecked());
                adapter.setDownloads(downloads);
                adapter.setSelectionMode(editMode);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * play_type 2 marks an mp4 video. With a network type of -1 it plays the local file found by
     * the title plus ".mp4". Otherwise it opens the course detail screen with parent_id as
     * "course_id". Every other type is handed to PlayNavigator.
     */
    public final void openDownloadItem(int itemPosition) {
        if (downloads.get(itemPosition).getPlay_type() == 2) {
            //mp4
            if (NetworkUtils.getNetworkType(getActivity()) == -1) {
                //无网，播放离线视频
                Intent i = new Intent(getActivity(), NoNetMovicPlayActivity.class);
                i.putExtra("path", FileUtils.createPath(downloads.get(itemPosition).getTitle() + ".mp4"));
                startActivity(i);

            } else {
                //有网，播放在线视频
                Intent intent = new Intent(getContext(), CourseDetailMovicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("course_id", downloads.get(itemPosition).getParent_id());
                intent.putExtras(bundle);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        } else {
            new PlayNavigator().playDownloadedTrack(getContext() ,downloads.get(itemPosition));
        }
    }

    /**
     * Only sets each item's check flag; callers then reset the adapter data and notify so the rows
     * redraw.
     */
    public final void setAllChecked(boolean b) {
        for (DbDownload d : downloads) {
            d.setCheck(b);
        }
    }

    public final void showEditBar() {
        // Made visible before the animation so the helper animates a shown view.
        contentBinding.editBar.setVisibility(View.VISIBLE);

        AnimationHelper.getInstance().slideUpAndHide(getContext(),contentBinding.editBar, contentBinding.recyclerView);
    }

    public final void resetBottomBar() {
        // The cast requires the RecyclerView's parent to be a RelativeLayout; the bottom margin is
        // reset to 0 before the edit bar is hidden.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentBinding.recyclerView.getLayoutParams();
        lp.bottomMargin = DensityUtil.dpToPx(0);
        contentBinding.recyclerView.setLayoutParams(lp);
        AnimationHelper.getInstance().hideView(getContext() , contentBinding.editBar);
    }

    public final void removeDownloadFile(DbDownload d) {
        // The row is deleted by bean id first, then the file name is built from the title.
        // play_type 2 uses ".mp4" and any other type ".mp3"; for example, title "Intro" with type
        // 1 gives "Intro.mp3".
        downloadDbManager.deleteDownloadByBeanId(d.getBean_id());
        String mp3Name = d.getTitle() + ".mp3";
        String mp4Name = d.getTitle() + ".mp4";
        String fileName = mp3Name;

        if (d.getPlay_type() == 2) {
            fileName = mp4Name;
        }

        String filePath = FileUtils.getDownload_path(fileName);

        // No file is deleted when FileUtils returns an empty path.
        if (!filePath.isEmpty()) {
            FileUtils.delFile(filePath);
        }
    }

    @Override
    public boolean isReady() {
        // In edit mode it leaves edit mode with the same steps as bulk delete and returns true.
        // Otherwise it changes nothing and returns false.
        if (editMode) {
            contentBinding.editButton.setText(R.string.txt_edit);
            resetBottomBar();
            contentBinding.recyclerView.setSwipeItemMenuEnabled(true);
            editMode = false;
            adapter.setSelectionMode(editMode);
            adapter.notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }
}
