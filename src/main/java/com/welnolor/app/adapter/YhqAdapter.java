/*
 * Binds coupon rows: amount, a condition line formatted from R.string.yhq_condition with
 * prev_amount, name, validity period and a check mark shown when the coupon is checked. Clicks and
 * long clicks report the holder's layout position to an optional CouponItemListener.
 */
package com.welnolor.app.adapter;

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

import app.util.ResFormatUtil;

import com.welnolor.app.bean.people.Coupon;

import java.util.List;

public class YhqAdapter extends RecyclerView.Adapter<YhqAdapter.ViewHolder>{
    public LayoutInflater inflater;
    public List<Coupon> coupons = null;
    public Context context;
    /**
     * Optional; handlers are attached in onBindViewHolder only if this is set before the row is
     * bound.
     */
    public CouponItemListener listener;

    public YhqAdapter(Context context, List<Coupon> coupons) {
        this.context=context;
        this.inflater = LayoutInflater.from(context);
        this.coupons=coupons;
    }

    public interface CouponItemListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }

    @Override
    public YhqAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = inflater.inflate(R.layout.item_yhq, parent, false);
        return new ViewHolder(holderView,context);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.amountView.setText(coupons.get(position).getAmount());
        holder.prevAmountView.setText(ResFormatUtil.formatStringRes(R.string.yhq_condition,coupons.get(position).getPrev_amount()));
        holder.nameView.setText(coupons.get(position).getName());
        // Start and end times are joined with a bare hyphen, so "A" and "B" display as "A-B".
        String time=coupons.get(position).getStart_time()+"-"+coupons.get(position).getEnd_time();
        holder.timeView.setText(time);

        // Both branches set visibility, so a recycled row never keeps the previous coupon's check
        // mark.
        if(coupons.get(position).isCheck()){
            holder.checkView.setVisibility(View.VISIBLE);
        }else{
            holder.checkView.setVisibility(View.GONE);
        }

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The position is read when the row is clicked, not captured at bind time, and
                    // is passed on without any offset.
                    final int p = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView,p);
                }});
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {

                    final int p = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView,p);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }});
        }


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound before one is supplied.
        if(coupons!=null){
            return coupons.size();
        }
        return 0;
    }

    public void setListener(CouponItemListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        //列表项的内部控件
        public TextView amountView,prevAmountView,nameView,timeView;
        public ImageView checkView;
        public ViewHolder(View cellView, Context context) {
            super(cellView);
            bindViews(cellView);
        }
        public final void bindViews(View view) {
            amountView = (TextView)view.findViewById(R.id.tv_amount);
            prevAmountView = (TextView)view.findViewById(R.id.tv_condition);
            nameView = (TextView)view.findViewById(R.id.tv_name);
            checkView = (ImageView)view.findViewById(R.id.iv_check);
            timeView = (TextView)view.findViewById(R.id.time);
        }
    }
}
