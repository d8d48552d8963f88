/*
 * Robolectric tests of the shop's customer-service chat, of a chat photo opened full screen, and
 * of notice pages opened from the chat. Before each test, openChat resets the stub server, logs
 * the shop in, seeds two service rows (a text and a notice) and opens the chat with the stored
 * token. Helpers read what the chat shows (shown) and what the server has stored (onServer), so
 * each test compares the two. Every chat opened goes into opens, so that closeChats can tear all
 * of them down after the test, including chats a test opens for another login.
 */
package com.mellelia.windthunder.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.koushikdutta.ion.Ion;
import com.mellelia.fengxin.R;
import com.mellelia.fengxin.activity.ChatServiceActivity;
import com.mellelia.fengxin.activity.ShowImageSmgActivity;
import com.mellelia.fengxin.activity.WebViewActivity;
import com.mellelia.fengxin.fragment.FengxinFragment;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** K2-K4: the customer-service chat, a chat image full screen and a notice page. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Stub server returned by TestSupport.reset; tests add rows to its tables directly and read
     * them back.
     */
    private StubServer server;
    /**
     * Server-side id of the logged-in shop's user; chat rows are seeded and queried under it.
     */
    private String userId;
    /**
     * Controller of the chat opened in openChat; serviceSaysOnReturn pauses and resumes it to make
     * the chat load again.
     */
    private ActivityController<ChatServiceActivity> controller;
    private ChatServiceActivity chat;
    /**
     * Every controller made by open, so that closeChats can destroy each one.
     */
    private final List<ActivityController<ChatServiceActivity>> opens = new ArrayList<ActivityController<ChatServiceActivity>>();

    @Before
    public void openChat() {
        // The server must be reset and the shop logged in before the user id is looked up and the
        // token is read from preferences.
        server = TestSupport.reset();
        TestSupport.loginShop();
        userId = server.user(TestSupport.SHOP_TEL).get("id").getAsString();
        // Seeded before the chat opens, so both rows arrive with the first load; the later tests
        // count on them being wrapped rows 0 and 1.
        serviceSays(1, "您好，有什么可以帮您？");
        // The notice body is JSON between [notice] tags, and its url points at the stub server, so
        // noticePage can expect the token header.
        serviceSays(2, "[notice]{\"title\":\"春节配送通知\",\"content\":\"春节照常配送\",\"create_time\":\"2026-01-20T10:00:00+0800\",\"url\":\""
                + server.url() + "/notices/1\"}[/notice]");
        controller = open(token());
        chat = controller.get();
    }

    /**
     * Adds a SERVICE row for the current user straight into the server's chat table; the chat sees
     * it only on its next load. The caller picks the id.
     */
    private void serviceSays(int id, String message) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("user_id", userId);
        row.addProperty("role", "SERVICE");
        row.addProperty("owner_name", "客服小风");
        row.addProperty("message", message);
        row.addProperty("create_time", "2026-01-20T10:00:00+0800");
        server.table("chat").add(row);
    }

    /** The service writes while the shop is away; the chat loads it when the shop comes back. */
    private void serviceSaysOnReturn(String message) {
        // Always id 3, the first id after the two seeded rows; the row becomes wrapped position 2,
        // and list position 3 once the header is counted.
        serviceSays(3, message);
        // The served count is read before the resume, so awaitRequest gets a baseline from before
        // the reload request.
        int before = server.served();
        controller.pause().resume();
        TestSupport.awaitRequest(before);
    }

    private static String token() {
        // Reads the token saved by the login; it is empty if none was stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("wind_thunder", Context.MODE_PRIVATE).getString("token", "");
    }

    private ActivityController<ChatServiceActivity> open(String token) {
        ActivityController<ChatServiceActivity> opened = TestSupport.startLoading(ChatServiceActivity.class, new Intent().putExtra("token", token));
        opens.add(opened);
        return opened;
    }

    /** Closes the chats, whose receivers would otherwise outlive the test. */
    @After
    public void closeChats() {
        // Each chat is paused, stopped and destroyed in lifecycle order, so that its receivers are
        // let go.
        for (ActivityController<ChatServiceActivity> opened : opens) opened.pause().stop().destroy();
    }

    private ListView list() {
        return TestSupport.list(chat, R.id.lv_content);
    }

    /** Texts of the chat rows, oldest first. */
    private List<String> shown() {
        // The list view wraps the chat adapter with header rows; unwrapping makes index 0 the
        // oldest message, not the header.
        ListAdapter adapter = ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row gives all of its texts, so the owner name and the message both land in the
            // result.
            out.addAll(TestSupport.texts(adapter.getView(i, null, list())));
        }
        return out;
    }

    private List<String> onServer() {
        List<String> out = new ArrayList<String>();
        // Includes the two seeded rows, so anything the test sends starts at index 2.
        for (JsonObject row : server.where("chat", "user_id", userId)) out.add(row.get("message").getAsString());
        return out;
    }

    private void send(String text) {
        ((TextView) chat.findViewById(R.id.edit_send_msg)).setText(text);
        TestSupport.send(chat, R.id.btn_send_msg);
    }

    /** The album path of the photo button, picking a photo of the gallery. */
    private void sendPhoto() {
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // A 40×30 bitmap written as PNG at quality 100 gives real image bytes for the content
        // resolver to serve.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(chat.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo.toByteArray()));
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        // A gallery activity must resolve this exact GET_CONTENT intent (openable, image/jpeg), or
        // the album button has nothing to start.
        shadowOf(chat.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("image/jpeg"), gallery);
        chat.findViewById(R.id.iv_select_photo).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_album).performClick();
        int before = server.served();
        // Sends RESULT_OK with the picked uri back for the activity the album button started; the
        // photo upload and send follow.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), ChatServiceActivity.RESULT_OK, new Intent().setData(picked));
        TestSupport.awaitRequest(before);
    }

    @Test
    public void chatWithTextsAndPhoto() {
        assertTrue(shown().containsAll(java.util.Arrays.asList("客服小风", "您好，有什么可以帮您？", "春节配送通知")));
        send("骑手还没到");
        send(" 请帮忙催一下 ");
        sendPhoto();
        // subList(2, …) skips the two seeded service rows.
        List<String> sent = onServer().subList(2, onServer().size());
        assertEquals(3, sent.size());
        // The second message is stored trimmed: " 请帮忙催一下 " becomes "请帮忙催一下".
        assertEquals(java.util.Arrays.asList("骑手还没到", "请帮忙催一下"), sent.subList(0, 2));
        // The photo is sent as [img]url[/img], and the url ends in a slash and a word.
        assertTrue(sent.get(2), sent.get(2).matches("\\[img\\].+/\\w+\\[/img\\]"));
        assertEquals(1, server.rows("uploads").size());
        assertTrue(shown().containsAll(sent.subList(0, 2)));
        // Five rows: the two seeded rows plus the two texts and the photo.
        assertEquals(5, ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter().getCount());
        assertEquals("", ((TextView) chat.findViewById(R.id.edit_send_msg)).getText().toString());
    }

    @Test
    public void blankMessageAndNewMessagesOnReturn() {
        ((TextView) chat.findViewById(R.id.edit_send_msg)).setText("   ");
        // tap, not send: the blank message should make no request, so nothing is waited for.
        TestSupport.tap(chat, R.id.btn_send_msg);
        assertEquals("请输入要发送的消息", ShadowToast.getTextOfLatestToast());
        // Still only the two seeded rows, so the blank text never reached the server.
        assertEquals(2, onServer().size());
        serviceSaysOnReturn("已为您催单");
        assertTrue(shown().contains("已为您催单"));
    }

    @Test
    public void chatUsesTheCurrentLogin() {
        // The shop chatted (setUp), signed out, and another shop logged in on this phone: its chat is its own.
        server.seedShop("13811112222", "别家小馆");
        // The chat is opened with the second shop's own login token and replaces the field, so
        // send writes through it.
        chat = open(server.login("13811112222")).get();
        send("是我");
        assertEquals("是我", server.where("chat", "user_id", server.user("13811112222").get("id").getAsString()).get(0).get("message").getAsString());
        // The first shop's rows are unchanged at the two seeded ones.
        assertEquals(2, onServer().size());
    }

    @Test
    public void imageFullScreen() {
        sendPhoto();
        // Index 2 is the photo message, the first row after the seeded ones.
        String message = onServer().get(2);
        // List position 3 is wrapped row 2, the photo, because the header takes position 0.
        list().performItemClick(null, 3, 3);
        Intent show = shadowOf(chat).getNextStartedActivity();
        // Cutting 5 characters ("[img]") from the front and 6 ("[/img]") from the end leaves the
        // bare url handed to the image screen.
        assertEquals(message.substring(5, message.length() - 6), show.getStringExtra("url"));
        ShowImageSmgActivity image = TestSupport.start(ShowImageSmgActivity.class, show);
        assertNotNull(((ImageView) image.findViewById(R.id.iv_fengxin_img_detail)).getDrawable());
        // A tap on the full-screen image closes that screen.
        image.findViewById(R.id.iv_fengxin_img_detail).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void noticePage() {
        // Position 2 is wrapped row 1, the seeded notice.
        list().performItemClick(null, 2, 2);
        Intent page = shadowOf(chat).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("通知公告", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView view = web.findViewById(R.id.wv_content);
        assertEquals(server.url() + "/notices/1", shadowOf(view).getLastLoadedUrl());
        // The notice is on the stub server's host, so the chat token is sent as the Authorization
        // header.
        assertEquals(token(), shadowOf(view).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void noticeOnAnotherHostGetsNoToken() {
        serviceSaysOnReturn("[notice]{\"title\":\"合作说明\",\"content\":\"详见网页\",\"create_time\":\"2026-01-21T10:00:00+0800\",\"url\":\"http://pages.example/notices/3\"}[/notice]");
        // Position 3 is the notice just loaded as row id 3.
        list().performItemClick(null, 3, 3);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.wv_content);
        assertEquals("http://pages.example/notices/3", shadowOf(view).getLastLoadedUrl());
        // No extra headers at all are sent for a url on another host.
        assertNull(shadowOf(view).getLastAdditionalHttpHeaders());
    }

    @Test
    public void brokenNoticeTapOpensNothing() {
        // The notice body is not JSON, so the tap must not start any screen.
        serviceSaysOnReturn("[notice]春节照常配送[/notice]");
        list().performItemClick(null, 3, 3);
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void failedPullDownEnds() {
        // The chat's login is no longer taken: loading older messages fails
        server.table("tokens").remove(server.find("tokens", "token", token()));
        PullToRefreshListView pull = chat.findViewById(R.id.lv_content);
        // The pull as the list ends it: refreshing, then the fragment's listener
        pull.setRefreshing(false);
        ((FengxinFragment) chat.getSupportFragmentManager().findFragmentById(R.id.fl_content)).onPullDownToRefresh(pull);
        TestSupport.settle();
        assertEquals("获取消息失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // The failed load must still end the refresh, or the pull header would stay open.
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void newMessageOnceAfterViewMadeAgain() {
        // The chat's view is made again, as on a return from the back stack
        Fragment chatView = chat.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Detaching and attaching the fragment makes its view again; executePendingTransactions
        // runs each commit at once, so the reattach is done before the reload.
        chat.getSupportFragmentManager().beginTransaction().detach(chatView).commit();
        chat.getSupportFragmentManager().executePendingTransactions();
        chat.getSupportFragmentManager().beginTransaction().attach(chatView).commit();
        chat.getSupportFragmentManager().executePendingTransactions();
        TestSupport.settle();
        serviceSaysOnReturn("已为您催单");
        // Exactly one copy: a chat whose view was made again must not add the same message twice.
        assertEquals(1, java.util.Collections.frequency(shown(), "已为您催单"));
    }

    @Test
    public void recycledRowShowsItsOwnMessage() {
        send("骑手还没到");
        sendPhoto();
        ListAdapter adapter = ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
        // Scrolled away long enough that the photo is no longer in memory: it downloads again
        Ion.getDefault(chat).getBitmapCache().clear();
        // Wrapped row 3 is the photo, after the two seeded rows and the text.
        View row = adapter.getView(3, null, list());
        // The photo row's view is reused for row 2, the text, while its download may still be
        // pending.
        adapter.getView(2, row, list());
        TestSupport.settle();
        // After settle the pending photo load must not overwrite the text row's message.
        assertEquals("骑手还没到", TestSupport.text(row, R.id.tv_chatwind_content));
    }
}
