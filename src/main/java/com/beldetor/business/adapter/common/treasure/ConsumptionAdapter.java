/*
 * Binds points-spending orders to rows: each shows the fixed type "维保查询", the order amount rounded
 * and shown as minus points, the local order number and the creation date.
 */
package com.beldetor.business.adapter.common.treasure;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.pay.PayMentOrderPageList;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 积分明细
 */
public class ConsumptionAdapter extends AbstractBaseAdapter<PayMentOrderPageList> {

    public ConsumptionAdapter(Context context, int viewResourceId, List<PayMentOrderPageList> data) {
        super(context, viewResourceId, data);
    }

    @Override
    protected void fillInView(int position, View convertView, PayMentOrderPageList row) {
        TextView tvType = (TextView) convertView.findViewById(R.id.tvType);                         //类型
        TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);                       //金额
        TextView tvOrderNO = (TextView) convertView.findViewById(R.id.tvOrderNO);                   //订单号
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);                         //时间

        // Every row gets this same label, whatever the order holds.
        tvType.setText("维保查询");
        // Math.round rounds halves up, so 9.6 shows as "-10积分" and 2.5 shows as "-3积分".
        tvMoney.setText("-" + Math.round(row.getOrderAmount()) + "积分");
        tvOrderNO.setText("订单号：" + Utils.isNull(row.getLocalOrderNo()));
        tvTime.setText(Utils.isNull(row.getCreateDate()));
    }

}
