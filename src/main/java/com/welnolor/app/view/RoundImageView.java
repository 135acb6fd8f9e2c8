/*
 * Image view that draws its picture clipped to a circle, a rounded rectangle or an oval, chosen by
 * the shape attribute, with an optional border stroke. The constructor reads the colour, widths
 * and radii from styled attributes and creates the paints. onMeasure makes the view square for the
 * circle, and onSizeChanged builds the inset rectangle used by the other two shapes. Each onDraw
 * turns the current drawable into a bitmap shader scaled to cover the area, fills the shape with
 * it, then strokes the same shape with the border paint.
 */
package com.welnolor.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.welnolor.app.R;

public class RoundImageView extends ImageView {

    public Paint fillPaint, borderPaint;

    public int borderColor;
    public float borderWidth;

    public float cornerRadius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    // 图片形状
    public int shape;

    public BitmapShader bitmapShader;
    public Matrix shaderMatrix;
    /**
     * rect is set only in onSizeChanged and only for shapes 1 and 2, inset by half the border
     * width.
     */
    public RectF rect;
    public Path path;
    // 圆形
    public float radius;
    /**
     * Side of the square measured for the circle shape; it stays 0 for the other shapes.
     */
    public int viewSize;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // Attributes are read by styleable index. shape defaults to 2, the oval, and the shared
        // corner radius defaults to 10dp.
        shape = ta.getInt(7, 2);

        borderColor = ta.getColor(0, Color.WHITE);
        borderWidth = ta.getDimension(1, 0);

        cornerRadius = ta.getDimension(2, dipToPx(10));
        topLeftRadius = ta.getDimension(4, 0);
        bottomLeftRadius = ta.getDimension(3, 0);
        topRightRadius = ta.getDimension(6, 0);
        bottomRightRadius = ta.getDimension(5, 0);

        ta.recycle();

        initPaints();
    }

    // dip to pixel
    public final int dipToPx(int dip) {
        // The result is cut to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    // 从drawable获取bitmap
    public final Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly. Any other drawable is rendered into
        // a new ARGB_8888 bitmap on each call.
        if(drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }
        // A drawable with no intrinsic size reports -1 here, so the view size stands in for it.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // 初始化画笔
    public final void initPaints() {
        path = new Path();
        shaderMatrix = new Matrix();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    // 更新路径
    public final void updatePath() {
        path.reset();
        // Any non-zero corner radius switches to per-corner mode, where unset corners stay square
        // and cornerRadius is ignored. For example, topLeftRadius 8 alone rounds only the top-left
        // corner.
        if(topLeftRadius != 0 || bottomLeftRadius != 0 || topRightRadius != 0 || bottomRightRadius != 0) { // 需要各个角的圆角半径不一样
            // Radii go in x,y pairs, clockwise from the top-left: top-left, top-right,
            // bottom-right, bottom-left.
            path.addRoundRect(rect, new float[]{ topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius }, Path.Direction.CW);
        } else { // 四个角半径相同
            path.addRoundRect(rect, new float[]{ cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius }, Path.Direction.CW);
        }
    }

    public final void updateShader() {
        Drawable drawable = getDrawable();
        if(drawable == null) return;

        Bitmap bitmap = drawableToBitmap(drawable);
        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.f;
        switch (shape) {
            case 0: // 圆形
                // Center crop to the square: the shorter bitmap side is scaled to viewSize and the
                // overflow is split evenly. Example: a 200x100 bitmap in a 50px view gives scale
                // 0.5, a 100x50 image, dx 25 and dy 0.
                scale = viewSize * 1.f / Math.min(bitmap.getWidth(), bitmap.getHeight());
                float dx = (bitmap.getWidth() * scale - viewSize) / 2.f;
                float dy = (bitmap.getHeight() * scale - viewSize) / 2.f;
                shaderMatrix.setTranslate(-dx, -dy);
                break;
            case 1: // 圆角矩形
            case 2: // 椭圆
                // Scale so that both sides cover the view, then center the result. Example: a
                // 50x200 bitmap in a 100x100 view gives scale max(2, 0.5) = 2, a 100x400 image, dx
                // 0 and dy 150. A bitmap already the view's size keeps scale 1.
                if(bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                    scale = Math.max(getWidth() * 1.f / bitmap.getWidth(), getHeight() * 1.f / bitmap.getHeight());
                    dx = (bitmap.getWidth() * scale - getWidth()) / 2.f;
                    dy = (bitmap.getHeight() * scale - getHeight()) / 2.f;
                    shaderMatrix.setTranslate(-dx, -dy);
                }
                break;
        }
        // setTranslate replaced the matrix, and preScale applies the scale before that
        // translation, so offsets worked out in scaled pixels line up.
        shaderMatrix.preScale(scale, scale);
        bitmapShader.setLocalMatrix(shaderMatrix);
        bitmapShader.setLocalMatrix(shaderMatrix);
        fillPaint.setShader(bitmapShader);
    }

    // 绘图
    @Override
    public void onDraw(Canvas canvas) {
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        // With no drawable nothing is drawn at all. super.onDraw is never called, so the
        // ImageView's own drawing is fully replaced.
        if(getDrawable() == null) return;

        updateShader();

        switch (shape) {
            case 0: // 圆形
                // The center at borderWidth / 2 + radius equals viewSize / 2. Stroking on that
                // radius keeps the whole border inside the square.
                canvas.drawCircle(borderWidth / 2 + radius, borderWidth / 2 + radius, radius, fillPaint);
                canvas.drawCircle(borderWidth / 2 + radius, borderWidth / 2 + radius, radius, borderPaint);
                break;
            case 1: // 有边框圆角矩形
                updatePath();
                canvas.drawPath(path, fillPaint);
                canvas.drawPath(path, borderPaint);
                break;
            default: // 椭圆
                canvas.drawOval(rect, fillPaint);
                canvas.drawOval(rect, borderPaint);
                break;
        }
    }

    // 测量
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(shape == 0) {
            // Both measure spec sizes are used whatever their mode, and the smaller one becomes
            // the square side. The radius loses half the border width so the stroke fits.
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            viewSize = Math.min(widthSpecSize, heightSpecSize);
            radius = viewSize / 2.f - borderWidth / 2;
            setMeasuredDimension(viewSize, viewSize);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(shape == 1 || shape == 2) {
            // The stroke is centered on the shape's edge, so insetting by half the border width
            // keeps it inside the view.
            rect = new RectF(borderWidth / 2, borderWidth / 2, w - borderWidth / 2, h - borderWidth / 2);
        }
    }
}
