/*
 * Opens the detail screen for an announcement after marking it read. Type "100" announcements are
 * marked read only in memory, plus a flag in the "annouce_shared" preferences. Every other type is
 * also reported to the server through ApiClient.markNoticeRead, with MarkReadCallback logging the
 * outcome.
 */
package com.mellelia.windthunder.util;

import android.content.Context;
import android.content.Intent;

import com.mellelia.windthunder.activity.AnnounceDetailActivity;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Announce;

import java.util.HashMap;

public class AnnounceHelper {
    public static void openAnnounceDetail(Context context, Announce announce) {
        PrefsHelper helper = new PrefsHelper(context, "wind_thunder");
        PrefsHelper shareHelper = new PrefsHelper(context, "annouce_shared");
        // Throws NullPointerException if the announcement has no type, because equals is called on
        // getType().
        if (announce.getType().equals("100")) {
            // With no stored divider time the default is 0, so any announcement with a positive
            // creation time gets flagged.
            long announceDividerTime = helper.getLong("announce_divider_time", 0);
            long createTime = DateFormatHelper.toMillis(announce.getCreate_time());
            if (createTime > announceDividerTime) {
                // The flag is keyed by announcement id in a separate preferences file, so it never
                // collides with keys in "wind_thunder".
                shareHelper.putBoolean(announce.getId(), true);
            }
            announce.setHas_read(true);
        } else {
            announce.setHas_read(true);
            //标记已读
            markNoticeRead(context, announce.getId());
        }
        // has_read is set in both branches before the announcement is put into the Intent, so the
        // detail screen receives it already marked read.
        Intent toAnnounceDetail = new Intent(context, AnnounceDetailActivity.class);
        toAnnounceDetail.putExtra("announce", announce);
        context.startActivity(toAnnounceDetail);
        HashMap params = new HashMap();
        params.put("id", announce.getId());
        params.put("create_time", announce.getCreate_time());
        params.put("body", announce.getBody());
        params.put("type", announce.getType());

    }

    private static void markNoticeRead(Context context, String id) {
        MarkReadCallback callback = new MarkReadCallback();
        // The server call gets its own callback instance, which only logs success or failure.
        ApiClient.getInstance(context).markNoticeRead(id, callback);
        HashMap params = new HashMap();
        params.put("id", id);
        // Records the mark-read request as a NETWORK action with the notice id in params.
        ActionLogger.logNetwork("", "NoticeUtil", "标记已读", params);
    }
}
