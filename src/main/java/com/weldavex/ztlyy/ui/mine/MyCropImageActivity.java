/*
 * Crops a picture to a centred square and returns it as a file. The source path comes from the
 * "uri" extra. initView decodes the image downsampled and turned upright, keeps the result in
 * bitmap and displays it; if decoding fails, the activity finishes at once. The confirm button
 * calls crop, which writes the square as a JPEG to the cache directory, sets RESULT_OK with the
 * file path and finishes. initData must run before initView, because decoding reads path.
 */
package com.weldavex.ztlyy.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;
import android.widget.ImageView;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.utils.SDUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

//裁剪图片：取居中的正方形，存入缓存目录，返回 Intent{"path": 裁剪后文件路径}
public class MyCropImageActivity extends MyBaseActivity {

    /**
     * Sampling stops once halving again would bring both sides below this size, so the longest
     * decoded side of a large image stays between 1024 and 2047 px.
     */
    private static final int MAX_SIZE = 1024;
    String path;
    /**
     * Created in initView and read in crop. crop is reachable only after a successful decode,
     * because the activity finishes otherwise.
     */
    Bitmap bitmap;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_crop_image);
    }

    @Override
    public void initData() {
        path = getIntent().getStringExtra("uri");
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_crop_image);
        bitmap = path == null ? null : decode(path);
        if (bitmap == null) {
            showToast("图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(bitmap);
    }

    //按 MAX_SIZE 采样读取，并按照 EXIF 方向旋转
    private Bitmap decode(String file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);
        int sample = 1;
        // Example: for a 4000x3000 photo, the check at sample 1 gives 4000/2=2000≥1024, so sample
        // becomes 2. At sample 2, 4000/4=1000 and 3000/4=750 are both below 1024, so the loop
        // stops and the image decodes at about 2000x1500. Images whose sides are both under 2048
        // keep sample 1.
        while (options.outWidth / (sample * 2) >= MAX_SIZE || options.outHeight / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Returns null for a missing or undecodable file, and initView treats that as a read
        // failure.
        Bitmap bmp = BitmapFactory.decodeFile(file, options);
        if (bmp == null) {
            return null;
        }
        int degree = 0;
        try {
            // If the EXIF data cannot be read, degree stays 0 and the bitmap is kept as decoded.
            // Mirrored orientations also fall through to 0.
            int orientation = new ExifInterface(file).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (Exception ignored) {
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // The rotated copy replaces bmp, and width and height swap for 90 and 270 degrees.
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        }
        return bmp;
    }

    @Override
    public void setOnclick() {
        findViewById(R.id.bt_sure_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private void crop() {
        // Example: a 2000x1500 bitmap gives size 1500 with offsets (250, 0), so 250 px are cut
        // from each side.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        File dir = new File(SDUtils.getSDCardCacheDir(this));
        // The millisecond timestamp gives each crop its own file name.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream whether compress succeeds or throws. JPEG quality
        // is 90.
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // On a write failure the activity stays open and sets no result, so the user can try
            // again.
            showToast("图片保存失败");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setResume() {

    }
}
