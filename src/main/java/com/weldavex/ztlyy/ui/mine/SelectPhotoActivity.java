/*
 * Lets the user take a photo or pick one from the gallery, and returns a real file path either
 * way. The camera button creates an empty cache file, shares it through FileProvider and asks the
 * camera app to write into it. The gallery button opens a picker, and the chosen content is then
 * copied into a new cache file. onActivityResult returns the file's path with RESULT_OK and
 * finishes. photoFile carries the target file from onClick to the camera result.
 */
package com.weldavex.ztlyy.ui.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.base.MyBaseActivity;
import com.weldavex.ztlyy.utils.SDUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

//选择图片：拍照或相册，返回 Intent{"path": 图片文件绝对路径}
public class SelectPhotoActivity extends MyBaseActivity implements View.OnClickListener {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Set only on the camera path and checked again when the camera result arrives.
     */
    File photoFile;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_select_photo);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setTitleText(R.string.title_select_photo);
    }

    @Override
    public void setOnclick() {
        findViewById(R.id.bt_camera_photo).setOnClickListener(this);
        findViewById(R.id.bt_album_photo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.bt_camera_photo) {
                photoFile = newFile("photo_");
                // The authority must match a FileProvider declared for the app under the package
                // name plus ".fileprovider".
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // These flags let the camera app read and write the shared uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else if (v.getId() == R.id.bt_album_photo) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // If no app handles ACTION_PICK on the media store, a generic image GET_CONTENT
                // request is used instead.
                if (intent.resolveActivity(getPackageManager()) == null) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                }
                startActivityForResult(intent, REQUEST_ALBUM);
            }
        } catch (ActivityNotFoundException e) {
            showToast("未找到可用的应用");
        }
    }

    private File newFile(String prefix) {
        File dir = new File(SDUtils.getSDCardCacheDir(this));
        // The millisecond timestamp keeps names unique, and the prefix tells photos from picks.
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker leaves this screen open so the user can choose again.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The camera reply may carry no data when EXTRA_OUTPUT is used, so success is judged by
        // the file having content.
        if (requestCode == REQUEST_CAMERA && photoFile != null && photoFile.length() > 0) {
            back(photoFile);
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            File file = newFile("pick_");
            // The picked uri is usually a content uri rather than a file path, so its bytes are
            // copied so that callers receive a plain file.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of stream, and the loop also stops on 0.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                showToast("图片读取失败");
                return;
            }
            back(file);
        }
    }

    /**
     * This is the single exit for both sources.
     */
    private void back(File file) {
        Intent intent = new Intent();
        intent.putExtra("path", file.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setResume() {

    }
}
