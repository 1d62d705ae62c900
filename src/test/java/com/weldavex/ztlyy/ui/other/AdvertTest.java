/*
 * Checks the advert screen against the local server: it shows the server's image, and it opens
 * main on skip, on its own after its timer, or on a tap that carries the ad's link. open() keeps
 * the activity's controller so close() can destroy it after each test and stop the timer;
 * assertOpens compares an intent's target class. The tap test then builds MainActivity from the
 * intent the advert started, once with urlType 1 and once with 2, to check where main sends the
 * link.
 */
package com.weldavex.ztlyy.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ServerTest;
import com.weldavex.ztlyy.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AdvertTest extends ServerTest {
    private ActivityController<AdvertActivity> controller;

    private AdvertActivity open() {
        controller = Robolectric.buildActivity(AdvertActivity.class).setup();
        return controller.get();
    }

    /** Closes the advert as the system does after finish(), which stops its 6 s timer. */
    @After
    public void close() {
        controller.pause().stop().destroy();
        settle();
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** Job 2: the advert shows the server's image; "skip" opens main and closes the advert. */
    @Test
    public void showsServerImageAndSkipOpensMain() {
        AdvertActivity advert = open();
        SimpleDraweeView image = advert.findViewById(R.id.iv_show);
        // The image address is the API base with /lyy/api/ replaced by /lyy/img/advert.png; the
        // drawee controller's text contains it once the image is requested.
        String imgUrl = server.baseUrl().replace("/lyy/api/", "/lyy/img/advert.png");
        waitFor(() -> image.getController() != null && image.getController().toString().contains(imgUrl));
        advert.findViewById(R.id.tv_jump_advert).performClick();
        settle();
        assertOpens(MainActivity.class, shadowOf(advert).getNextStartedActivity());
        assertTrue(advert.isFinishing());
    }

    /** Job 2: left alone, the advert opens main after 6 s. */
    @Test
    public void timeoutOpensMain() throws Exception {
        AdvertActivity advert = open();
        // After 4 s of real time, short of the 6 s timer, nothing has been started yet; waitFor
        // then runs until the timer finishes the screen.
        Thread.sleep(4000);
        settle();
        assertNull(shadowOf(advert).getNextStartedActivity());
        waitFor(() -> advert.isFinishing());
        assertOpens(MainActivity.class, shadowOf(advert).getNextStartedActivity());
    }

    /** Job 2: tapping the ad hands its link to main, which opens it in the web screen (urlType 1) or a viewer (2). */
    @Test
    public void tappedAdOpensItsLinkThroughMain() {
        AdvertActivity advert = open();
        SimpleDraweeView image = advert.findViewById(R.id.iv_show);
        waitFor(() -> image.getController() != null);
        image.performClick();
        settle();
        Intent main = shadowOf(advert).getNextStartedActivity();
        assertOpens(MainActivity.class, main);
        assertEquals(1, main.getIntExtra("urlType", 0));
        // The ad link is the server's notice page, derived from the API base the same way as the
        // image.
        String url = server.baseUrl().replace("/lyy/api/", "/lyy/html/notice1");
        assertEquals(url, main.getStringExtra("url"));

        // Main started with this intent passes urlType 1 on to WebActivity as type 888, with the
        // link and the title 广告页面.
        MainActivity shell = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent web = shadowOf(shell).getNextStartedActivity();
        assertOpens(WebActivity.class, web);
        assertEquals(888, web.getIntExtra("type", 0));
        assertEquals(url, web.getStringExtra("url"));
        assertEquals("广告页面", web.getStringExtra("title"));

        // The same intent with urlType 2 makes main start a plain ACTION_VIEW of the link instead.
        main.putExtra("urlType", 2);
        shell = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent view = shadowOf(shell).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }
}
