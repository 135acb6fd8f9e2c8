/*
 * Builds and shows the app's dialogs from one shared instance. Each show method fills a dialog
 * builder and shows the result only when the activity is not finishing, so calls made during
 * teardown are dropped silently. createLoadingDialog instead returns an unshown Dialog. The two
 * login dialogs hand on the LoginPresenter, either as a callback or by calling its login and
 * update methods from button listeners.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import app.presenter2.LoginPresenter;
import app.ui.dialog.InfoDialog;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.OptionDialog;
import app.ui.dialog.ShareDialog;
import app.ui.dialog.ShareHintDialog;
import app.ui.dialog.LoginDialog.CallbackDialogBuilder;

import com.welnolor.app.R;
import com.welnolor.app.activity.MainActivity;
import com.welnolor.app.bean.Share;
import com.welnolor.app.bean.Yhq;

public class DialogManager {
    private static class Holder {
        /**
         * The holder class creates the instance when getInstance first touches Holder.
         */
        private static DialogManager INSTANCE = new DialogManager();

        public static DialogManager getInstance() {
            return INSTANCE;
        }
    }

    public static DialogManager getInstance() {
        return Holder.getInstance();
    }

    private DialogManager() {
    }

    /**
     * The text becomes the title and the amount becomes the displayed price.
     */
    public void showRatingDialog(Activity activity, String text, float amount) {
        InfoDialog.Builder builder = new InfoDialog.Builder(activity);
        builder.setTitle(text).setPrice(amount);
        // The isFinishing check avoids showing a window for an activity that is closing, which can
        // fail with a bad-token error.
        if (!activity.isFinishing()) {
            builder.build().show();
        }
    }

    public void showShareDialog(Activity activity, Share share, String originPrice) {
        ShareHintDialog.Builder builder = new ShareHintDialog.Builder(activity);
        // originPrice is passed as the dialog text.
        builder.setShare(share).setText(originPrice);
        if (!activity.isFinishing()) {
            builder.build().show();
        }
    }

    public void showPosterDialog(final Activity activity, int flag, Share share, boolean needTitle) {
        ShareDialog.Builder builder = new ShareDialog.Builder(activity);
        // flag sets the dialog type, and needTitle decides whether its title shows.
        builder.setShare(share).setTitleVisible(needTitle).setType(flag);
        if (!activity.isFinishing()) {
            builder.build().show();
        }
    }

    public void showCouponDialog(final Activity activity, Yhq invitationEntity) {
        MessageDialog.Builder builder = new MessageDialog.Builder(activity);
        // invitationEntity and its coupon must be non-null; the coupon amount fills the
        // coupon_reward string.
        builder.setMessage(ResFormatUtil.formatStringRes(R.string.coupon_reward, invitationEntity.getCoupon().getAmount()));
        builder.setConfirmListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP finishes any activities above an existing MainActivity in the task,
                // returning the user to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        });
        if (!activity.isFinishing()) {
            builder.build().show();
        }
    }

    public void showConfirmDialog(final Activity activity, LoginPresenter presenter) {
        CallbackDialogBuilder b = new CallbackDialogBuilder(activity);
        // The presenter receives this dialog's callbacks.
        b.setCallback(presenter);
        if (!activity.isFinishing()) {
            b.create().show();
        }
    }

    public void showContactDialog(final Activity activity, final LoginPresenter presenter) {
        OptionDialog.Builder builder = new OptionDialog.Builder(activity);
        builder.title = activity.getString(R.string.please_login);
        // The first, second and third buttons map to WeChat login, QQ login and notifyUpdated.
        // Each dismisses first and tolerates a null presenter.
        builder.setFirstListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (presenter != null) {
                    presenter.loginWechat();
                }
            }
        });

        builder.setSecondListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (presenter != null) {
                    presenter.loginQQ();
                }
            }
        });

        builder.setThirdListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (presenter != null) {
                    presenter.notifyUpdated();
                }
            }
        });

        builder.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens a QQ chat link. If no app handles it, startActivity throws before dismiss,
                // so the dialog stays open and a toast reports that QQ is missing.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                    dialog.dismiss();
                } catch (Exception e) {
                    ToastUtil.showResShortToast(R.string.info_qq_uninstalled);
                }
            }
        });

        builder.setFourthListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        if (!activity.isFinishing()) {
            builder.build().show();
        }
    }


    /**
     * Returns the dialog unshown, and the caller shows and dismisses it. The two flags control
     * back-key and outside-touch cancelling.
     */
    public Dialog createLoadingDialog(Context context, String msg, boolean isCancelable, boolean isOutsideTouch) {
        Dialog loadingDialog = new Dialog(context, R.style.LoadingDialogStyle);
        loadingDialog.setContentView(R.layout.layout_loading_dialog);
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(isOutsideTouch);

        TextUtils.isEmpty(msg);
        TextView loadingText = (TextView) loadingDialog.findViewById(R.id.tv_load_dialog);
        // msg is shown as given, including when it is null or empty.
        loadingText.setText(msg);
        return loadingDialog;
    }
}
