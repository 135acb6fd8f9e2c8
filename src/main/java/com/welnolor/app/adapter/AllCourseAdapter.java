/*
 * Binds a list of courses into item_qinzi_one rows showing title, memo, a formatted price, an icon
 * via Glide and a status line built from chapter and buyer counts. The time view and ll_buy layout
 * are always hidden and ll_price always shown. The adapter holds the list by reference, replaces
 * it only through setCourses without notifying the view, and forwards clicks to an optional
 * listener with the position shifted by one.
 */
package com.welnolor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import com.welnolor.app.R;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ResFormatUtil;
import app.util.ResStringUtil;

import com.bumptech.glide.Glide;

import com.welnolor.app.bean.course.Course;

import java.util.List;
import java.util.Locale;

public class AllCourseAdapter extends RecyclerView.Adapter<AllCourseAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public List<Course> courses = null;
    public Activity activity;

    public AllCourseAdapter(Activity activity,List<Course> courses){
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // Passing null is allowed; getItemCount then returns zero.
        this.courses = courses;
    }


    @RequiresApi(api = 21)
    @Override
    public void onBindViewHolder(final ViewHolder holder,  int position) {
        holder.titleView.setText(courses.get(position).getTitle());
        holder.descView.setText(courses.get(position).getMemo());
        holder.timeView.setVisibility(View.GONE);
        holder.priceView.setVisibility(View.VISIBLE);
        // The price is always shown through R.string.price_format, including when it is 0.
        float price = Float.valueOf(courses.get(position).getPrice());
        holder.priceView.setText(ResFormatUtil.formatFloatRes(R.string.price_format,price));
        Glide.with(activity).load(courses.get(position).getIcon()).placeholder(R.mipmap.hold_img_square).error(R.mipmap.hold_img_square).into(holder.iconView);

        holder.rightLayout.setVisibility(View.GONE);
        holder.leftLayout.setVisibility(View.VISIBLE);

        String strUpdate;
        // Equal total and current chapter counts select the finished text, otherwise the updating
        // text; for example 12 of 12 is finished and 8 of 12 is updating.
        if(courses.get(position).getChapter_count() == courses.get(position).getChapter_count_now())
            strUpdate = ResStringUtil.getStringRes(R.string.course_status_done_all);
        else
            strUpdate = ResStringUtil.getStringRes(R.string.course_status_updating_all);

        String format = ResStringUtil.getStringRes(R.string.course_chapter_buy_fmt);
        // The status and count strings are joined into one pattern before formatting, and that
        // pattern receives the current chapter count and then the buyer count, so a pattern asking
        // for more than these two arguments throws; Locale.CHINA fixes how the numbers are
        // rendered.
        String chaterStr = String.format(Locale.CHINA,strUpdate+format,courses.get(position).getChapter_count_now(),courses.get(position).getBuy_count());
        holder.countView.setText(chaterStr);


        // Handlers are attached only when a listener is set at bind time.
        if(itemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports one less than the layout position, so layout position 1 arrives as
                    // 0.
                    int pos = holder.getLayoutPosition()-1;
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition()-1;
                    itemClickListener.onItemLongClick(holder.itemView,pos);
                    // false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView =inflater.inflate(R.layout.item_qinzi_one,viewGroup,false);
        ViewHolder viewHolder =new ViewHolder(itemView,activity);
        return viewHolder;
    }


    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    @Override
    public int getItemCount() {
        return courses != null ? courses.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView countView;
        public TextView titleView,descView,timeView;
        public TextView priceView;
        public LinearLayout leftLayout,rightLayout;

        public ViewHolder(View itemView,Context context) {
            super(itemView);
            bindViews(itemView);
        }

        public final void bindViews(View itemView) {
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.memo);
            // leftLayout is the ll_price view and rightLayout the ll_buy view.
            leftLayout =itemView.findViewById(R.id.ll_price);
            iconView = itemView.findViewById(R.id.icon);
            rightLayout = itemView.findViewById(R.id.ll_buy);
            countView = itemView.findViewById(R.id.chapter_count);
            timeView = itemView.findViewById(R.id.time);
            priceView = itemView.findViewById(R.id.tv_amount);
        }
    }
    
    public CourseItemClickListener itemClickListener;
    public interface CourseItemClickListener {
        void onItemClick(View view, int postion);
        void onItemLongClick(View view, int postion);
    }

    public void setItemClickListener(CourseItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
