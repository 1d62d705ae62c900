/*
 * Logs in, opens the main screen and waits for the unread badge. It then opens the message screen
 * for a result and views both the notice list and the system list. Last, it asks the server
 * directly through call() for the unread counts, and both must be zero once both lists have been
 * shown.
 */
package com.weldavex.ztlyy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.weldavex.ztlyy.R;
import com.weldavex.ztlyy.ui.MainActivity;
import com.weldavex.ztlyy.ui.other.WebActivity;
import com.weldavex.ztlyy.netUtls.Api;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class MessageTest extends HomeFlowTest {

    /** Job 25: the badge shows unread notices and messages; both lists open from the message screen, and reading them clears the counts. */
    @Test
    public void messagesAreListedAndReadCountsFall() throws Exception {
        // The login comes before main() so the home tab loads this user's unread counts.
        login("13800000000", "123456");
        MainActivity main = main();
        View badge = home(main).getView().findViewById(R.id.tv_messageshow);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        home(main).getView().findViewById(R.id.iv_mess_home).performClick();
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1014, req.requestCode);
        MessageActivity mess = open(MessageActivity.class, req.intent);
        View root = mess.getWindow().getDecorView();
        // The message screen shows two unread notices and one system message before either list is
        // opened.
        assertEquals("2", text(root, R.id.tv_notice_num_message));
        assertEquals("1", text(root, R.id.tv_system_num_message));

        mess.findViewById(R.id.rl_notice_message).performClick();
        View notices = next(NoticeActivity.class).getWindow().getDecorView();
        waitFor(() -> rows(notices, R.id.mRecyclerView) == 2);
        assertEquals("新店开业", text(row(notices, R.id.mRecyclerView, 0), R.id.tv_title_notice));
        row(notices, R.id.mRecyclerView, 0).performClick();
        Intent web = started(WebActivity.class);
        assertEquals(888, web.getIntExtra("type", 0));
        assertEquals("新店开业", web.getStringExtra("title"));

        mess.findViewById(R.id.rl_system_message).performClick();
        View system = next(SystemMessActivity.class).getWindow().getDecorView();
        waitFor(() -> rows(system, R.id.mRecyclerView) == 1);
        assertEquals("欢迎加入", text(row(system, R.id.mRecyclerView, 0), R.id.tv_title_system));

        // Posts straight to the server for user 1, skipping the screens, so ptNum and xtNum
        // reflect what viewing the lists did.
        JSONObject unread = call(main, Api.Informed, "uid", "1");
        assertEquals(0, unread.getInt("ptNum"));
        assertEquals(0, unread.getInt("xtNum"));
    }
}
