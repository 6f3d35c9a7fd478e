/*
 * Fills each row of a payment-order history list. Every row gets the same fixed type label, the
 * order amount rounded and shown as a negative figure with a fixed suffix, the local order number
 * after a prefix, and the creation date.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.pay.PayMentOrderPageList;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

public class ConsumptionAdapter extends AbstractBaseAdapter<PayMentOrderPageList> {

    public ConsumptionAdapter(Context context, int viewResourceId, List<PayMentOrderPageList> data) {
        super(context, viewResourceId, data);
    }

    @Override
    protected void fillInView(final int position, final View convertView, PayMentOrderPageList row) {
        TextView tvType = (TextView) convertView.findViewById(R.id.tvType);
        TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
        TextView tvOrderNO = (TextView) convertView.findViewById(R.id.tvOrderNO);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);

        tvType.setText("维保查询");
        // Math.round turns the amount into a whole number before it is joined with the minus sign,
        // so an amount of 12.6 shows as -13 followed by the suffix.
        tvMoney.setText("-" + String.valueOf(Math.round(row.getOrderAmount())) + "积分");
        tvOrderNO.setText("订单号：" + Utils.isNull(row.getLocalOrderNo()));
        tvTime.setText(Utils.isNull(row.getCreateDate()));
    }


}
