/*
 * Renders album rows in a RecyclerView, where each row item is a List<Album> holding one or two
 * albums. getItemViewType picks a header, single-card or paired-card layout from the first album's
 * type_title and the row size, and onCreateViewHolder maps that code to a holder. Each holder
 * reads album fields into its data-binding views and calls bindAlbumClick, which opens the album
 * through PlayNavigator only when a network is present. The download callbacks required by the
 * base holder are left empty in all three holders.
 */
package com.welnolor.app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import app.navigation.PlayNavigator;
import com.welnolor.app.utils.PerfectClickListener;
import app.util.DensityUtil;
import app.util.DisplayUtil;
import app.util.NetworkUtils;
import app.util.ResStringUtil;
import app.util.ToastUtil;

import com.welnolor.app.activity.SelectAlbumActivity;
import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.bean.story.Album;
import com.welnolor.app.databinding.ItemGushiOneBinding;
import com.welnolor.app.databinding.ItemGushiTitleBinding;
import com.welnolor.app.databinding.ItemGushiTwoBinding;

import java.util.List;
import com.welnolor.app.R;

public class StoryAdapter extends BaseRecyclerViewAdapter<List<Album>> {

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The codes come from getItemViewType; any value other than 1, 2 or 3 also builds the
        // two-album holder.
        switch (viewType) {
            case 1: // 标题类型
                return new TitleHolder(parent, R.layout.item_gushi_title);
            case 2: // 单个专辑类型
                return new OneAlbumHolder(parent, R.layout.item_gushi_one);
            case 3: // 两个专辑类型
                return new TwoAlbumHolder(parent, R.layout.item_gushi_two);
            default: // 默认类型
                return new TwoAlbumHolder(parent, R.layout.item_gushi_two);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The title test runs first, so a row whose first album has a non-empty type_title is a
        // header whatever its size. Every row must hold at least one album because get(0) is read
        // unconditionally. A titleless row of three albums reaches super.getItemViewType and so
        // the default branch above.
        if (!TextUtils.isEmpty(getItems().get(position).get(0).getType_title())) {
            return 1; // 有标题的类型
        } else if (getItems().get(position).size() == 1) {
            return 2; // 单个专辑类型
        } else if (getItems().get(position).size() == 2) {
            return 3; // 两个专辑类型
        }
        return super.getItemViewType(position);
    }

    /**
     * Header row bound only from the first album's type_title; the other albums in the list are
     * ignored.
     */
    public class TitleHolder extends BaseRecyclerViewHolder<List<Album>, ItemGushiTitleBinding> {
        public TitleHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public void bindItem(List<Album> o, int position) {
            String title = o.get(0).getType_title();
            // The title is matched case-insensitively against three string resources, and each
            // match sets its own hint text. A title matching none of them sets no text and no icon
            // visibility, so the recycled view keeps whatever the previous row left there.
            if (title.equalsIgnoreCase(ResStringUtil.getStringRes(R.string.today_new))) {
                binding.titleText.setText(title);
                binding.subtitleText.setText(R.string.today_new_hint);
                binding.iconLayout.setVisibility(View.GONE);
            } else if (title.equalsIgnoreCase(ResStringUtil.getStringRes(R.string.parenting_popular))) {
                binding.titleText.setText(title);
                binding.subtitleText.setText(R.string.parenting_popular_hint);
                binding.iconLayout.setVisibility(View.GONE);
            } else if (title.equalsIgnoreCase(ResStringUtil.getStringRes(R.string.choose))) {
                binding.titleText.setText(title);
                binding.subtitleText.setText(R.string.choose_hint);
                binding.iconLayout.setVisibility(View.VISIBLE);
            }
            // 事件监听
            binding.iconLayout.setOnClickListener(new PerfectClickListener() {
                @Override
                public void onSingleClick(View v) {
                        Intent intent = new Intent(v.getContext(), SelectAlbumActivity.class);
                        v.getContext().startActivity(intent);
                }
            });

        }

        @Override
        public void onDownloadFinished(int downloadId) {

        }

        @Override
        public void onDownloadProgress(int downloadId, long downloadedBytes, long totalBytes) {

        }

        @Override
        public void onDownloadFailed(int downloadId, long downloadedBytes, long totalBytes) {

        }
    }

    /**
     * Full-width card for a row holding a single album; it shows the banner image rather than the
     * icon.
     */
    public class OneAlbumHolder extends BaseRecyclerViewHolder<List<Album>, ItemGushiOneBinding> {
        public OneAlbumHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }


        @Override
        public void bindItem(List<Album> o, int position) {
                    Glide.with(binding.bannerImage.getContext()).asBitmap().load(o.get(0).getBanner()).placeholder(R.mipmap.hold_img_square).error(R.mipmap.hold_img_square).into(binding.bannerImage);
                    binding.titleText.setText(o.get(0).getTitle());
                    binding.memoText.setText(o.get(0).getMemo());
                    // A price equal to zero hides the paid badge; any other value shows it, so
                    // free albums carry no badge.
                    if (Float.valueOf(o.get(0).getPrice()) == 0){
                        binding.priceBadge.setVisibility(View.GONE);
                    }else {
                        binding.priceBadge.setVisibility(View.VISIBLE);
                    }
                    // Builds text such as "3/10" followed by the chapter-unit string, from the
                    // current and total chapter counts.
                    String chapterText =   o.get(0).getChapter_count_now() + "/" +  o.get(0).getChapter_count() +  ResStringUtil.getStringRes(R.string.chapter_unit);
                    binding.chapterText.setText(chapterText);
                    bindAlbumClick(binding.card,o.get(0) );
        }

        @Override
        public void onDownloadFinished(int downloadId) {

        }

        @Override
        public void onDownloadProgress(int downloadId, long downloadedBytes, long totalBytes) {

        }

        @Override
        public void onDownloadFailed(int downloadId, long downloadedBytes, long totalBytes) {

        }
    }

    /**
     * Side-by-side card pair for a row of exactly two albums; indexes 0 and 1 are both read, so a
     * shorter list throws.
     */
    public class TwoAlbumHolder extends BaseRecyclerViewHolder<List<Album>, ItemGushiTwoBinding> {
        public TwoAlbumHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
        }

        @Override
        public void bindItem(List<Album> o, int position) {
            // Each cover is half of the screen width after 38dp of margins, and the same square
            // size is used for height. Example: a 1080px screen at density 3 gives 38dp = 114px,
            // so (1080 - 114) / 2 = 483px per side.
            int cover_width = (DisplayUtil.getScreenWidth(CzgApplication.getContext()) - DensityUtil.dpToPx(38.0F))/2;
            // One LayoutParams instance is shared by both covers, so they always get identical
            // dimensions.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cover_width,cover_width);
            binding.cardOneCover.setLayoutParams(params);
            binding.cardTwoCover.setLayoutParams(params);

            // The first icon goes through asBitmap() before load(), while the second icon loads with load()
            // directly. The two image requests are built in different ways.
            Glide.with(binding.icon1.getContext())
                    .asBitmap()
                    .load(o.get(0).getIcon())
                    .placeholder(R.mipmap.bg_img_default)
                    .error(R.mipmap.bg_img_default)
                    .into(binding.icon1);
            binding.titleText1.setText(o.get(0).getTitle());
            binding.memoText1.setText(o.get(0).getMemo());
            // Same free-price rule as the single card: zero hides the badge for the left album.
            if (Float.valueOf(o.get(0).getPrice()) == 0){
                binding.priceBadge1.setVisibility(View.GONE);
            }else {
                binding.priceBadge1.setVisibility(View.VISIBLE);
            }
            bindAlbumClick(binding.cardOne, o.get(0) );

            Glide.with(binding.icon2.getContext())
                    .load(o.get(1).getIcon())
                    .placeholder(R.mipmap.bg_img_default)
                    .error(R.mipmap.bg_img_default)
                    .into(binding.icon2);
            binding.titleText2.setText(o.get(1).getTitle());
            binding.memoText2.setText(o.get(1).getMemo());
            // Zero price hides the badge for the right album.
            if (Float.valueOf(o.get(1).getPrice()) == 0){
                binding.priceBadge2.setVisibility(View.GONE);
            }else {
                binding.priceBadge2.setVisibility(View.VISIBLE);
            }
            bindAlbumClick(binding.cardTwo, o.get(1) );

            String chapterText1 =  o.get(0).getChapter_count_now() + "/" + o.get(0).getChapter_count() + ResStringUtil.getStringRes(R.string.chapter_unit);
            binding.chapterText1.setText(chapterText1);
            String chapterText2 =  o.get(1).getChapter_count_now() + "/" + o.get(1).getChapter_count() + ResStringUtil.getStringRes(R.string.chapter_unit);
            binding.chapterText2.setText(chapterText2);
        }

        @Override
        public void onDownloadFinished(int downloadId) {

        }

        @Override
        public void onDownloadProgress(int downloadId, long downloadedBytes, long totalBytes) {

        }

        @Override
        public void onDownloadFailed(int downloadId, long downloadedBytes, long totalBytes) {

        }
    }

    /**
     * Shared by both card holders so that the click behaviour of single and paired cards cannot
     * diverge.
     */
    public final void bindAlbumClick(View item,Album album) {
        item.setOnClickListener(new PerfectClickListener() {

            @Override
            public void onSingleClick(View v) {
                // A network type of -1 is treated as offline, which shows the error toast instead
                // of navigating.
                if (NetworkUtils.getNetworkType(item.getContext()) == -1) {//判断是否有网络
                    ToastUtil.showErrorToast();//没有网络，直接弹出
                } else {
                    PlayNavigator pn = new PlayNavigator();
                    pn.openAlbum(item.getContext(), album);
                }
            }
        });

        // 设置长按监听器
        item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;//返回false，使另外一个监听的点击逻辑执行
            }
        });
    }
}
