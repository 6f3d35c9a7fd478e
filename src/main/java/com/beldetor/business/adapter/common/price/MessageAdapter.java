/*
 * Shows message rows and disables the ones whose help-sell deadline has passed. fillInView records
 * an expired row's position in flag while binding it, and isEnabled reads the same list. A row
 * therefore becomes unclickable only after it has been bound at least once. Read state switches
 * between tvRead and the tvFlag badge.
 */
package com.beldetor.business.adapter.common.price;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.price.MyMessageList;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageAdapter extends AbstractBaseAdapter<MyMessageList> {

    //已过期记录的位置，这些项不可点击
    private List<Integer> flag = new ArrayList<Integer>();
    public List<Integer> getFlag() {
        return flag;
    }

    /**
     * Replaces the list that fillInView appends to and isEnabled reads; the caller's list is then
     * written to directly.
     */
    public void setFlag(List<Integer> flag) {
        this.flag = flag;
    }

    public MessageAdapter(Context context, int viewResourceId, List<MyMessageList> data) {
        super(context, viewResourceId, data);

    }

    @Override
    public boolean areAllItemsEnabled() {
        return super.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        // Linear scan; each Integer is unboxed for the == compare, so repeated entries are
        // harmless.
        for (int i = 0; i < flag.size(); i++) {
            if (position == flag.get(i)) {
                return false;
            }
        }
        return super.isEnabled(position);
    }

    @Override
    protected void fillInView(int position, View convertView, MyMessageList row) {
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.llList);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        TextView tvBrand = (TextView) convertView.findViewById(R.id.tvBrand);
        TextView tvArea = (TextView) convertView.findViewById(R.id.tvArea);
        TextView tvAbortTime = (TextView) convertView.findViewById(R.id.tvAbortTime);//截止时间
        TextView tvRead = (TextView) convertView.findViewById(R.id.tvRead);
        TextView tvFlag = (TextView) convertView.findViewById(R.id.tvFlag);

        //IsReaded == "1" => 已读
        if (row.getIsReaded() != null && "1".equals(row.getIsReaded())) {
            tvRead.setVisibility(View.VISIBLE);
            tvFlag.setVisibility(View.GONE);

        } else {
            // INVISIBLE keeps tvRead's space so unread rows lay out like read ones.
            tvRead.setVisibility(View.INVISIBLE);
            tvFlag.setVisibility(View.VISIBLE);

        }
        String str = Utils.getSystemCurrentTime();
        if (row.getEndTime() != null) {
            //截止时间小于系统当前时间
            if (Utils.getTime(row.getEndTime().replace("/", "-")) < Utils.getTime(str)) {
                // Appended on every bind of an expired row, so the list can hold the same position
                // many times; nothing here removes a position.
                flag.add(position);
                tvFlag.setVisibility(View.GONE);
                tvAbortTime.setText("帮卖截止：" + Utils.isNull(row.getEndTime()));
            } else {
                tvAbortTime.setText(Html.fromHtml("帮卖截止：<font color=red>" + Utils.isNull(row.getEndTime())));
            }
        }

        tvTime.setText(Utils.isNull(row.getPushTime()));
        tvBrand.setText(Utils.isNull(row.getCarName()));
        tvArea.setText("所在城市：" + Utils.isNull(row.getCityName()));

    }

}
