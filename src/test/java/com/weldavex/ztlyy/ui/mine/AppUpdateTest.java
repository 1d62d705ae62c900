package com.weldavex.ztlyy.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.utils.SDUtils;
import com.weldavex.ztlyy.view.MyTopDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;

public class AppUpdateTest extends MineBaseTest {

    /** Opens the main screen and answers its update dialog with "update"; returns where the package is saved. */
    private File update(MainActivity main) {
        MyTopDialog d = dialog(MyTopDialog.class);
        assertEquals("版本更新", ((TextView) d.findViewById(R.id.tv_hinttitle)).getText().toString());
        d.findViewById(R.id.tv_sure).performClick();
        return new File(SDUtils.getSDCardCacheDir(main), "sdh.apk");
    }

    /** Job 5: a newer version on the server shows "版本更新"; updating downloads the served package and hands it to the installer through the FileProvider. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        File apk = new File(SDUtils.getSDCardCacheDir(main), "sdh.apk");
        // The device's package parser reads the archive as this app, signed with the installed key.
        PackageInfo archive = new PackageInfo();
        archive.packageName = main.getPackageName();
        archive.signatures = new Signature[]{new Signature("0a0b0c")};
        ShadowPackageManager pm = shadowOf(main.getPackageManager());
        pm.getInternalMutablePackageInfo(main.getPackageName()).signatures = archive.signatures;
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        update(main);
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FileProvider.getUriForFile(main, main.getPackageName() + ".fileprovider", apk), install.getData());
        assertArrayEquals(get(server.baseUrl().replace("/api/", "/download/app.apk")), Files.readAllBytes(apk.toPath()));
    }

    /** Job 5 rule: a downloaded file that is not this app signed with its key is deleted, never installed. */
    @Test
    public void foreignPackageIsDeletedNotInstalled() {
        MainActivity main = open(MainActivity.class, new Intent());
        File apk = update(main);
        ProgressDialog progress = dialog(ProgressDialog.class);
        waitFor(() -> !progress.isShowing());
        assertFalse(apk.exists());
        assertNull(shadowOf(main).peekNextStartedActivityForResult());
    }
}
