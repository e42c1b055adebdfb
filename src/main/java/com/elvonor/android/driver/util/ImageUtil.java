/*
 * Keeps signature bitmaps as PNG files in a signatures folder under the app's files directory, one
 * per signature id. Every method builds the same path from the directory, the id and
 * IMAGE_POSTFIX, so id 42 maps to 42_signature.png.
 */
package com.elvonor.android.driver.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvonor.android.driver.App;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {

    /**
     * Resolved once when the class loads, so App.getInstance() must be ready before first use.
     */
    private static String signatureDirectory = App.getInstance().getApplicationContext().getFilesDir() + "/signatures/";
    private static final String IMAGE_POSTFIX = "_signature.png";


    /**
     * Save bitmap as png to the signature directory. Overwrites file if already exists.
     */
    public static boolean saveSignatureBitmap(Bitmap bitmap, long signatureId) {
        // The mkdirs result is not checked; if the folder is still missing, opening the stream
        // throws and the method returns false.
        File path = new File(signatureDirectory);
        if (!path.exists()) {
            path.mkdirs();
        }
        String fileName = signatureId + IMAGE_POSTFIX;
        File file = new File(path, fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Bitmap getSignatureBitmap(long signatureId) {
        Bitmap bitmap;
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Returns null when the file is absent or cannot be decoded.
        bitmap = BitmapFactory.decodeFile(signatureDirectory + signatureId + IMAGE_POSTFIX, bitmapOptions);
        return bitmap;
    }

    public static boolean deleteSignatureBitmap(long signatureId) {
        if (isSignatureBitmapExistent(signatureId)) {
            String path = signatureDirectory + signatureId + IMAGE_POSTFIX;
            File f = new File(path);
            return f.delete();
        }
        return false;
    }

    public static boolean isSignatureBitmapExistent(long signatureId) {
        String path = signatureDirectory + signatureId + IMAGE_POSTFIX;
        File f = new File(path);
        return f.exists();
    }

}
