/*
 * Turns a bitmap into a circular image. It takes a square whose side is the shorter of width and
 * height, then draws it through a circle mask onto a new transparent ARGB_8888 bitmap.
 */
package com.ralmevex.hongbaomiaoqiang.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class RoundBitmapUtil
{
    /**
     * 创建圆角图片Bitmap
     *
     * @param bitmap 原图
     * @return 圆角图片Bitmap对象，原图为null时返回null
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap)
    {
        Bitmap output;
        if (bitmap == null)
            return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int width, height;
        if (w <= h)
        {
            width = w;
            height = w;
        }
        else
        {
            width = h;
            height = h;
        }
        // Half the shorter side, so the rounded rectangle becomes a full circle; for example,
        // 200x100 gives a radius of 50.
        int radius = (w <= h ? w : h) / 2;
        // Wide images are cut from the horizontal middle, so 200x100 gives x = 50 and srcRect
        // (50,0,150,100). Tall images keep the top square because y stays 0, so 100x200 gives
        // srcRect (0,0,100,100).
        int x = (w <= h ? 0 : (w - h) / 2);
        int y = 0;

        output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();

        Rect srcRect = new Rect(x, y, w - x, y + height);
        Rect dstRect = new Rect(0, 0, width, height);
        RectF rectf = new RectF(dstRect);

        paint.setAntiAlias(true); // 抗锯齿

        canvas.drawARGB(0, 0, 0, 0); // 背景透明

        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectf, radius, radius, paint); // 画园角

        // SRC_IN keeps source pixels only where the opaque circle was drawn, so the corners stay
        // transparent; the grey colour only supplies that alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); // 取两层相交部分
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

        return output;
    }
}
