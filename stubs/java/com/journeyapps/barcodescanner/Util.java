/*
 * Stand-in for com.journeyapps.barcodescanner.Util with the encodeAsBitmap helper the app's copy
 * of zxing-android-embedded carried (no published release has it). It draws a real QR code, made
 * by zxing core's QRCodeWriter.
 */
package com.journeyapps.barcodescanner;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

public class Util {

    /**
     * Encodes contents as a width x height QR code, black on white; hints may be null. Returns
     * null when the contents cannot be encoded.
     */
    public static Bitmap encodeAsBitmap(String contents, int width, int height, Map<EncodeHintType, ?> hints) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
