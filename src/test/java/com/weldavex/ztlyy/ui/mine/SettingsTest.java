/*
 * Checks the settings screen and the feedback form against the test server. Each test logs in and
 * walks the screens by clicks, delivering activity results by hand. It then compares what the UI
 * shows with what the server recorded, read through api, server.feedback() or a fetched URL.
 */
package com.weldavex.ztlyy.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.view.MyDialog;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

public class SettingsTest extends MineBaseTest {

    /** Job 44: push off asks first and is kept by the server, on again without asking; the cache is cleared; "about" opens the server's page. */
    @Test
    public void settingsPushCacheAndAbout() throws Exception {
        login(PHONE, "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        openMineTab(main);
        click(main, R.id.iv_set_mine);
        // A 2048-byte cache file is written before SystemActivity opens, so the size it first
        // shows is not 0.0Byte.
        File cached = new File(main.getCacheDir(), "old.tmp");
        Files.write(cached.toPath(), new byte[2048]);
        SystemActivity system = next(main, SystemActivity.class);
        assertNotEquals("0.0Byte", text(system, R.id.tv_clean_system));
        // The push switch starts selected, meaning push is on.
        assertTrue(system.findViewById(R.id.iv_push_sysytem).isSelected());

        click(system, R.id.iv_push_sysytem);
        MyDialog ask = dialog(MyDialog.class);
        assertEquals("确定要关闭消息推送吗？", ((TextView) ask.findViewById(R.id.tv_hintshow)).getText().toString());
        ask.findViewById(R.id.tv_sure).performClick();
        waitToast("已关闭推送");
        // Turning push off stores tuiSong 1 both on the server and in the cached preference;
        // turning it back on, with no confirm dialog, stores 2.
        assertEquals(1, api("user/getUserInfo", "uid", 1).getJSONObject("data").getInt("tuiSong"));
        assertEquals(1, pref("tuiSong", 0));
        click(system, R.id.iv_push_sysytem);
        waitToast("成功开启推送");
        assertEquals(2, api("user/getUserInfo", "uid", 1).getJSONObject("data").getInt("tuiSong"));

        // Clearing removes the file at once, while the size label is only read after time passes.
        click(system, R.id.rl_clean_system);
        assertFalse(cached.exists());
        // The main looper is advanced by 3 seconds before the size is read, since the label is
        // expected to refresh on a posted delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0.0Byte", text(system, R.id.tv_clean_system));

        click(system, R.id.tv_forus_system);
        // The about page opens only after a server reply, so this waits before started drains the
        // recorded intents.
        waitFor(() -> shadowOf(system).peekNextStartedActivity() != null);
        Intent about = started(system, WebActivity.class);
        assertEquals(5, about.getIntExtra("type", 0));
        // The url extra is fetched to prove the page it names is the server's about page.
        assertTrue(new String(get(about.getStringExtra("url")), "UTF-8").contains("关于我们"));
    }

    /** Job 45: the answers, texts and an uploaded photo reach the server as one feedback; "反馈成功". */
    @Test
    public void feedbackIsStoredWithPhoto() throws Exception {
        login(PHONE, "123456");
        SystemActivity system = open(SystemActivity.class, new Intent());
        click(system, R.id.tv_opinion_system);
        OpinionTwoActivity opinion = next(system, OpinionTwoActivity.class);
        // The chosen options arrive at the server as state 2 and isState 6.
        click(opinion, R.id.tv_ans2_opinion);
        click(opinion, R.id.tv_ans6_opinion);
        type(opinion, R.id.edt_ans3_opinion, "配送慢");
        type(opinion, R.id.edt_ans4_opinion, "希望加快");
        shadowOf(opinion.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        click(opinion, R.id.iv_show1_opinion);
        File photo = new File(opinion.getCacheDir(), "p.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The photo result goes straight to the opinion screen with the file path as its path
        // extra, skipping SelectPhotoActivity itself.
        shadowOf(opinion).receiveResult(started(opinion, SelectPhotoActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("path", photo.getAbsolutePath()));
        // imgUrl1 fills once the upload finishes; submit waits for it so the feedback carries the
        // uploaded URL.
        waitFor(() -> opinion.imgUrl1 != null);
        click(opinion, R.id.tv_right_base);
        waitToast("反馈成功");
        assertEquals(View.VISIBLE, opinion.findViewById(R.id.tv_over_opinion).getVisibility());
        // The first stored feedback; its form fields are compared with what the test entered.
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("2", sent.get("state"));
        assertEquals("6", sent.get("isState"));
        assertEquals("配送慢", sent.get("content1"));
        assertEquals("希望加快", sent.get("content"));
        assertEquals(opinion.imgUrl1, sent.get("img"));
        // The stored object holds exactly the 3 bytes written above.
        assertEquals(3, get(opinion.imgUrl1).length);
    }
}
