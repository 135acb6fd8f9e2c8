/*
 * Shows a full-width popup with three text actions for a Share bean: one passes the share to
 * ShareHelper, one downloads the share's image into the gallery, and one only closes. Construction
 * dims the host activity window to half opacity. Saving runs Task off the UI thread:
 * doInBackground fills the shared bitmap field through GetImageInputStream, and onPostExecute
 * passes it to saveImageToGallery and shows a toast on success. The popup dismisses itself right
 * after starting Task, so the save and the toast happen after it is gone.
 */
package com.welnolor.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolor.app.R;
import com.welnolor.app.bean.Share;
import app.navigation.ShareHelper;
import com.mob.mobapm.proxy.URLConnectionInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImgSharePopWin extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private TextView send_pyq, save_pic, cancel;
    private Share share;
    private View view;
    /**
     * Written by Task on the background thread and read in onPostExecute; AsyncTask orders these
     * so the read sees the write, and each new Task overwrites the previous value.
     */
    private Bitmap bitmap;


    public ImgSharePopWin(Activity activity, Share share) {
        this.view = LayoutInflater.from(activity).inflate(R.layout.popup_img_share, null);
        this.share = share;
        this.activity = activity;
        send_pyq = (TextView) view.findViewById(R.id.send_pyq);
        save_pic = (TextView) view.findViewById(R.id.save_pic);
        cancel = (TextView) view.findViewById(R.id.cancel);
        this.setOutsideTouchable(true);
        this.view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On ACTION_UP this dismisses when the event's getX() value is smaller than
                // dialog_layout's top offset; with the panel top at 400 px, an up event at x=120
                // dismisses and one at x=500 does not. Returning true consumes every touch that
                // reaches the root view.
                int height = view.findViewById(R.id.dialog_layout).getTop();
                int y = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        send_pyq.setOnClickListener(this);
        save_pic.setOnClickListener(this);
        cancel.setOnClickListener(this);

        this.setContentView(this.view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.take_botton_anim);
        // A non-null background, here the fully transparent color 0, is what lets outside touches
        // and the back key dismiss a PopupWindow on older Android versions.
        this.setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Sets alpha on the activity's own window, so the whole screen behind the popup is drawn
        // at half opacity.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_pyq:
                // The third argument, 1, is passed to ShareHelper unchanged; the popup closes once
                // the share call returns.
                ShareHelper.shareToWechat(activity, share, 1);
                dismiss();
                break;
            case R.id.save_pic:
                // share.getImg() is the URL that Task downloads; dismiss does not stop Task, which
                // keeps its own references to the activity and to this popup.
                new Task().execute(share.getImg());
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    class Task extends AsyncTask<String, Integer, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            // Only strings[0] is read, so execute must get at least one argument or this throws
            // ArrayIndexOutOfBoundsException.
            bitmap = GetImageInputStream(strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the download failed, bitmap is null and nothing is saved.
            if (bitmap == null) {
                return;
            }
            // saveImageToGallery returns false only when writing the JPEG fails, so the toast
            // still shows if the later gallery insert fails.
            if (saveImageToGallery(activity, bitmap)) {
                Toast.makeText(activity, "图片保存到相册", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the URL through URLConnectionInstrumentation with a 6000 ms connect timeout and
     * caching off, then decodes the whole body with BitmapFactory. Any exception, including a
     * non-HTTP URL failing the cast, is printed and gives null, as does a body that is not a
     * decodable image. The call blocks, so it has to run off the main thread, as Task does.
     */
    public Bitmap GetImageInputStream(String imageurl) {
        URL url;
        HttpURLConnection connection;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            connection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
            connection.setConnectTimeout(6000); // 单位是毫秒
            connection.setDoInput(true);
            connection.setUseCaches(false);
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * mkdir creates only the last directory in path, so its parent must already exist; the file is
     * named with the current time in milliseconds, and any failure is printed and swallowed.
     */
    public void SavaImage(Bitmap bitmap, String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }
        try {
            FileOutputStream fos = new FileOutputStream(path + "/" + System.currentTimeMillis() + ".png");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存到相册
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // The target folder is named after the app_name string and sits directly under the
        // external storage root; mkdir creates that single level when it is missing.
        File galleryFile = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        if (!galleryFile.exists()) {
            galleryFile.mkdir();
        }

        // Names come from the current time in milliseconds, so two saves in the same millisecond
        // produce the same name and the second overwrites the first.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(galleryFile, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // FileNotFoundException is a subclass of IOException, so failing to open the file also
            // ends here with false.
            return false;
        }
        // 其次把文件插入到系统图库
        try {
            // insertImage adds the image to MediaStore as a separate entry; its
            // FileNotFoundException is only printed, and the method still goes on to return true.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsoluteFile())));
        return true;
    }


}
