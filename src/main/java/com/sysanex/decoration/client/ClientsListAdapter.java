/*
 * Binds a list of customer orders to rows that show the name, follow-up stage, creation time, a
 * shortened address and the area. Each row has four tap targets: the row itself opens the order
 * detail, call dials the owner's phone, chat opens the order's group chat and sends a join request
 * to the server, and more shows ClientMorePopWindow. A fresh ViewOnClick holding the row's own
 * order is attached on every bind, so recycled views never act on a stale order. The context must
 * be an Activity, because every action casts it to one.
 */
package com.sysanex.decoration.client;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysanex.decoration.MyApplication;
import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.CustomersListBean;
import com.sysanex.decoration.chat.ChatConstant;
import com.sysanex.decoration.chat.ui.ChatActivity;
import com.sysanex.decoration.client.ui.ClientDetailActivity;
import com.sysanex.decoration.configuration.PowersConfiguration;
import com.sysanex.decoration.net.NetUtils;
import com.sysanex.decoration.utils.IntentUtils;
import com.sysanex.decoration.utils.StringUtils;
import com.sysanex.decoration.utils.Utils;
import com.sysanex.decoration.utils.UtilsToast;
import com.sysanex.okhttps.OkHttpUtils;
import com.sysanex.okhttps.callback.StringCallback;

import helper.AllItemInfoDaoHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ClientsListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied; changes to this list show up on the next
     * notifyDataSetChanged().
     */
    private List<CustomersListBean.OrderList> mList;
    private Context mContext;
    /**
     * Forwarded to the detail screen and the popup; it does not change how rows are drawn.
     */
    private int issign;

    private CustomerLongClickListener cl;

    public ClientsListAdapter(Context context, List<CustomersListBean.OrderList> list, int issign) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(context);
        this.issign = issign;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // ViewHolder pattern: views are looked up once per inflated row and cached in the tag,
        // then reused when Android recycles the row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.customeradapter_layout, null);
            holder.rbtn_call = (RadioButton) convertView.findViewById(R.id.rbtn_call);
            holder.rbtn_more = (RadioButton) convertView.findViewById(R.id.rbtn_more);
            holder.rbtn_chat = (RadioButton) convertView.findViewById(R.id.rbtn_chat);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_genjin = (TextView) convertView.findViewById(R.id.tv_genjin);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_site = (TextView) convertView.findViewById(R.id.tv_site);
            holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
            holder.tv_userclass = (TextView) convertView.findViewById(R.id.tv_userclass);
            holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled view showing whatever it displayed last and leaves its
        // old listeners in place.
        CustomersListBean.OrderList orderListBean = mList.get(position);
        if (orderListBean != null) {
            // Shows the real name when present, and otherwise falls back to YzPassName.
            holder.tv_name.setText(StringUtils.isNullOrEmpty(orderListBean.getYzTrueName()) ? orderListBean.getYzPassName() : orderListBean.getYzTrueName());
            holder.tv_userclass.setText(orderListBean.getOrderRankName());
            // The stage text is shown only when YzPassName is non-empty. INVISIBLE rather than
            // GONE keeps the row layout from shifting.
            if (!StringUtils.isNullOrEmpty(orderListBean.getYzPassName())) {
                holder.tv_genjin.setVisibility(View.VISIBLE);
                holder.tv_genjin.setText(orderListBean.getProcessName());
            } else {
                holder.tv_genjin.setVisibility(View.INVISIBLE);
            }
            holder.tv_time.setText(orderListBean.getCreateTime());
            // Estate name and address are joined, then passed through replaceBlank before the
            // length check.
            String addressStr = StringUtils.replaceBlank(orderListBean.getEstateName() + orderListBean.getAddresss());
            // Anything longer than 15 characters is cut to its first 15 and passed to the
            // decimalPoint string resource. For example, a 22-character address becomes
            // decimalPoint applied to characters 0 to 14.
            if (addressStr.length() > 15) {
                addressStr = mContext.getString(R.string.decimalPoint, addressStr.substring(0, 15));
            }
            // An empty result shows "暂无"; otherwise a "|" is appended to separate it from the area
            // text.
            holder.tv_site.setText(StringUtils.isNullOrEmpty(addressStr) ? "暂无" : addressStr + "|");
            // The area is formatted through the Square string resource.
            holder.tv_area.setText(mContext.getString(R.string.Square, orderListBean.getArea()));
            holder.rbtn_more.setOnClickListener(new ViewOnClick(orderListBean));
            holder.rl_item.setOnClickListener(new ViewOnClick(orderListBean));
            holder.rbtn_chat.setOnClickListener(new ViewOnClick(orderListBean));
            holder.rbtn_call.setOnClickListener(new ViewOnClick(orderListBean));
        }
        return convertView;
    }

    /**
     * Carries the order bound at bind time; onClick picks the action from the id of the tapped
     * view.
     */
    private class ViewOnClick implements View.OnClickListener {
        private CustomersListBean.OrderList orderListBean;

        public ViewOnClick(CustomersListBean.OrderList bean) {
            this.orderListBean = bean;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_item:
                    Bundle bundle = new Bundle();
                    // issign is sent here as a string, unlike the int sent by ClientMorePopWindow.
                    bundle.putString("issign", String.valueOf(issign));
                    bundle.putString("orderid", orderListBean.getOrderID());
                    IntentUtils.ToActivity((Activity) mContext, ClientDetailActivity.class, bundle);
                    break;
                case R.id.rbtn_call://拨号键
                    IntentUtils.CallPhone((Activity) mContext, orderListBean.getYzPhone());
                    break;
                case R.id.rbtn_chat://添加到群组键
                    // The chat screen is opened as a group chat, keyed by the order's IM group
                    // code, with an empty avatar.
                    Bundle chatbundle = new Bundle();
                    chatbundle.putString("chatName", orderListBean.getIMGroupCode());
                    chatbundle.putString("chatTrueName", orderListBean.getIMGroupName());
                    chatbundle.putInt("chatIsGroup", ChatConstant.CHAT_GROUP);
                    chatbundle.putString("headportrait", "");
                    IntentUtils.ToActivity((Activity) mContext, ChatActivity.class, chatbundle);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("OrderId", orderListBean.getOrderID());
                    map.put("OperUserID", MyApplication.getSelf().getUserInfo().getUserId());
                    // After the chat screen is started, a GroupAddUser request is sent with the
                    // order ID and the current user's ID. Both callbacks are empty, so neither
                    // success nor failure changes anything on screen.
                    OkHttpUtils.get().url(NetUtils.url)
                            .params(NetUtils.getMapParamer("GroupAddUser", map))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                }
                            });
                    break;
                case R.id.rbtn_more://更多
                    // These are the same two checks ClientMorePopWindow uses for its rows. The
                    // popup is shown only if at least one of them passes, so it never opens empty.
                    if (AllItemInfoDaoHelper.getInstance().isExistSubAuth(PowersConfiguration.EDITCUSTOMER) || AllItemInfoDaoHelper.getInstance().isExistSubAuth(PowersConfiguration.ADDFOLLOWUP)) {
                        Utils.getViewLocation(v);
                        ClientMorePopWindow popWindow = new ClientMorePopWindow(mContext, orderListBean, issign);
                        // Anchored below the button and shifted 50 dp to the left.
                        popWindow.showAsDropDown(v, Utils.dip2px(mContext, -50), 0);
                    } else {
                        UtilsToast.getInstance(mContext).toast("暂无权限");
                    }
                    break;
            }

        }
    }

    /**
     * 客户列表长按监听
     */
    public interface CustomerLongClickListener {
        void longClick(int position);
    }

    public void setCustomerLongClickListener(CustomerLongClickListener clickListener) {
        this.cl = clickListener;
    }

    /**
     * Caches the row's child views; it is stored as the row's tag.
     */
    public class ViewHolder {
        private TextView tv_name;
        private TextView tv_genjin;
        private TextView tv_time;
        private TextView tv_site;
        private TextView tv_area;
        private RadioButton rbtn_more;
        private TextView tv_userclass;
        private RelativeLayout rl_item;
        private LinearLayout ll_item;
        private RadioButton rbtn_chat;
        private RadioButton rbtn_call;
    }

}
