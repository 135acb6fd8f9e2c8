/*
 * Shows a full-width share sheet with three actions: share to WeChat through ShareHelper, save the
 * share image to the device gallery, or cancel. Saving runs a DownloadTask that fetches the image
 * URL off the main thread into the shareBitmap field. Back on the main thread, it writes the image
 * as a JPEG under StorageUtil's data path, registers it with MediaStore and broadcasts a media
 * scan. The popup dismisses right after starting the task, so the save and its toast happen after
 * the sheet is gone.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.navigation.ShareHelper;
import app.util.StorageUtil;
import app.util.ToastUtil;

import com.welnolor.app.R;
import com.welnolor.app.bean.Share;
import com.mob.mobapm.instrumentation.MobInstrumented;
import com.mob.mobapm.proxy.URLConnectionInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

@MobInstrumented
public class SharePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Written by DownloadTask on its background thread and read in onPostExecute on the main
     * thread; it is null after a failed download.
     */
    public Bitmap shareBitmap;
    public TextView wechatButton;
    public TextView downloadButton;
    public TextView cancelButton;
    public View contentView;
    public Share share;
    public Activity activity;

    public SharePopup(Activity context, Share share) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.popup_share, null);
        this.share = share;
        this.activity = context;
        wechatButton = (TextView) contentView.findViewById(R.id.wechat_button);
        downloadButton = (TextView) contentView.findViewById(R.id.download_button);
        cancelButton = (TextView) contentView.findViewById(R.id.cancel_button);
         this.setOutsideTouchable(true);
        // Returns true for every event, so the content view consumes all touches; an ACTION_UP
        // above the top of popup_rootview closes the sheet.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击内容区域上方时关闭弹窗
                int height = contentView.findViewById(R.id.popup_rootview).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        wechatButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        //设置弹出窗体的View
        setContentView(contentView);
        //设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        setFocusable(true);
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.ActionSheetDialogAnimation);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        setBackgroundDrawable(dw);

        // Dims the host activity at construction by setting its window alpha to 0.5.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_button:
                ShareHelper.shareToWechat(activity, share, 1);
                dismiss();
                break;
            case R.id.download_button:
                DownloadTask task = new DownloadTask();
                // share.getImg() is the task's only parameter; doInBackground reads it as
                // params[0].
                task.execute(share.getImg());
                dismiss();
                break;
            case R.id.cancel_button:
                dismiss();
                break;
            default:
                break;
        }
    }

    public class DownloadTask extends AsyncTask<String, Integer, Void> {

        @Override
        public Void doInBackground(String... params) {
            String url = params[0];
            shareBitmap = downloadBitmap(url);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // shareBitmap is null here when the download failed; then nothing is saved. The
            // success toast is shown only when the file was written.
            if (shareBitmap == null) {
                return;
            }
            if (saveBitmapToGallery(activity, shareBitmap)) {
                ToastUtil.showResShortToast(R.string.save_share_success_tag);
            }
        }
    }

    /**
     * Returns false only when writing the file fails. A FileNotFoundException from the gallery
     * insert is logged, and the method still sends the scan broadcast and returns true. mkdir
     * creates only the last directory level, so if a parent is missing, appDir stays absent,
     * opening the FileOutputStream fails, and the method returns false.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap shareBitmap) {
        // 首先保存图片
        File appDir = new File(StorageUtil.getDataFilePath());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file is named after the current time in milliseconds, with a .jpg suffix.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest value compress accepts.
            shareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }


        // 其次把文件插入到系统图库
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsoluteFile())));
        return true;
    }

    /**
     * Returns null on any exception, including a non-HTTP URL failing the HttpURLConnection cast,
     * and also when BitmapFactory cannot decode the stream. The 6000 ms timeout covers only
     * opening the connection; reads use the connection's default.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        try {
            URL iconUrl = new URL(url);
            // The platform connection is passed through
            // URLConnectionInstrumentation.openConnection, and the object it returns is the one
            // configured and read.
            URLConnection conn = URLConnectionInstrumentation.openConnection(iconUrl.openConnection());
            conn.setConnectTimeout(6000);

            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setDoInput(true);
            httpConn.setUseCaches(false);

            InputStream is = httpConn.getInputStream();
            bm = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

}
