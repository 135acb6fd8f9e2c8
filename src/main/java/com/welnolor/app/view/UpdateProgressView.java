/*
 * Text view used as an update progress button. On each draw it rebuilds its background as a bar
 * whose lighter part grows from the left with progress, rounds the corners, then draws the label
 * on top. setProgress clamps the value to 0 to 100, sets the label text and asks for a redraw.
 */
package com.welnolor.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.ImageUtil;
import com.welnolor.app.R;

public class UpdateProgressView extends TextView {
    public int progress=0;
    public UpdateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private Bitmap getBitmap(){
        // The bitmap is sized from the measured size, so this runs only once the view has been
        // measured.
        int width=getMeasuredWidth();
        int height=getMeasuredHeight();
        Bitmap bitmap= Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//去锯齿
        paint.setColor(Color.parseColor("#fffd6363"));
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRect(rectF, paint);
        paint.setColor(Color.parseColor("#ffffd4d4"));

        // The fill width is in proportion to progress. Example: a 300px view at 40 fills 120px.
        float p=width*progress/100.0F;
        RectF rectF2 = new RectF(0, 0, p, height);
        canvas.drawRect(rectF2, paint);
        return bitmap;
    }
    @Override
    public void onDraw(Canvas canvas) {

        Bitmap bitmap=getBitmap();
        bitmap= ImageUtil.roundCorners(bitmap, DensityUtil.dpToPx(100.0F));
        canvas.drawBitmap(bitmap, 0, 0, new Paint());

        // The text is drawn after the bitmap so it sits above the bar.
        super.onDraw(canvas);
    }
    public void setProgress(int progress) {
        // At 100 or more the done text is shown. A negative value is stored as 0 without changing
        // the text.
        if (progress >= 100) {
            this.setText(R.string.update_done);
            progress=100;
        } else if(progress<0) {
            progress=0;
        }else{
            this.setText(String.format(getContext().getResources().getString(R.string.update_progress_fmt), progress));
        }
        this.progress = progress;
        invalidate();
    }
}
