/*
 * Binds a list of albums into item_search_one rows, each showing either a free badge or a price
 * button, plus title, memo, play count, chapter count and an icon loaded through Glide. The
 * adapter keeps the list passed to it by reference; setAlbums swaps it and addAlbums appends into
 * it, neither notifying the view, so callers must refresh afterwards. Clicks and long clicks go to
 * an optional AlbumItemClickListener with the position shifted by one.
 */
package com.welnolor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import com.welnolor.app.R;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ResFormatUtil;

import com.bumptech.glide.Glide;

import com.welnolor.app.bean.story.Album;
import com.welnolor.app.view.CircularProgressBar;

import java.util.List;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public List<Album> albums = null;
    public Context context;


    public AlbumListAdapter(Context context, List<Album> albums){
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The list may be null; getItemCount then reports zero, but addAlbums needs a non-null
        // list.
        this.albums = albums;
    }


    @Override
    @RequiresApi(api = 21)
    public void onBindViewHolder(final ViewHolder holder,  int position) {
        if(position > albums.size()) return;

        // Recycled rows keep their old state, so the buy layout and progress bar are hidden and
        // the price layout shown on every bind before the branch below sets the rest.
        holder.buyLayout.setVisibility(View.GONE);
        holder.priceLayout.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        float price = Float.valueOf(albums.get(position).getPrice());
        // A price of exactly 0 shows the free icon and hides the price icon and buy button; any
        // other value, for example 9.9, is formatted with R.string.price_format and shown on the
        // button.
        if(price == 0){
            holder.priceIcon.setVisibility(View.GONE);
            holder.freeIcon.setImageResource(R.mipmap.ic_free);
            holder.freeLayout.setVisibility(View.VISIBLE);
            holder.buyButton.setVisibility(View.GONE);
        }
        else{
            String priceText = ResFormatUtil.formatFloatRes(R.string.price_format,price);
            holder.priceIcon.setVisibility(View.VISIBLE);
            holder.freeLayout.setVisibility(View.GONE);
            holder.buyButton.setVisibility(View.VISIBLE);
            holder.buyButton.setText(priceText);
        }

        holder.titleView.setText(albums.get(position).getTitle());
        holder.descView.setText(albums.get(position).getMemo());
        holder.playCountView.setText(albums.get(position).getPlay_count()+"");
        holder.chapterCountView.setText(ResFormatUtil.formatIntRes(R.string.album_chapter_count,albums.get(position).getChapter_count()));
        // The same square placeholder is shown while loading and when the load fails.
        Glide.with(context).load(albums.get(position).getIcon()).placeholder(R.mipmap.hold_img_square).error(R.mipmap.hold_img_square).into(holder.iconView);

        // Handlers are attached only if a listener is set when the row is bound; rows bound
        // earlier keep their previous handlers.
        if(itemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported position is one less than the layout position, so a row at
                    // layout position 3 is reported as 2.
                    int pos = holder.getLayoutPosition()-1;
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition()-1;
                    itemClickListener.onItemLongClick(holder.itemView,pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView =inflater.inflate(R.layout.item_search_one,viewGroup,false);
        return new ViewHolder(itemView);
    }


    public List<Album> getAlbums() {
        return albums;
    }

    public void addAlbums(List<Album> albums) {
        this.albums.addAll(albums);
    }
    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    @Override
    public int getItemCount() {
        return albums != null ? albums.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView,freeIcon,priceIcon;
        public TextView playCountView,chapterCountView;
        public TextView titleView,descView,timeView,subtitleView;
        public CircularProgressBar progressBar;
        public LinearLayout buyLayout,priceLayout,freeLayout;
        public Button buyButton;

        public ViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public final void bindViews(View itemView) {
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.memo);
            timeView = itemView.findViewById(R.id.time);
            iconView = itemView.findViewById(R.id.icon);
            playCountView = (TextView) itemView.findViewById(R.id.play_count);
            priceIcon = (ImageView)itemView.findViewById(R.id.price_tag);
            subtitleView = itemView.findViewById(R.id.album);
            buyLayout = itemView.findViewById(R.id.ll_buy);
            priceLayout = itemView.findViewById(R.id.ll_price);
            chapterCountView = (TextView)itemView.findViewById(R.id.chapter_count);
            // The free badge and its icon come from the download_layout and download_icon views,
            // and the price button from R.id.price.
            freeLayout = (LinearLayout)itemView.findViewById(R.id.download_layout);
            freeIcon= (ImageView)itemView.findViewById(R.id.download_icon);
            progressBar = (CircularProgressBar)itemView.findViewById(R.id.progress_bar);
            buyButton = (Button)itemView.findViewById(R.id.price);
        }
    }


    /**
     * Null until setItemClickListener is called; onBindViewHolder checks it before attaching
     * handlers.
     */
    public AlbumItemClickListener itemClickListener;
    public interface AlbumItemClickListener {
        void onItemClick(View view, int postion);
        void onItemLongClick(View view, int postion);
    }

    public void setItemClickListener(AlbumItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
