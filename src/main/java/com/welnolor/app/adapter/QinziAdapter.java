/*
 * Lays out course rows where each list element is a List<Course> and only its first Course is
 * read. An element whose first course has a non-empty type title becomes a section header with a
 * link to AllCourseActivity. Other elements become course cards that show either news fields or
 * course progress and price. Card taps go through bindCourseClick, which opens the course with
 * PlayNavigator when the network check passes; the holders' download callbacks do nothing.
 */
package com.welnolor.app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.navigation.PlayNavigator;
import com.welnolor.app.utils.PerfectClickListener;
import app.util.NetworkUtils;
import app.util.ResFormatUtil;
import app.util.ResStringUtil;
import app.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.welnolor.app.activity.AllCourseActivity;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.databinding.ItemQinziOneBinding;
import com.welnolor.app.databinding.ItemQinziTitleBinding;

import java.util.List;
import java.util.Locale;
import com.welnolor.app.R;

public class QinziAdapter extends BaseRecyclerViewAdapter<List<Course>> {
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 builds a header. Type 2, and any other value, builds a course card.
        switch (viewType) {
            case 1:
                return new TitleViewHolder(parent, R.layout.item_qinzi_title);
            case 2:
                return new CourseViewHolder(parent, R.layout.item_qinzi_one);
            default:
                return new CourseViewHolder(parent, R.layout.item_qinzi_one);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // A non-empty type_title on the first course marks a header (1). Otherwise a one-course
        // list returns 2, and a longer list falls back to the base type, which onCreateViewHolder
        // also renders as a card. An empty element throws on get(0).
        if (!TextUtils.isEmpty(getItems().get(position).get(0).getType_title())) {
            return 1;
        }else {
            if (getItems().get(position).size() == 1) {
                return 2;
            }
        }
        return super.getItemViewType(position);
    }

    public final void bindCourseClick(View view, Course course) {
        view.setOnClickListener(new PerfectClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A network type of -1 shows the error toast instead of opening the course.
                if(NetworkUtils.getNetworkType(view.getContext())==-1){
                    ToastUtil.showErrorToast();
                }else {
                    new PlayNavigator().openCourse(view.getContext(), course);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    public class TitleViewHolder extends BaseRecyclerViewHolder<List<Course>, ItemQinziTitleBinding> {

        public TitleViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void bindItem(List<Course> item, int position) {
            String content = item.get(0).getType_title();
            binding.titleText.setText(content);
            // Headers whose title matches this string resource hide their icon; all other headers
            // show it.
            if(content.equalsIgnoreCase(ResStringUtil.getStringRes(R.string.courses_latest))){
                binding.icon.setVisibility(View.GONE);
            }else {
                binding.icon.setVisibility(View.VISIBLE);
            }
            // The icon always opens AllCourseActivity; on the header where it is hidden it cannot
            // be tapped.
            binding.icon.setOnClickListener(new PerfectClickListener() {
                @Override
                public void onSingleClick(View v) {
                    v.getContext().startActivity(new Intent(v.getContext(), AllCourseActivity.class));
                }
            });
        }

        @Override
        public void onDownloadFinished(int i) {
        }

        @Override
        public void onDownloadProgress(int i, long l, long l1) {
        }

        @Override
        public void onDownloadFailed(int i, long l, long l1) {
        }
    }

    public class CourseViewHolder extends BaseRecyclerViewHolder<List<Course>, ItemQinziOneBinding> {

        public CourseViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void bindItem(List<Course> item, int position) {
            Glide.with(binding.coverImage.getContext())
                    .asBitmap()
                    .load(item.get(0).getIcon())
                    .placeholder(R.mipmap.hold_img_square)
                    .error(R.mipmap.hold_img_square)
                    .into(binding.coverImage);
            binding.titleText.setText(item.get(0).getTitle());
            binding.memoText.setText(item.get(0).getMemo());

            // News items show play count, comment count and time, and hide the price. Courses show
            // chapter progress, buy count and price.
            if(item.get(0).isNews()){
                binding.newsLayout.setVisibility(View.VISIBLE);
                binding.courseLayout.setVisibility(View.GONE);

                binding.playCountText.setText(item.get(0).getPlay_count_format());
                binding.commentCountText.setText(item.get(0).getComment_count()+"");
                binding.timeText.setVisibility(View.VISIBLE);
                binding.priceText.setVisibility(View.GONE);
                binding.timeText.setText(item.get(0).getTime());
            }else{
                binding.newsLayout.setVisibility(View.GONE);
                binding.courseLayout.setVisibility(View.VISIBLE);
                String updateString = "";
                // The status reads done when the current chapter count equals the total, for
                // example 12 of 12, and updating otherwise, for example 8 of 12.
                if (item.get(0).getChapter_count_now() == item.get(0).getChapter_count()) {
                    updateString = ResStringUtil.getStringRes(R.string.course_status_done);
                }else{
                    updateString = ResStringUtil.getStringRes(R.string.course_status_updating);
                }
                // The status string and the chapter format resource are joined into one format
                // pattern and filled with the current chapter count. The buy-count text is
                // appended after it.
                String content=String.format(Locale.CHINA,
                        updateString + ResStringUtil.getStringRes(R.string.course_chapter_fmt),
                        item.get(0).getChapter_count_now());
                String s=ResFormatUtil.formatStringRes(R.string.course_buy_count,item.get(0).getBuy_count_format());
                binding.chapterText.setText(content+s);

                binding.timeText.setVisibility(View.GONE);
                binding.priceText.setVisibility(View.VISIBLE);
                binding.priceText.setText(ResFormatUtil.formatStringRes(R.string.qinzi_price,item.get(0).getPrice()));
            }

            // The whole item layout takes the click, which opens the first course of this element.
            bindCourseClick(binding.itemLayout, item.get(0));
        }

        @Override
        public void onDownloadFinished(int i) {

        }

        @Override
        public void onDownloadProgress(int i, long l, long l1) {

        }

        @Override
        public void onDownloadFailed(int i, long l, long l1) {

        }

    }
}
