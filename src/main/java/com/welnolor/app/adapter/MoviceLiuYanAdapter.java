/*
 * Shows a list of comments. Each row has the author's rounded avatar and name, the creation time,
 * the text, and a source line naming the story or chapter the comment belongs to. sourceType,
 * fixed at construction, decides which of the two the source line reads. setComments only swaps
 * the list, so the caller must refresh the view afterwards.
 */
package com.welnolor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.welnolor.app.R;
import app.util.ResFormatUtil;
import app.util.RoundedCornersTransform;

import com.welnolor.app.bean.Comment_List;

import java.util.List;

public class MoviceLiuYanAdapter extends RecyclerView.Adapter<MoviceLiuYanAdapter.ViewHolder> {

    public List<Comment_List> comments = null;
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Any value other than 0 is treated as a chapter.
     */
    public int sourceType = 0;//来源：0故事，1集
    //创建适配器，传items
    public MoviceLiuYanAdapter(Activity activity, List<Comment_List> items, int sourceType) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.comments = items;
        this.sourceType = sourceType;
    }

    // 创建 View 时调用
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_liuyan1, viewGroup, false);

        return new ViewHolder(view, activity);
    }

    // 绑定 View 时调用
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Without a member, the name is cleared and the avatar shows the placeholder.
        if (comments.get(position).getMember() != null) {
            holder.name.setText(comments.get(position).getMember().getName());
            Glide.with(activity)
                    .load(comments.get(position).getMember().getIcon())
                    .placeholder(R.mipmap.ic_avatar_default)
                    .error(R.mipmap.ic_avatar_default)
                    .transform(new RoundedCornersTransform(activity, 100))
                    .into(holder.avatar);
        } else {
            holder.name.setText("");
            // Clearing cancels any avatar load still pending for a recycled holder, so an earlier
            // member's image cannot land here after the placeholder is set.
            Glide.with(activity).clear(holder.avatar);
            holder.avatar.setImageResource(R.mipmap.ic_avatar_default);
        }
        // Creation time is shown as the string it arrives in, with no formatting.
        holder.time.setText(comments.get(position).getCreate_time());
        holder.content.setText(comments.get(position).getContent());

        // When the chosen story or chapter is null, sourceTitle is not set in this bind.
        if(sourceType ==0){
            if(comments.get(position).getStory()!=null){
                //回复来源
                holder.sourceTitle.setText(ResFormatUtil.formatStringRes(R.string.liuyan_source,comments.get(position).getStory().getTitle()));
            }

        }else{
            //集
            if(comments.get(position).getChapter()!=null){
                //回复来源
                holder.sourceTitle.setText(ResFormatUtil.formatStringRes(R.string.liuyan_source,comments.get(position).getChapter().getTitle()));
            }

        }

    }

    // 条目个数
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return comments != null ? comments.size() : 0;
    }

    /**
     * Replaces the list without notifying the RecyclerView.
     */
    public void setComments(List<Comment_List> comments) {
        this.comments = comments;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView name;
        public TextView time;
        public TextView content;
        public TextView sourceTitle;//来源标题


        public ViewHolder(View itemView, Context context) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * Looks up each child view once, when the holder is created.
         */
        public final void bindViews(View itemView) {
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            content = (TextView) itemView.findViewById(R.id.content);
            avatar = (ImageView) itemView.findViewById(R.id.icon);
            sourceTitle =  itemView.findViewById(R.id.source_title);

        }
    }

}
