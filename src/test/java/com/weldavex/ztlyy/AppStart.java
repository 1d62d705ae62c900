/*
 * Runs the app under Robolectric against a local shop server and prints what a user would see.
 * start points Api.BASE_URL at the server, gives the shadow LocationManager a last known GPS fix
 * and then follows the launch twice, with both launches in the same application so state the first
 * leaves stays for the second. follow builds each activity the previous one started, answers a
 * permission prompt with Allow, drives the looper until a next screen starts or a step limit runs
 * out, swipes and taps the guide when it waits, and prints each screen's texts and each newly
 * shown dialog.
 */
package com.weldavex.ztlyy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavex.ztlyy.netUtls.Api;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.MainActivityTest;
import com.weldavex.ztlyy.ui.other.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.ShopServer;

/**
 * The README start: the host's part only. Starts the shop server replacement, points the app at it, starts
 * StartActivity and follows the screens the app itself opens, printing each screen's class and visible texts.
 * Run twice over: a first start (guide) and a later start (advert), on a device located in 昭通.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.PlaceGeocoder.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(0);
        // Set before any screen is built, so every request the app makes goes to this server.
        Api.BASE_URL = server.baseUrl();
        System.out.println("shop server replacement at " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // The device's fix, in 昭通's 昭阳区 (place data from the Geocoder shadow).
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(27.34);
        fix.setLongitude(103.72);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The finally block stops the server even when a screen throws.
        try {
            System.out.println("=== first start");
            follow(new Intent(app, StartActivity.class));
            System.out.println("=== later start");
            follow(new Intent(app, StartActivity.class));
        } finally {
            server.stop();
        }
    }

    /** Opens each screen the app starts, until the main screen shows. */
    private void follow(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (intent != null) {
            // setup takes the activity through create, start and resume, so startup work and any
            // permission request have already run.
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            // A prompt requested at startup is answered with Allow through
            // ServerTest.answerPrompt, which grants the permissions and delivers the result to the
            // activity.
            if (shadowOf(activity).getLastRequestedPermission() != null) {
                System.out.println("  (permission prompt " + Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions) + ": Allow)");
                ServerTest.answerPrompt(activity, true);
            }
            Intent next = null;
            // The main screen ends the walk, so it gets only 8 steps; other screens get 40, about
            // 8 seconds of real waiting and 10 of looper time.
            int steps = activity instanceof MainActivity ? 8 : 40;
            for (int i = 0; i < steps && next == null; i++) {
                // idleFor moves the looper clock forward, firing delayed posts such as timed
                // screen changes; the real sleep gives server replies from other threads time to
                // arrive.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(200);
                next = shadowOf(app).getNextStartedActivity();
                // Only reached with the 40-step limit, on the ninth step, since the main screen's
                // loop stops at index 7.
                if (next == null && i == 8) {
                    actAsUser(activity);
                }
            }
            // Printed after the wait, so the texts show the screen once its replies have been
            // handled.
            print(activity);
            if (activity instanceof MainActivity) {
                return;
            }
            // When nothing was started within the steps, next is null and the walk ends without
            // reaching the main screen.
            intent = next;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; the class is loaded from that name.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The guide waits for the user: swipe to its last page and tap it. */
    private void actAsUser(Activity activity) {
        // Searched from the window's root, since the pager may sit anywhere in the guide's view
        // tree.
        ViewPager pager = findPager(activity.getWindow().getDecorView());
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        int last = pager.getAdapter().getCount() - 1;
        pager.setCurrentItem(last);
        // Runs the work the page change posted before the pages are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  (swiped the guide to page " + (last + 1) + " and tapped it)");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Clicks every child page that has a listener, not only the last, since the pager also
            // keeps neighbouring pages as children.
            if (page.hasOnClickListeners()) {
                page.performClick();
            }
        }
    }

    /**
     * Depth-first, returning the first pager met.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    /**
     * Static and kept across both launches, so a dialog still showing later is printed only once.
     */
    private static final Set<Dialog> printedDialogs = new HashSet<>();

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // add returns false for a dialog already printed, which skips it.
            if (dialog.isShowing() && printedDialogs.add(dialog)) {
                List<String> dialogTexts = new ArrayList<>();
                collect(dialog.getWindow().getDecorView(), dialogTexts);
                System.out.println("  dialog over it: " + dialogTexts);
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out so the printed list holds only what can be read on screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
