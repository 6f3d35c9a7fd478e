/*
 * Binds points top-up and refund records to rows whose layout holds two blocks, and the order
 * status picks which block is shown. Status "0902" fills the top-up block with the name, amount,
 * pay date and pay type. Status "0904" fills the refund block with the name, date and amount, and
 * any other status hides both blocks.
 */
package com.beldetor.business.adapter.common.treasure;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.pay.PointConsumeAndRecharge;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

public class TopUpAdapter extends AbstractBaseAdapter<PointConsumeAndRecharge> {

    public TopUpAdapter(Context context, int viewResourceId, List<PointConsumeAndRecharge> data) {
        super(context, viewResourceId, data);
    }

    @Override
    protected void fillInView(int position, View convertView, PointConsumeAndRecharge row) {
        LinearLayout llTopUp = (LinearLayout) convertView.findViewById(R.id.llTopUp);           //充积分布局
        TextView tvType = (TextView) convertView.findViewById(R.id.tvType);                       //类型
        TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);                     //金额
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);                       //时间
        TextView tvPayType = (TextView) convertView.findViewById(R.id.tvPayType);                 //支付方式
        LinearLayout llRefund = (LinearLayout) convertView.findViewById(R.id.llRefund);         //退款布局
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);                       //退款名称
        TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);                       //订单日期
        TextView tvSum = (TextView) convertView.findViewById(R.id.tvSum);                         //退款金额

        // The status is compared as text after Utils.isNull, so a status without an exact match
        // falls to the last branch and the row shows neither block.
        if ("0902".equals(Utils.isNull(row.getOrderStatus()))) {
            // A recycled row may hold the other block: only the matching layout stays visible.
            llTopUp.setVisibility(View.VISIBLE);
            llRefund.setVisibility(View.GONE);
            tvType.setText(Utils.isNull(row.getOrderName()));
            // The recharge value is rounded to a whole number and shown with "元"; for example,
            // 49.5 becomes "50元".
            tvMoney.setText(Math.round(row.getRechargePoint()) + "元");
            tvTime.setText(Utils.isNull(row.getPayDate()));
            tvPayType.setText(Utils.isNull(row.getPayTypeName()));
        } else if ("0904".equals(Utils.isNull(row.getOrderStatus()))) {
            llRefund.setVisibility(View.VISIBLE);
            llTopUp.setVisibility(View.GONE);
            tvName.setText(Utils.isNull(row.getOrderName()));
            tvDate.setText(Utils.isNull(row.getPayDate()));
            // The refund block shows the same rounded recharge value, not a separate refund field.
            tvSum.setText(Math.round(row.getRechargePoint()) + "元");
        } else {
            llTopUp.setVisibility(View.GONE);
            llRefund.setVisibility(View.GONE);
        }
    }
}
