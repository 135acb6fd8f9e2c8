/*
 * Lets the user pick one coupon from the list carried in the launching intent and returns its id
 * as the result. onCreate reads the "paymsg" and "yhq_id" extras, then setupCouponList marks the
 * matching coupon as checked and builds the list. Both a tap and the back button finish with the
 * same result code and a "yhq_id" extra: the tapped coupon's id, or the current one.
 */
package com.welnolor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welnolor.app.R;
import com.welnolor.app.adapter.YhqAdapter;
import com.welnolor.app.base.BaseActivity;
import com.welnolor.app.bean.PayMsg;
import com.welnolor.app.bean.people.Coupon;
import com.welnolor.app.databinding.ActivityYhqBinding;
import com.example.xrecyclerview.XLinearLayoutManager;

public class CouponsActivity extends BaseActivity<ActivityYhqBinding> implements View.OnClickListener {
    /**
     * Stays 0, the value of Activity.RESULT_CANCELED, and is sent for both a tap and a back press,
     * so the caller sees the same code either way.
     */
    public int resultCode = 0;
    public PayMsg paymsg;

    /**
     * Id of the selected coupon. It is 0 when the intent carried none, because getIntExtra
     * defaults to 0.
     */
    public int yhq_id;

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhq);
        showContent();
        if (getIntent() != null) {
            this.paymsg = (PayMsg) getIntent().getSerializableExtra("paymsg");
            this.yhq_id = getIntent().getIntExtra("yhq_id", 0);
        }
        setupCouponList();
    }

    public final void setupCouponList() {
        if (this.paymsg != null) {
            // With no id from the intent, the coupon already held by paymsg becomes the selection,
            // so paymsg must then hold a non-null coupon.
            if (this.yhq_id == 0) {
                this.yhq_id = this.paymsg.getCoupon().getId();
            }
            // Mark only the selected coupon as checked
            for (Coupon coupon : this.paymsg.getCoupon_list()) {
                // Every coupon whose id matches is checked and every other one is cleared, so a
                // stale check from an earlier visit does not survive.
                if (coupon.getId() == this.yhq_id) {
                    coupon.setCheck(true);
                    continue;
                }
                coupon.setCheck(false);
            }
        }
        setTitle(getString(R.string.title_coupon));
        onBackPress(new View.OnClickListener() {
            public void onClick(View v) {
                CouponsActivity.this.onBackPressed();
            }
        });
        setIconVisible(false);
        ((ActivityYhqBinding) this.contentBinding).recyclerView.setHasFixedSize(true);
        XLinearLayoutManager linearLayoutManager = new XLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((ActivityYhqBinding) this.contentBinding).recyclerView.setLayoutManager(linearLayoutManager);
        YhqAdapter adapter;
        if (this.paymsg != null) {
            adapter = new YhqAdapter(this, this.paymsg.getCoupon_list());
        } else {
            // Without paymsg the adapter gets a null list, and the item listener below reads
            // paymsg's list directly.
            adapter = new YhqAdapter(this, null);
        }
        ((ActivityYhqBinding) this.contentBinding).recyclerView.setAdapter(adapter);
        adapter.setListener(new YhqAdapter.CouponItemListener() {
            public void onItemClick(View view, int position) {
                // position indexes paymsg's coupon list, the same list handed to the adapter, so
                // it matches the row that was tapped.
                CouponsActivity.this.yhq_id = ((Coupon) CouponsActivity.this.paymsg.getCoupon_list().get(position)).getId();
                Intent intent = new Intent();
                intent.putExtra("yhq_id", CouponsActivity.this.yhq_id);
                CouponsActivity.this.setResult(CouponsActivity.this.resultCode, intent);
                CouponsActivity.this.finish();
            }

            public void onItemLongClick(View view, int position) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back returns the current yhq_id unchanged, so the caller keeps the selection it passed
        // in or the one taken from paymsg.
        Intent intent = new Intent();
        intent.putExtra("yhq_id", this.yhq_id);
        setResult(this.resultCode, intent);
        finish();
    }

    @Override
    public void onDownloadChanged() {
    }
}
