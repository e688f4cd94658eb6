/*
 * Generates a four-character captcha image and keeps its text in a static field shared by all
 * callers. Each createBitmap call replaces the stored code, so getCode matches only the most
 * recent bitmap. getCode returns null before the first call.
 */
package com.nordaro.commonutils.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * A local picture captcha: createBitmap draws a new random code, getCode returns its text.
 */
public class VerifyCode {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LENGTH = 4;
    private static final int LINES = 4;

    private static final Random random = new Random();
    private static String code;

    public static Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        // Slot width is 200 / 5 = 40 px, so the four characters take four slots with one spare
        // slot of slack.
        int step = WIDTH / (LENGTH + 1);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // Skew is random between -0.5 and 0.5.
            paint.setTextSkewX(random.nextFloat() - 0.5f);
            // The baseline falls between 48 and 67 px in the 80 px bitmap: 48 plus up to 19.
            float y = HEIGHT * 0.6f + random.nextInt(HEIGHT / 4);
            // x is the slot's middle plus up to 12 px of jitter. For i = 0 that is 20 to 32.
            canvas.drawText(String.valueOf(code.charAt(i)), step * i + step / 2f + random.nextInt(step / 3), y, paint);
        }
        paint.setStrokeWidth(2);
        // Four random lines are drawn across the whole image, over the text, as noise.
        for (int i = 0; i < LINES; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public static String getCode() {
        return code;
    }

    private static int randomColor() {
        // Keeping each channel below 160 makes the characters and lines darker than the 0xEE grey
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
