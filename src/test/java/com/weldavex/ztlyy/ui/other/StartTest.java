package com.weldavex.ztlyy.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ServerTest;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class StartTest extends ServerTest {

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs the start screen past its 2 s wait and returns the screen it opened; a first install allows at the prompt. */
    private static Intent start(boolean prompt) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        if (prompt) {
            assertFalse(start.isFinishing());
            answerPrompt(start, true);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(start.isFinishing());
        return shadowOf(start).getNextStartedActivity();
    }

    /** Job 1: denied the location and storage permissions at the prompt, the app says so and closes. */
    @Test
    public void deniedPermissionShowsMessageAndFinishes() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        settle();
        assertFalse(start.isFinishing());
        answerPrompt(start, false);
        assertEquals("请在应用权限页面开启定位及数据获取权限", ShadowToast.getTextOfLatestToast());
        assertTrue(start.isFinishing());
    }

    /** Job 1: a first start, allowed at the prompt, stores a device uuid and opens the guide; its last page, tapped, opens main. */
    @Test
    public void firstStartOpensGuideWhoseLastPageOpensMain() {
        Intent next = start(true);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(((String) SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), "uuid", "")).isEmpty());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager_guide);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        settle();
        View last = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                last = pager.getChildAt(i);
            }
        }
        last.performClick();
        settle();
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 1: a later start (uuid stored) keeps the uuid and opens the advert. */
    @Test
    public void laterStartOpensAdvert() {
        grant();
        SharedPreferenceUtils.put(RuntimeEnvironment.getApplication(), "uuid", "device-1");
        Intent next = start(false);
        assertEquals(AdvertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("device-1", SharedPreferenceUtils.get(RuntimeEnvironment.getApplication(), "uuid", ""));
    }
}
