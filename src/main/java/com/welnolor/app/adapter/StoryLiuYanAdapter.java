/*
 * Binds comment rows: the commenter's name and rounded avatar, the creation time, the content, and
 * a source line formatted from R.string.liuyan_source with either the story or the chapter title,
 * chosen by sourceType fixed at construction.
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
import com.welnolor.app.R;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.util.RoundedCornersTransform;
import app.util.ResFormatUtil;

import com.welnolor.app.bean.Comment_List;

import java.util.List;

public class StoryLiuYanAdapter extends RecyclerView.Adapter<StoryLiuYanAdapter.ViewHolder> {
    public LayoutInflater inflater;
    public List<Comment_List> comments = null;
    public Activity activity;
    /**
     * 0 selects the story title for the source line; any other value selects the chapter title.
     */
    public int sourceType=0;



    /**
     * The list is kept as given; getItemCount reports 0 while it is null.
     */
    public StoryLiuYanAdapter(Activity activity, List<Comment_List> comments, int sourceType) {
        this.activity=activity;
        this.inflater = LayoutInflater.from(activity);
        this.comments=comments;
        this.sourceType=sourceType;
    }



    @Override
    public StoryLiuYanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = inflater.inflate(R.layout.item_liuyan, parent, false);
        return new ViewHolder(holderView,activity);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Name and avatar come from the member; without one they are reset so a recycled row does
        // not show the previous commenter.
        if(comments.get(position).getMember()!=null){
            holder.nameView.setText(comments.get(position).getMember().getName());
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                    .load(comments.get(position).getMember().getIcon())
                    .placeholder(R.mipmap.ic_avatar_default))
                    .error(R.mipmap.ic_avatar_default))
                    .transform(new RoundedCornersTransform(activity,100)))
                    .into(holder.avatarView);
        }else{
            holder.nameView.setText("");
            // Clearing cancels any pending Glide load for this view, so an earlier member's avatar
            // cannot land after the default image is set.
            Glide.with(activity).clear(holder.avatarView);
            holder.avatarView.setImageResource(R.mipmap.ic_avatar_default);
        }
        // The time string is shown exactly as the comment supplies it, with no formatting.
        holder.timeView.setText(comments.get(position).getCreate_time());
        holder.contentView.setText(comments.get(position).getContent());

        // When the selected story or chapter is null, sourceView is not touched and keeps whatever
        // text it already showed.
        if(sourceType==0){
            if(comments.get(position).getStory()!=null){
                holder.sourceView.setText(ResFormatUtil.formatStringRes(R.string.liuyan_source,comments.get(position).getStory().getTitle()));
            }
        }else{
            if(comments.get(position).getChapter()!=null){
                holder.sourceView.setText(ResFormatUtil.formatStringRes(R.string.liuyan_source,comments.get(position).getChapter().getTitle()));
            }
        }

    }


    @Override
    public int getItemCount() {
        if(comments!=null){
            return comments.size();
        }
        return 0;
    }

    /**
     * Holds the five row views, looked up once per inflated layout; the context argument is not
     * stored.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //列表项的内部控件
        public TextView nameView,timeView,contentView,sourceView;
        public ImageView avatarView;
        public ViewHolder(View cellView, Context context) {
            super(cellView);
            bindViews(cellView);
        }
        public final void bindViews(View view) {
            nameView = (TextView)view.findViewById(R.id.tv_nickname);
            timeView = (TextView)view.findViewById(R.id.time);
            contentView = (TextView)view.findViewById(R.id.tv_content);
            avatarView = (ImageView)view.findViewById(R.id.icon);
            sourceView = (TextView)view.findViewById(R.id.tv_source);
        }
    }
}
