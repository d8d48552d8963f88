/*
 * Binds a list of chat messages to rows of a single layout that holds three blocks: a received
 * bubble, a sent bubble and a system card. getItemViewType picks the side from the sender role,
 * getContentType picks the rendering from the bracket tag wrapping the message, and getTagContent
 * extracts the text between the tags as a URL or JSON. Image rows download asynchronously and tag
 * their text view with the message, so a recycled row drops stale results. onItemClick reads the
 * same message again to launch the image viewer or a web page.
 */
package com.mellelia.fengxin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.fengxin.R;
import com.mellelia.fengxin.activity.ShowImageSmgActivity;
import com.mellelia.fengxin.activity.WebViewActivity;
import com.mellelia.fengxin.model.ChatServiceMsgInfo;
import com.mellelia.fengxin.server.Server;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.fengxin.util.Constant;
import com.mellelia.fengxin.util.Utils;
import com.mellelia.windthunder.util.ViewFinder;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.DialogUtil;
import com.koushikdutta.async.future.FutureCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatServiceAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    Context mContext;
    /**
     * Held by reference and not copied; getCount and getView read it directly on every call.
     */
    private List<ChatServiceMsgInfo> mDatas;
    /**
     * Returned by getItemViewType: RIGHT_MSG for messages sent by the CLIENT or DELIVER roles,
     * LEFT_MSG for all others.
     */
    private static final int LEFT_MSG = 1;
    private static final int RIGHT_MSG = 2;
    /**
     * Returned by getContentType; TEXT is 0 and is the fallback for any message that matches no
     * tag.
     */
    private static final int CHAT_TYPE_EVALUATION = 1;
    private static final int CHAT_TYPE_IMAGE = 2;
    private static final int CHAT_TYPE_NOTICE = 3;
    private static final int CHAT_TYPE_OTHER = 4;
    private static final int CHAT_TYPE_TEXT = 0;

    /**
     * The context is used to inflate rows, load images, read preferences and start activities.
     */
    public ChatServiceAdapter(Context context, List<ChatServiceMsgInfo> dataList) {
        this.mContext = context;
        this.mDatas = dataList;
    }

    /**
     * A tag type matches only when the message both starts with its opening tag and ends with its
     * closing tag, tested in the order evaluation, image, notice, other. Example:
     * "[img]a.png[/img]" gives CHAT_TYPE_IMAGE, while "[img]a.png" with no closing tag is plain
     * text.
     */
    private int getContentType(String content) {
        if (content.startsWith("[evaluation]") && content.endsWith("[/evaluation]")) {
            return CHAT_TYPE_EVALUATION;
        }
        if (content.startsWith("[img]") && content.endsWith("[/img]")) {
            return CHAT_TYPE_IMAGE;
        }
        if (content.startsWith("[notice]") && content.endsWith("[/notice]")) {
            return CHAT_TYPE_NOTICE;
        }
        if (content.startsWith("[other]") && content.endsWith("[/other]")) {
            return CHAT_TYPE_OTHER;
        }
        return CHAT_TYPE_TEXT;
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ChatServiceMsgInfo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not a message identifier.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        String role = mDatas.get(position).getRole();
        // A null role falls to LEFT_MSG, so unknown senders render as received messages.
        return ((role != null && role.equals("CLIENT")) || (role != null && role.equals("DELIVER"))) ? RIGHT_MSG : LEFT_MSG;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);

        // Every row inflates the same layout, so a recycled view may come from either side, and
        // each branch below sets the visibility of all three blocks.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chat_layout, null);
        }

        View layout_receiver = ViewFinder.findCachedView(convertView, R.id.layout_receiver);
        View layout_sender = ViewFinder.findCachedView(convertView, R.id.layout_sender);
        View layout_system = ViewFinder.findCachedView(convertView, R.id.layout_system);

        // The outer switch picks the side; for left rows an inner switch on the tag type may
        // replace the bubble with a card.
        switch (type) {
            case LEFT_MSG:
                layout_receiver.setVisibility(View.VISIBLE);
                layout_sender.setVisibility(View.GONE);
                layout_system.setVisibility(View.GONE);

                TextView tv_chatservice_name = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_chatservice_name);
                final TextView tv_chatservice_content = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_chatservice_content);
                TextView tv_chatservice_time = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_chatservice_time);
                ImageView mImgHead = (ImageView) ViewFinder.findCachedView(convertView, R.id.iv_chatservice_head);

                DialogUtil.loadImage(mContext, mImgHead, mDatas.get(position).getAvatar());
                tv_chatservice_name.setText(mDatas.get(position).getOwner_name());
                // Received rows show the date and minute; the evaluation card further down shows
                // only the date.
                tv_chatservice_time.setText(DateFormatHelper.formatWithPattern(mDatas.get(position).getCreate_time(), "yyyy-MM-dd HH:mm"));
                final String content = mDatas.get(position).getMessage();
                // A recycled row takes only the image of the message it now shows
                tv_chatservice_content.setTag(content);
                switch (getContentType(content)) {

                    //如果是普通消息
                    case CHAT_TYPE_TEXT:
                        layout_receiver.setVisibility(View.VISIBLE);
                        layout_system.setVisibility(View.GONE);
                        layout_sender.setVisibility(View.GONE);

                        // Reading the padding before setBackgroundResource and applying it again
                        // afterwards keeps the padding that the new background would otherwise
                        // replace. The left padding stays, and the right value is used for top,
                        // right and bottom.
                        int paddLeft = tv_chatservice_content.getPaddingLeft();
                        int padd = tv_chatservice_content.getPaddingRight();
                        tv_chatservice_content.setBackgroundResource(R.drawable.bg_msg_reception);
                        tv_chatservice_content.setPadding(paddLeft, padd, padd, padd);
                        tv_chatservice_content.setText(mDatas.get(position).getMessage());
                        break;

                    //如果是评价消息
                    case CHAT_TYPE_EVALUATION:
                        // Evaluation cards use the system block and hide the received bubble that
                        // was made visible above.
                        layout_receiver.setVisibility(View.GONE);
                        layout_system.setVisibility(View.VISIBLE);
                        layout_sender.setVisibility(View.GONE);


                        // All card types share one iv_img, so each case sets its own icon as the
                        // background.
                        ImageView iv_img2 = (ImageView) ViewFinder.findCachedView(convertView, R.id.iv_img);
                        iv_img2.setBackgroundResource(R.drawable.ic_evaluate);
                        try {
                            JSONObject jsonContent = new JSONObject(getTagContent(content));
                            // 缺少 date 字段时抛出异常
                            jsonContent.getString("date");
                            // A missing content or title falls back to a fixed default text; the
                            // card's time shows only the date of the message's own create time.
                            String msg_content = jsonContent.has("content") ? jsonContent.getString("content") : "今日的配送服务已经完成，请帮助我们对这次服务进行匿名评价";
                            String title = jsonContent.has("title") ? jsonContent.getString("title") : "请对飞鸟配送的服务进行评价";
                            TextView tv_title = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_title);
                            TextView tv_content = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_content);
                            tv_title.setText(title);
                            tv_content.setText(msg_content);
                            TextView tv_time = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_time);
                            tv_time.setText(DateFormatHelper.formatWithPattern(mDatas.get(position).getCreate_time(), "yyyy-MM-dd"));
                        } catch (JSONException e) {
                            // On a parse failure or a missing date, the card fields are not set in
                            // this pass.
                            e.printStackTrace();
                        }
                        break;

                    //如果是图片
                    case CHAT_TYPE_IMAGE:

                        // The image case keeps the received-bubble visibility set above; the
                        // bitmap arrives later on the callback.
                        Utils.downloadImg(mContext, getTagContent(content), new FutureCallback<Bitmap>() {
                            @Override
                            public void onCompleted(Exception e, Bitmap bitmap) {
                                // The row may have been recycled for another message by the time
                                // the download ends; its tag then differs and the result is
                                // dropped.
                                if (!content.equals(tv_chatservice_content.getTag())) {
                                    return;
                                }
                                int paddLeft = tv_chatservice_content.getPaddingLeft();
                                int padd = tv_chatservice_content.getPaddingRight();
                                tv_chatservice_content.setBackgroundResource(R.drawable.ic_img_sms_bg);
                                tv_chatservice_content.setPadding(paddLeft, padd, padd, padd);

                                Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                                drawable.setBounds(0, 0, 200, 250);//第一个0是距左边距离，第二个0是距上边距离，200和250分别是宽高
                                ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                                // A one-character string carries the image span, so the text view
                                // shows only the 200 by 250 pixel image.
                                SpannableString spannableString = new SpannableString("-");
                                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_chatservice_content.setText(spannableString);

                            }
                        });

                        break;

                    //如果是推送公告
                    case CHAT_TYPE_NOTICE:
                        layout_receiver.setVisibility(View.GONE);
                        layout_system.setVisibility(View.VISIBLE);
                        layout_sender.setVisibility(View.GONE);

                        try {
                            JSONObject jsonContent = new JSONObject(getTagContent(content));
                            TextView tv_title2 = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_title);
                            // Notices show create_time as the raw string from the JSON, unlike the
                            // other card, which formats it.
                            tv_title2.setText(jsonContent.getString("title"));
                            TextView tv_content2 = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_content);
                            tv_content2.setText(jsonContent.getString("content"));
                            TextView tv_time2 = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_time);
                            tv_time2.setText(jsonContent.getString("create_time"));
                            ImageView iv_img = (ImageView) ViewFinder.findCachedView(convertView, R.id.iv_img);
                            iv_img.setBackgroundResource(R.drawable.ic_fengxin_notice);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    //如果是其他消息
                    case CHAT_TYPE_OTHER:
                        layout_receiver.setVisibility(View.GONE);
                        layout_system.setVisibility(View.VISIBLE);
                        layout_sender.setVisibility(View.GONE);
                        ImageView iv_img3 = (ImageView) ViewFinder.findCachedView(convertView, R.id.iv_img);
                        iv_img3.setBackgroundResource(R.drawable.ic_fengxin_notice);
                        try {
                            JSONObject jsonContent = new JSONObject(getTagContent(content));
                            TextView tv_title2 = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_title);
                            // getString throws on any missing key, so the catch below ends the
                            // fill at the first absent field.
                            tv_title2.setText(jsonContent.getString("title"));
                            TextView tv_content2 = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_content);
                            tv_content2.setText(jsonContent.getString("content"));
                            TextView tv_time2 = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_time);
                            tv_time2.setText(DateFormatHelper.formatWithPattern(jsonContent.getString("create_time"), "MM月dd日 HH:mm"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;


                }
                break;
            case RIGHT_MSG:
                layout_receiver.setVisibility(View.GONE);
                layout_sender.setVisibility(View.VISIBLE);
                layout_system.setVisibility(View.GONE);

                // Sent messages use a separate text view, tagged with the message so that its
                // image callback can detect recycling the same way as on the received side.
                final TextView contentView = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_chatwind_content);
                TextView tv_time = (TextView) ViewFinder.findCachedView(convertView, R.id.tv_chatwind_time);
                tv_time.setText(DateFormatHelper.formatWithPattern(mDatas.get(position).getCreate_time(), "yyyy-MM-dd HH:mm"));
                final String message = mDatas.get(position).getMessage();
                contentView.setTag(message);
                // Only the image tag is handled specially on this side; evaluation, notice and
                // other tags are shown as raw text by the line after this block.
                if (mDatas.get(position).getMessage().startsWith("[img]") && mDatas.get(position).getMessage().endsWith("[/img]")) {
                    Utils.downloadImg(mContext, getTagContent(mDatas.get(position).getMessage()), new FutureCallback<Bitmap>() {
                        @Override
                        public void onCompleted(Exception e, Bitmap bitmap) {
                            if (!message.equals(contentView.getTag())) {
                                return;
                            }
                            Drawable drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                            drawable.setBounds(0, 0, 200, 250);//第一个0是距左边距离，第二个0是距上边距离，200和250分别是宽高
                            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                            SpannableString spannableString = new SpannableString("-");
                            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            contentView.setText(spannableString);
                        }
                    });
                    // Leaves the switch so that the raw tagged text is not written over the
                    // pending image.
                    break;
                }
                contentView.setText(mDatas.get(position).getMessage());


                break;
        }
        return convertView;
    }

    /**
     * Takes the text after the first ']' and before the last '[', trimmed, so brackets inside the
     * payload survive. Example: "[img] a.png [/img]" gives start 4 and end 12, the substring "
     * a.png " and the result "a.png".
     */
    private String getTagContent(String content) {
        int start = content.indexOf(']');
        int end = content.lastIndexOf('[');
        return content.substring(start + 1, end).trim();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 maps the clicked row to the data index, so the list is expected to place
        // one row ahead of these items.
        String content = mDatas.get(position - 1).getMessage();
        switch (getContentType(content)) {
            // Image messages open the viewer with the extracted address and a fade transition; the
            // context must be an Activity for the cast.
            case CHAT_TYPE_IMAGE:
                String url = getTagContent(content);
                Intent intent1 = new Intent();
                intent1.setClass(mContext, ShowImageSmgActivity.class);
                intent1.putExtra("url", url);
                mContext.startActivity(intent1);
                ((Activity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case CHAT_TYPE_EVALUATION:
            case CHAT_TYPE_NOTICE:
            case CHAT_TYPE_OTHER:
                // Evaluation, notice and other cards all carry JSON whose "url" key is opened in
                // WebViewActivity.
                JSONObject jsonContent = null;
                try {
                    jsonContent = new JSONObject(getTagContent(content));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable JSON opens nothing.
                    break;
                }
                // The stored token, empty when absent, is read on every click even when the host
                // check below withholds it.
                String token = new PrefsHelper(mContext, Constant.SharedPrefrence.SHARED_NAME).getString(Constant.SharedPrefrence.TOKEN, "");
                String url2 = "";
                try {
                    url2 = jsonContent.getString("url");
                } catch (JSONException e) {
                    // A missing url leaves url2 empty, and the web page is still launched with it.
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtra("url", url2);
                // The token goes only to pages of the chat server itself
                if (Uri.parse(Server.getFengXinServer()).getHost().equals(Uri.parse(url2).getHost())) {
                    intent.putExtra("token", token);
                }
                // Only evaluation cards get the service evaluation title; notice and other cards
                // share the notice title.
                if (getContentType(content) == CHAT_TYPE_EVALUATION) {

                    intent.putExtra("title", "服务评价");
                } else {
                    intent.putExtra("title", "通知公告");
                }
                mContext.startActivity(intent);
                break;
        }

    }
}
