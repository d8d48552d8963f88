/*
 * Binds the detail list of one courier group from a GroupDetails. Row 0 is the courier header with
 * avatar, name and a dialable phone. Row 1 is a footer with the order count and a sign-error tip.
 * Each row from 2 on shows one OrderInfoV5, whose text, visibility and tap handling depend on its
 * status. Rows are recycled through a RecordViewHolder kept in the view tag, so every branch
 * resets the parts it uses. Taps are handled by small listener classes that read this adapter's
 * context and callback or call showTicketImage.
 */
package com.mellelia.windthunder.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.Deliver;
import com.mellelia.windthunder.model.GroupDetails;
import com.mellelia.windthunder.model.OrderInfoV5;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsAdapter extends BaseAdapter {
    /**
     * Package-visible so the listener classes can start activities from it; it is also used to
     * build the ticket dialog.
     */
    Context context;
    /**
     * Reset at the start of every getView and set to the holder of the row being bound; it carries
     * nothing from one row to the next.
     */
    RecordViewHolder holder;
    /**
     * Replaced in the constructor by details.getOrder_info(); order rows index it at position
     * minus 2.
     */
    private List<OrderInfoV5> orderInfos = new ArrayList<>();
    private GroupDetails details;
    /**
     * dividerPosition marks the row before the footer. The constructor sets it to 0, which makes
     * row 1 the footer; a value of -1 would turn off the footer branch.
     */
    private int dividerPosition = -1,finishCount;
    private String groupNum;
    /**
     * Either an empty string or a date string; it decides whether the footer shows the sign-error
     * tip and must not be null.
     */
    private String signError;

    int headerCount = 0;
    boolean expanded = true;
    /**
     * Receives the order number and customer phone when a FINISHED or ERROR_NO_TICKET_IMG row is
     * tapped.
     */
    AbnormalMarker callback;

    /**
     * details and its deliver must be non-null, because the order list and the finish count are
     * read here.
     */
    public GroupDetailsAdapter(Context context, GroupDetails details, String groupNum, String signError, AbnormalMarker callback) {
        holder = null;
        this.context = context;
        this.details = details;
        orderInfos = details.getOrder_info();
        finishCount = details.getDeliver().getFinish_count();
        this.groupNum = groupNum;
        this.signError = signError;
        this.callback = callback;
        dividerPosition = 0;
    }

    /**
     * Opens the ticket dialog and shows the given image in it, or a placeholder. Tapping the image
     * closes the dialog.
     */
    final void showTicketImage(String ticketImg) {
        AlertDialog alertDialog = DialogUtil.createDialog(context, R.layout.dialog_ticket_img, false);
        ImageView iv_ticket_img = (ImageView) alertDialog.findViewById(R.id.iv_ticket_img);
        // TextUtils.isEmpty is true for both null and "", so the empty string sent by
        // EmptyTicketClickListener lands on the large placeholder.
        if (!TextUtils.isEmpty(ticketImg)) {
            DialogUtil.loadImage(context, iv_ticket_img, ticketImg);
        } else {
            iv_ticket_img.setImageResource(R.drawable.ic_no_ticket_img_big);
        }
        iv_ticket_img.setOnClickListener(new DismissClickListener(this, alertDialog));
    }


    @Override
    public int getCount() {
        // Two fixed rows, the header and the footer, come before the orders, so 3 orders give 5
        // rows.
        return orderInfos.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for order rows at position 2 and above; position 2 returns the first order.
        return orderInfos.get(position - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Cleared before binding so the shared holder field refers only to the row now being
        // bound.
        holder = null;

        // A new row inflates the layout once and caches every child view in the holder, so later
        // binds need no lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_details, null);
            holder = new RecordViewHolder(this);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.ll_windman_info);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.img_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.telLayout = (LinearLayout) convertView.findViewById(R.id.ll_tel);
            holder.telText = (TextView) convertView.findViewById(R.id.tv_tel);
            holder.ordersLayout = (LinearLayout) convertView.findViewById(R.id.ll_order);
            holder.finishTimeText = (TextView) convertView.findViewById(R.id.tv_finish_time);
            holder.customerPhoneText = (TextView) convertView.findViewById(R.id.tv_ticket);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tipText = (TextView) convertView.findViewById(R.id.tv_tip);
            holder.ticketImage = (ImageView) convertView.findViewById(R.id.haiv_ticket_img);
            holder.errorLayout = (LinearLayout) convertView.findViewById(R.id.ll_error);
            holder.errorTitleText = (TextView) convertView.findViewById(R.id.tv_error_tag);
            holder.errorText = (TextView) convertView.findViewById(R.id.tv_error);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.ll_counts);
            holder.footerText = (TextView) convertView.findViewById(R.id.tv_finished_amount);
            holder.dividerView = convertView.findViewById(R.id.v_divider);
            holder.errorDetailText = (TextView) convertView.findViewById(R.id.tv_error_detail);
            holder.signErrorTipText = (TextView) convertView.findViewById(R.id.tv_sign_error_tip);

            // Stored as the tag so a recycled convertView can hand the same holder back.
            convertView.setTag(holder);
        } else {
            // A recycled row reuses its holder, so every branch below must set the visibility and
            // listeners it depends on.
            holder = (RecordViewHolder) convertView.getTag();
        }

        // Header row: only the courier block is visible.
        if (position == 0) {
            Deliver info = this.details.getDeliver();
            String img_url = info.getDeliver_avatar();
            String name = info.getName();
            String tel = info.getTel();
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.ordersLayout.setVisibility(View.GONE);

            // Image loading errors are printed and ignored, so the name and phone are still bound.
            try {
                DialogUtil.loadImage(context, holder.avatarView, img_url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.nameText.setText(name);
            holder.telText.setText(tel);
            // A fresh listener is set on each bind, so the dialer always gets the number that is
            // currently shown.
            holder.telLayout.setOnClickListener(new DialPhoneListener(this, tel));
        } else if ((dividerPosition != -1) && (position - 1 == dividerPosition)) {
            // Footer row, reached at position 1 while dividerPosition is 0; only the counts block
            // is visible.
            holder.headerLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.VISIBLE);
            holder.ordersLayout.setVisibility(View.GONE);

            // Counts every order in the group, including rows that are hidden below because of
            // their status.
            holder.footerText.setText(details.getOrder_info().size() + "");
            // The tip shows when signError is empty or falls on today or yesterday; a date from
            // three days ago hides it.
            if (signError.equals("")) {
                holder.signErrorTipText.setVisibility(View.VISIBLE);
            } else if (DateFormatHelper.isYesterday(signError) || DateFormatHelper.isToday(signError)) {
                holder.signErrorTipText.setVisibility(View.VISIBLE);
            } else {
                holder.signErrorTipText.setVisibility(View.GONE);
            }

        } else {
            // Order row: position 2 maps to orderInfos index 0.
            OrderInfoV5 info = orderInfos.get(position - 2);
            final String status = info.getStatus();

            // Starts with the order block visible; the status checks below may hide it again.
            holder.headerLayout.setVisibility(View.GONE);
            holder.footerLayout.setVisibility(View.GONE);
            holder.ordersLayout.setVisibility(View.VISIBLE);

            if (status != null) {
                // ADOPTED, SENDING and CLOSED orders keep their list slot but show nothing; only
                // the long list of statuses below fills the row.
                if (status.equals("ADOPTED")) {
                    // 已响应状态隐藏整个 item
                    holder.ordersLayout.setVisibility(View.GONE);
                } else if (status.equals("SENDING")) {
                    // 配送中状态隐藏整个 item
                    holder.ordersLayout.setVisibility(View.GONE);
                } else if (status.equals("CLOSED")) {
                    // 已关闭的订单隐藏整个 item
                    holder.ordersLayout.setVisibility(View.GONE);
                } else if (status.equals("FINISHED") || status.equals("VALIDATE") || status.equals("ERROR")
                        || status.equals("ERROR_CUSTOMER_SERVICE") || status.equals("ERROR_DELIVER_ACCEPT")
                        || status.equals("BREACH_USER") || status.equals("BREACH_DELIVER") || status.equals("ERROR_CANCEL")
                        || status.equals("WAIT_PAY") || status.equals("ERROR_UNPAY") || status.equals("WAIT_CAL_DISTANCE_TIP")
                        || status.equals("ERROR_NO_TICKET_IMG") || status.equals("OVERTIME_ASK_REFUND_NO_TICKET")
                        || status.equals("ASK_REFUND_NO_TICKET") || status.equals("REFUND_NO_TICKET")
                        || status.equals("OVERTIME_REFUND_NO_TICKET")) {
                    // 显示 item
                    holder.ordersLayout.setVisibility(View.VISIBLE);
                    final String local_finished_time = info.getLocal_finished_time();
                    String tel = info.getCustomer_phone();
                    String ticketImg = info.getTicket_img();
                    String finished_address = info.getFinished_address();
                    float tip = info.getTip();
                    float distance = info.getDistance();

                    // The money value is joined to the label as the order holds it, with no
                    // rounding.
                    holder.moneyText.setText("订单金额：" + info.getMoney() + " 元");
                    // A negative tip means the fee is still being calculated. A tip of 0 or more
                    // prints as a float, so 5.0 gives "5.0 元".
                    if (tip < 0) {
                        holder.tipText.setText("配送费用：计算中");
                    } else {
                        holder.tipText.setText("配送费用：" + tip + " 元");
                    }

                    // With an image, the thumbnail and its tap both use that image. Without one,
                    // the small placeholder shows and a tap opens the dialog's large placeholder.
                    if (!TextUtils.isEmpty(ticketImg)) {
                        DialogUtil.loadImage(context, holder.ticketImage, ticketImg);
                        holder.ticketImage.setOnClickListener(new TicketImageClickListener(this, ticketImg));
                    } else {
                        holder.ticketImage.setImageResource(R.drawable.ic_no_ticket_img_small);
                        holder.ticketImage.setOnClickListener(new EmptyTicketClickListener(this));
                    }

                    holder.finishTimeText.setText(DateFormatHelper.toHourMinute(local_finished_time));
                    holder.customerPhoneText.setText("顾客电话：" + tel);

                    // Four address texts: a missing address and a negative distance each get their
                    // own placeholder wording.
                    if (TextUtils.isEmpty(finished_address)) {
                        if (distance < 0) {
                            holder.addressText.setText("未获取到签收地址（距离计算中）");
                        } else {
                            // The distance is divided by 1000 and shown with two decimals, so 1234
                            // becomes "1.23".
                            String dis = String.format("%.2f", distance / 1000);
                            holder.addressText.setText("未获取到签收地址（距您" + dis + "公里）");
                        }
                    } else {
                        if (distance < 0) {
                            holder.addressText.setText(finished_address + "（距离计算中）");
                        } else {
                            String dis = String.format("%.2f", distance / 1000);
                            holder.addressText.setText(finished_address + "（距您" + dis + "公里）");
                        }
                    }

                    // Each status below sets the error block, the detail link, the row listener
                    // and clickability, because a recycled row keeps all of these from its
                    // previous order.
                    if (status.equals("FINISHED")) {
                        holder.errorLayout.setVisibility(View.GONE);
                        holder.errorDetailText.setVisibility(View.GONE);
                        // Tapping a FINISHED row asks the callback to mark that order.
                        holder.ordersLayout.setOnClickListener(new MarkErrorClickListener(this, info, tel));
                        // setClickable runs after setOnClickListener because setting a non-null
                        // listener also makes the view clickable; the later call decides the final
                        // state.
                        holder.ordersLayout.setClickable(true);
                    } else if (status.equals("WAIT_CAL_DISTANCE_TIP")) {
                        holder.errorLayout.setVisibility(View.GONE);
                        holder.errorDetailText.setVisibility(View.GONE);
                        // WAIT_CAL_DISTANCE_TIP rows show no error and ignore taps.
                        holder.ordersLayout.setOnClickListener(null);
                        holder.ordersLayout.setClickable(false);
                    } else if (status.equals("ERROR")) {
                        holder.errorLayout.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setText("异常");
                        holder.errorText.setText("已标记为无效订单");
                        holder.errorDetailText.setVisibility(View.VISIBLE);
                        // ERROR opens the error detail page from the extra text.
                        holder.errorDetailText.setOnClickListener(new ErrorDetailClickListener(this, info));
                        holder.ordersLayout.setOnClickListener(null);
                        // The row stays clickable with no listener, so it takes the tap and does
                        // nothing; only the detail text opens the error screen.
                        holder.ordersLayout.setClickable(true);
                    } else if (status.equals("ERROR_CUSTOMER_SERVICE")) {
                        holder.errorLayout.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setText("异常");
                        holder.errorText.setText("已标记为无效订单");
                        holder.errorDetailText.setVisibility(View.VISIBLE);
                        // Same behaviour as the ERROR branch, but through ErrorOrderClickListener.
                        holder.errorDetailText.setOnClickListener(new ErrorOrderClickListener(this, info));
                        holder.ordersLayout.setOnClickListener(null);
                        holder.ordersLayout.setClickable(true);
                    } else if (status.equals("ERROR_DELIVER_ACCEPT")) {
                        holder.errorLayout.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setVisibility(View.VISIBLE);
                        holder.errorText.setText("已标记为异常，资金已返还(该状态已不会继续存在)");
                        holder.errorDetailText.setVisibility(View.GONE);
                        holder.ordersLayout.setOnClickListener(null);
                        holder.ordersLayout.setClickable(false);
                    } else if (status.equals("BREACH_USER")) {
                        holder.errorLayout.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setText("有效订单");
                        holder.errorText.setText("总部判定订单正常，配送费不能返还");
                        holder.errorDetailText.setVisibility(View.GONE);
                        // A no-op listener is installed and clickability is then turned off, so
                        // the row ignores taps.
                        holder.ordersLayout.setOnClickListener(new NoOpClickListener(this));
                        holder.ordersLayout.setClickable(false);
                    } else if (status.equals("BREACH_DELIVER")) {
                        holder.errorLayout.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setText("无效订单");
                        holder.errorText.setText("配送费已经返还");
                        holder.errorDetailText.setVisibility(View.GONE);
                        holder.ordersLayout.setOnClickListener(null);
                        holder.ordersLayout.setClickable(false);
                    } else if (status.equals("ERROR_CANCEL")) {
                        holder.errorLayout.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setText("有效订单");
                        holder.errorText.setText("已撤销异常");
                        holder.errorDetailText.setVisibility(View.GONE);
                        holder.ordersLayout.setOnClickListener(null);
                        holder.ordersLayout.setClickable(false);
                    } else if (status.equals("WAIT_PAY")) {
                        holder.errorLayout.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setText("异常");
                        holder.errorText.setText("请在今晚24点前充值，否则该订单无效，风先生需另外补单");
                        holder.errorDetailText.setVisibility(View.GONE);
                        holder.ordersLayout.setOnClickListener(null);
                        holder.ordersLayout.setClickable(false);
                    } else if (status.equals("ERROR_UNPAY")) {
                        holder.errorLayout.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setText("无效");
                        holder.errorText.setText("您的余额不足，风先生加单失败");
                        holder.errorDetailText.setVisibility(View.GONE);
                        holder.ordersLayout.setOnClickListener(null);
                        holder.ordersLayout.setClickable(false);
                    } else if (status.equals("ERROR_NO_TICKET_IMG")) {
                        holder.errorLayout.setVisibility(View.GONE);
                        holder.errorDetailText.setVisibility(View.GONE);
                        // A row without a ticket image can be tapped to mark the order through the
                        // callback, like a FINISHED row.
                        holder.ordersLayout.setOnClickListener(new MarkAbnormalClickListener(this, info, tel));
                        holder.ordersLayout.setClickable(true);
                    } else if (status.equals("OVERTIME_ASK_REFUND_NO_TICKET")) {
                        holder.errorLayout.setVisibility(View.GONE);
                        holder.errorDetailText.setVisibility(View.GONE);
                        holder.ordersLayout.setOnClickListener(null);
                        holder.ordersLayout.setClickable(false);
                    } else if (status.equals("ASK_REFUND_NO_TICKET")) {
                        holder.errorLayout.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setText("异常");
                        holder.errorText.setText("退款申请审核中...");
                        holder.errorDetailText.setVisibility(View.GONE);
                        holder.ordersLayout.setOnClickListener(null);
                        holder.ordersLayout.setClickable(false);
                    } else if (status.equals("REFUND_NO_TICKET")) {
                        holder.errorLayout.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setText("异常");
                        holder.errorText.setText("退款已打入账户余额");
                        holder.errorDetailText.setVisibility(View.GONE);
                        holder.ordersLayout.setOnClickListener(null);
                        holder.ordersLayout.setClickable(false);
                    } else if (status.equals("OVERTIME_REFUND_NO_TICKET")) {
                        holder.errorLayout.setVisibility(View.VISIBLE);
                        holder.errorTitleText.setText("异常");
                        holder.errorText.setText("退款申请被拒绝");
                        holder.errorDetailText.setVisibility(View.GONE);
                        holder.ordersLayout.setOnClickListener(null);
                        holder.ordersLayout.setClickable(false);
                    } else {
                        // Reached only by VALIDATE, the one listed status without its own branch:
                        // the order shows with no error block and ignores taps.
                        holder.errorLayout.setVisibility(View.GONE);
                        holder.errorDetailText.setVisibility(View.GONE);
                        holder.ordersLayout.setOnClickListener(null);
                        holder.ordersLayout.setClickable(false);
                    }
                }
            }

            if (position == dividerPosition) {
                holder.dividerView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


}
