/*
 * Shows a small dropdown popup of order actions for one customer order, offering at most two rows:
 * completing the customer's information and adding a follow-up. Each row appears only if the
 * current user holds the matching sub-permission. Tapping a row closes the popup and opens the
 * matching screen with the order ID and the issign flag. The context passed in must be an
 * Activity, because navigation casts it to one.
 */
package com.sysanex.decoration.client;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.CustomersListBean;
import com.sysanex.decoration.client.ui.AddFollowUpActivity;
import com.sysanex.decoration.client.ui.PftClientInfoActivity;
import com.sysanex.decoration.configuration.PowersConfiguration;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.Utils;

import helper.AllItemInfoDaoHelper;

public class ClientMorePopWindow extends PopupWindow implements View.OnClickListener {

    private TextView tv_addgenjin;
    private Context mContext;
    private CustomersListBean.OrderList orderListBean;
    private View view_line;
    private TextView tv_wanshan;
    /**
     * Not read by this class; it is forwarded as an int extra under "issign" to whichever screen
     * is opened.
     */
    private int issign;

    public ClientMorePopWindow(Context context, CustomersListBean.OrderList orderListBean, int issign) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.clientmorepopwindow_layout, null);

        // Must run before initializeListener(), which sets listeners on the fields found here.
        initializeView(view);
        initializeListener();

        this.setContentView(view);

        // Fully transparent background; together with setOutsideTouchable(true), it lets a tap
        // outside the popup close it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        this.setFocusable(true);
        // Fixed size of 150 by 40 dp, converted to pixels for the current screen density.
        this.setWidth(Utils.dip2px(context, 150));
        this.setHeight(Utils.dip2px(context, 40));

        this.setOutsideTouchable(true);
        this.orderListBean = orderListBean;
        this.issign = issign;
        mContext = context;
    }

    private void initializeView(View view) {
        tv_wanshan = (TextView) view.findViewById(R.id.tv_wanshan);
        view_line = view.findViewById(R.id.view_line);
        tv_addgenjin = (TextView) view.findViewById(R.id.tv_addgenjin);
        // Each action row is hidden when the user lacks its sub-permission. The divider is hidden
        // if either permission is missing, so it only shows while both rows are visible.
        if (!AllItemInfoDaoHelper.getInstance().isExistSubAuth(PowersConfiguration.EDITCUSTOMER)) {
            tv_wanshan.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

        if (!AllItemInfoDaoHelper.getInstance().isExistSubAuth(PowersConfiguration.ADDFOLLOWUP)) {
            tv_addgenjin.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
    }

    private void initializeListener() {
        tv_wanshan.setOnClickListener(this);
        tv_addgenjin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both targets get the same extras: the order ID string and issign as an int.
        // ClientsListAdapter sends issign to the detail screen as a string instead, so receivers
        // read different types.
        Bundle bundle = new Bundle();
        bundle.putString("orderid", orderListBean.getOrderID());
        bundle.putInt("issign", issign);
        switch (v.getId()) {
            case R.id.tv_wanshan:
                // The popup is closed first, so it is already gone when the new screen opens.
                dismiss();
                //添加跳转
                IntentUtils.ToActivity((Activity) mContext, PftClientInfoActivity.class, bundle);
                break;
            case R.id.tv_addgenjin:
                dismiss();
                //添加跳转
                IntentUtils.ToActivity((Activity) mContext, AddFollowUpActivity.class, bundle);
                break;
        }
    }

}
