/*
 * Shows an app update prompt whose title and details come from an Update object. Tapping the
 * update button sends the user to an installed app store, or to a web store page if none is found.
 * onCreate inflates the layout, fills in the texts and uses the autoup value to decide whether the
 * update is forced. In forced mode the close button is hidden and cancel is blocked; otherwise the
 * close button dismisses. onKeyDown applies the same rule to the back key: leaving a forced update
 * takes a second press within two seconds, and it also finishes the owning activity.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ToastUtil;
import com.welnolor.app.utils.DebugUtil;
import app.util.MarketUtil;

import com.welnolor.app.R;
import com.welnolor.app.bean.Update;
import com.welnolor.app.view.UpdateProgressView;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    public final String tag = "UpdateDialog";
    public Activity activity;
    // 升级时的下载进度条
    public UpdateProgressView progressView;
    // 升级信息
    public Update update;

    // 是否被手动关闭
    public boolean closedManually = false;
    public int mode;

    /**
     * Time of the last back press in forced mode. It starts at 0, so the first press always counts
     * as too old and only shows the toast.
     */
    public long lastBackPressTime;

    /**
     * Keeps the activity apart from the Dialog's context because onKeyDown must finish it and
     * onClick passes it to the store lookup.
     */
    public UpdateDialog(Activity activity, Update update) {
        super(activity, R.style.Dialog);
        this.update = update;
        this.activity = activity;
        mode = 0;
    }

    /**
     * 尝试跳转市场升级
     *
     * @param context 上下文
     */
    public void tryOpenMarket(Context context) {
        // Stores are checked in a fixed order, each check is logged, and the first installed one
        // is opened; later entries are not checked after a match.
        boolean appStoreInstalled = MarketUtil.isAppInstalled(context, "com.tencent.android.qqdownloader");
        DebugUtil.debug(tag, "应用宝是否安装：" + appStoreInstalled);
        if (appStoreInstalled) {
            MarketUtil.goToMarket(context, "com.tencent.android.qqdownloader");
            return;
        }
        boolean xiaomiInstalled = MarketUtil.isAppInstalled(context, "com.xiaomi.market");
        DebugUtil.debug(tag, "小米市场是否安装：" + xiaomiInstalled);
        if (xiaomiInstalled) {
            MarketUtil.goToMarket(context, "com.xiaomi.market");
            return;
        }
        boolean huaweiInstalled = MarketUtil.isAppInstalled(context, "com.huawei.appmarket");
        DebugUtil.debug(tag, "华为市场是否安装：" + huaweiInstalled);
        if (huaweiInstalled) {
            MarketUtil.goToMarket(context, "com.huawei.appmarket");
            return;
        }
        boolean vivoInstalled = MarketUtil.isAppInstalled(context, "com.bbk.appstore");
        DebugUtil.debug(tag, "VIVO市场是否安装：" + vivoInstalled);
        if (vivoInstalled) {
            MarketUtil.goToMarket(context, "com.bbk.appstore");
            return;
        }
        // This store is checked under two package names. oppoMarketPkg ends up holding whichever
        // name is found, or the second one if neither is, and it is opened only when found.
        String oppoMarketPkg = "com.oppo.market";
        boolean oppoInstalled = MarketUtil.isAppInstalled(context, oppoMarketPkg);
        if (!oppoInstalled) {
            // 再尝试 heytap 市场的包名
            oppoMarketPkg = "com.heytap.market";
            oppoInstalled = MarketUtil.isAppInstalled(context, oppoMarketPkg);
        }
        DebugUtil.debug(tag, "oppo市场是否安装：" + oppoInstalled);
        if (oppoInstalled) {
            MarketUtil.goToMarket(context, oppoMarketPkg);
            return;
        }
        // 还没找到商店，就只剩下应用宝网页版
        DebugUtil.debug(tag, "未发现应用商店，默认跳转网页版应用宝");
        // Fallback when no listed store is installed: a web page keyed by this app's own package
        // name, opened with a view intent; startActivity throws if no activity can handle it.
        Uri uri = Uri.parse("https://android.myapp.com/myapp/detail.htm?apkName=" + context.getPackageName());
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onClick(View v) {
        // A close tap marks the dismissal as manual. An update tap leaves the dialog open while
        // the store opens.
        switch (v.getId()) {
            case R.id.top_image:
                closedManually = true;
                this.dismiss();
                break;

            case R.id.updata_complete:
                tryOpenMarket(activity);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, which would otherwise
        // find nothing.
        setContentView(R.layout.dialog_update_app);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        closedManually = false;
        TextView textViewTitle = findViewById(R.id.set_updata_major_version);
        // The title is replaced only when it is non-empty, so otherwise the layout's own title
        // stays; the details accept any non-null text.
        if (update != null && !TextUtils.isEmpty(update.getTitle()) &&
                textViewTitle != null) {
            textViewTitle.setText(update.getTitle());
        }
        if (update != null && update.getText() != null) {
            TextView textView = findViewById(R.id.set_update_details);
            textView.setText(update.getText());
        }

        final View downloadPopup = findViewById(R.id.updata_complete);
        downloadPopup.setOnClickListener(this);
        progressView = findViewById(R.id.update_progress_view);
        progressView.setOnClickListener(this);

        // Adding "" turns autoup of any type into text, so both a numeric 1 and the string "1"
        // select forced mode below, while null becomes "null" and does not.
        LinearLayout btn = findViewById(R.id.top_image);

        // 强制更新时隐藏关闭按钮且不可取消
        if ("1".equals(update.getAutoup() + "")) {
            btn.setVisibility(View.GONE);
            this.setCancelable(false);
        } else {
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(this);
            this.setCancelable(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In forced mode, the first back press shows a toast, and a second within 2000 ms
        // dismisses and finishes the activity. For example, presses at 10000 and 11500 ms differ
        // by 1500, so the second exits; presses 2500 ms apart only show the toast again. Other
        // keys do nothing here.
        if (update != null && "1".equals(update.getAutoup() + "")) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                    ToastUtil.showResShortToast(R.string.back_app);
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    this.dismiss();
                    activity.finish();
                }
            }
        } else {
            // When the update is not forced, any key, not only back, dismisses the dialog.
            this.dismiss();
        }
        // The event still reaches Dialog's default handling; in forced mode cancel is disabled, so
        // back cannot close the dialog that way.
        return super.onKeyDown(keyCode, event);
    }
}
