/*
 * Checks the information screens under Robolectric against a server reset before each test, with a
 * shop logged in. The screens are the announcement and notification lists with paging and unread
 * marks, a detail page, news posts, a fee image, a rules web page, full-screen pictures from
 * memory or a served url, and a nearby team list driven by a set location. moreNotices pads the
 * notices table so lists reach a second page. Lifecycle steps go through ActivityController, with
 * settle after each so loads finish before asserting.
 */
package com.mellelia.windthunder.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.mellelia.stubserver.StubServer;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.activity.AnnounceActivity;
import com.mellelia.windthunder.activity.AnnounceDetailActivity;
import com.mellelia.windthunder.activity.BlogActivity;
import com.mellelia.windthunder.activity.BlogDetailActivity;
import com.mellelia.windthunder.activity.NotificationActivity;
import com.mellelia.windthunder.activity.PhotoActivity;
import com.mellelia.windthunder.activity.ShowImageSmgActivity;
import com.mellelia.windthunder.activity.SubscribeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;

/** I1-I8: announcements, one announcement, news, fee standard, rules page, pictures, notifications, nearby teams. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {
    /**
     * Reset in setUp. Tests add rows and files to it before starting screens.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.reset();
        TestSupport.loginShop();
    }

    @Test
    public void readAnnouncementsAndOneInFull() {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "4");
        // Type 100 keeps its read mark on the phone rather than on the server, as the later checks
        // show.
        notice.addProperty("type", "100");
        notice.addProperty("title", "平台公告");
        // The body holds HTML; the detail screen must show its text without the tags.
        notice.addProperty("body", "<b>元旦</b>照常配送。");
        notice.addProperty("create_time", "2026-12-14T09:00:00+0800");
        server.table("notices").add(notice);
        // Notice 4 plus padding up to 12 notices gives a first page of 10 and a second page of 2.
        moreNotices(12);
        ActivityController<AnnounceActivity> controller = Robolectric.buildActivity(AnnounceActivity.class).setup();
        TestSupport.settle();
        AnnounceActivity screen = controller.get();
        assertEquals(10, TestSupport.rows(screen, R.id.ptrlv_announce));
        // back on the list after paging, it starts again from the first page
        assertArrayEquals(new int[] {12, 10}, TestSupport.pageAndReturn(controller, R.id.ptrlv_announce));
        // Row 3 is the type-100 notice, and it starts unread.
        View row = TestSupport.row(screen, R.id.ptrlv_announce, 3);
        assertEquals("平台公告", TestSupport.text(row, R.id.tv_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unread).getVisibility());
        TestSupport.tapRow(screen, R.id.ptrlv_announce, 3);

        AnnounceDetailActivity detail = TestSupport.start(shadowOf(screen).getNextStartedActivity());
        assertEquals("平台公告", TestSupport.text(detail, R.id.tv_title));
        assertEquals("元旦照常配送。", TestSupport.text(detail, R.id.tv_body));
        // Row 0 is then tapped too. Pause and resume reload the list, so both read marks are
        // redrawn.
        TestSupport.tapRow(screen, R.id.ptrlv_announce, 0);
        controller.pause().resume();
        TestSupport.settle();
        // type "100" is kept read on the phone, other types on the server
        assertEquals(View.GONE, TestSupport.row(screen, R.id.ptrlv_announce, 3).findViewById(R.id.iv_unread).getVisibility());
        assertEquals(View.GONE, TestSupport.row(screen, R.id.ptrlv_announce, 0).findViewById(R.id.iv_unread).getVisibility());
        // Only notice 1 reaches notice_reads; the type-100 read stays on the phone.
        assertEquals("1", server.rows("notice_reads").get(0).get("notice_id").getAsString());
    }

    /** Notices up to id last, after those the stand-in holds, so that the list has a second page. */
    private void moreNotices(int last) {
        // Ids continue from the table's current size, which assumes the existing ids run from 1 to
        // that size. When last is at or below the size, nothing is added.
        for (int id = server.table("notices").size() + 1; id <= last; id++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("id", "" + id);
            notice.addProperty("type", "1");
            notice.addProperty("title", "通知" + id);
            notice.addProperty("create_time", "2026-11-01T09:00:00+0800");
            server.table("notices").add(notice);
        }
    }

    @Test
    public void emptyAnnouncementsShowNothingView() {
        // Removing from the highest index down keeps the remaining indices valid. Once the table
        // is emptied this way, the nothing view must show.
        server.table("notices").remove(2);
        server.table("notices").remove(1);
        server.table("notices").remove(0);
        AnnounceActivity screen = TestSupport.start(AnnounceActivity.class, null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_nothing).getVisibility());
    }

    @Test
    public void readNewsAndAPost() {
        AnnounceActivity announces = TestSupport.start(AnnounceActivity.class, null);
        TestSupport.tap(announces, R.id.ll_blog);
        // The news list is started from the intent the announcements screen recorded.
        ActivityController<BlogActivity> news = TestSupport.startLoading(BlogActivity.class, shadowOf(announces).getNextStartedActivity());
        android.app.Activity blogs = news.get();
        // Two posts, the first identified by its title.
        assertEquals(2, TestSupport.rows(blogs, R.id.lv_content));
        assertEquals("如何提升外卖出餐速度", TestSupport.text(TestSupport.row(blogs, R.id.lv_content, 0), R.id.tv_title));
        TestSupport.tapRow(blogs, R.id.lv_content, 1);
        // The list is paused before the post opens, as when one activity covers another.
        news.pause();
        ActivityController<BlogDetailActivity> opened = Robolectric.buildActivity(BlogDetailActivity.class, shadowOf(blogs).getNextStartedActivity()).setup();
        assertEquals("动态播报详情", TestSupport.text(opened.get(), R.id.tv_title));
        // back on the list: it reloads, then the post is destroyed; the list's spinner still closes
        opened.pause();
        news.resume();
        opened.stop().destroy();
        TestSupport.settle();
        // The latest dialog is the list's loading spinner. Destroying the post after the list
        // resumed must not leave it showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openFeeStandard() {
        AnnounceActivity announces = TestSupport.start(AnnounceActivity.class, null);
        TestSupport.tap(announces, R.id.ll_charging_standard);
        android.app.Activity fee = TestSupport.start(shadowOf(announces).getNextStartedActivity());
        assertEquals("配送收费标准", TestSupport.text(fee, R.id.tv_title));
        // The fee picture is the third child of the title's parent, and it must be drawn from
        // ic_charging_standard.
        ImageView standard = (ImageView) ((ViewGroup) fee.findViewById(R.id.tv_title).getParent()).getChildAt(2);
        assertEquals(R.drawable.ic_charging_standard, shadowOf(standard.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void openCooperationRulesPage() {
        AnnounceActivity announces = TestSupport.start(AnnounceActivity.class, null);
        TestSupport.tap(announces, R.id.ll_cooperation_rules);
        android.app.Activity rules = TestSupport.start(shadowOf(announces).getNextStartedActivity());
        assertEquals("商户合作说明", TestSupport.text(rules, R.id.tv_title));
        // The rules page must load a fixed address in its WebView.
        assertEquals("http://blog.delivery.example/?p=861", shadowOf((WebView) rules.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    @Test
    public void viewPicturesFullScreen() {
        // photos is a static list shared across tests, so it is cleared before the two 8 by 8
        // bitmaps are added.
        PhotoActivity.photos.clear();
        PhotoActivity.photos.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        PhotoActivity.photos.add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // An ID of 1 opens the pager at the second of the two pictures.
        PhotoActivity screen = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("ID", 1));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void viewPictureFromAddressFullScreen() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap served = Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888);
        // A 12 by 7 red PNG is served under pic1. The width, height and red pixel can only match
        // if the screen decoded the served bytes.
        served.eraseColor(Color.RED);
        served.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.files.put("pic1", png.toByteArray());
        ShowImageSmgActivity screen = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), ShowImageSmgActivity.class)
                .putExtra("url", server.url() + "/images/pic1"));
        // the picture the stand-in served, not a placeholder
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_imgsms)).getDrawable()).getBitmap();
        assertEquals(12, shown.getWidth());
        assertEquals(7, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(3, 3));
        // Tapping the picture must close the screen.
        TestSupport.tap(screen, R.id.iv_imgsms);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void seeNotifications() {
        // Padding to 11 notices gives 10 rows on the first page and one on the second.
        moreNotices(11);
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).setup();
        TestSupport.settle();
        NotificationActivity screen = controller.get();
        assertEquals(10, TestSupport.rows(screen, R.id.ptrlv_announce));
        assertArrayEquals(new int[] {11, 10}, TestSupport.pageAndReturn(controller, R.id.ptrlv_announce));
        // Row 2 is expected to be the existing notice with that maintenance title.
        assertEquals("系统维护通知", TestSupport.text(TestSupport.row(screen, R.id.ptrlv_announce, 2), R.id.tv_title));
    }

    @Test
    public void findNearbyTeamAndPhoneIt() {
        // the device stands in Xuhui: its team comes first
        System.setProperty("baidu.location.lat", "31.196");
        // The location must be read while the screen starts. The properties are cleared in
        // finally, even if the start fails, so they never reach later tests.
        System.setProperty("baidu.location.lon", "121.437");
        SubscribeActivity screen;
        try {
            screen = TestSupport.start(SubscribeActivity.class, null);
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lon");
        }
        // Two teams, the nearest first at 0.07km. Tapping that row must dial the team's phone.
        assertEquals(2, TestSupport.rows(screen, R.id.lv_content));
        assertEquals("徐汇一队", TestSupport.text(TestSupport.row(screen, R.id.lv_content, 0), R.id.tv_name));
        assertEquals("0.07km", TestSupport.text(TestSupport.row(screen, R.id.lv_content, 0), R.id.tv_distance));
        TestSupport.tapRow(screen, R.id.lv_content, 0);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals("tel:13900000101", dial.getDataString());
    }
}
