/*
 * Binds account transaction records to rows. Each row shows the trade type name, the time, the
 * balance after the trade and the trade amount, with an icon chosen by the trade type code and a
 * divider that is hidden on the last row.
 */
package com.beldetor.business.adapter.common.treasure;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.treasure.BillData;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

public class BillAdapter extends AbstractBaseAdapter<BillData> {

    public BillAdapter(Context context, int viewResourceId, List<BillData> data) {
        super(context, viewResourceId, data);

    }

    @Override
    protected void fillInView(int position, View convertView, BillData row) {
        ImageView ivPic = (ImageView) convertView.findViewById(R.id.ivPic);                             //图标
        TextView tvType = (TextView) convertView.findViewById(R.id.tvType);                             //名称
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);                             //时间
        TextView tvMarginPrice = (TextView) convertView.findViewById(R.id.tvMarginPrice);               //保证金额
        TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);                           //金额
        TextView tvLine = (TextView) convertView.findViewById(R.id.tvLine);                             //线


        tvType.setText(Utils.isNull(row.getTradeTypeName()));//类型
        tvTime.setText(Utils.isNull(row.getOperationTime()));//时间

        // The type is compared as a string, and codes outside 1 to 5 leave the icon background as
        // it was.
        if (row.getTradeType() != null && "1".equals(row.getTradeType())) {//1=存入 2扣减 3.提现 4.冻结 5.解冻
            ivPic.setBackgroundResource(R.mipmap.icon_save);
        } else if ("2".equals(row.getTradeType())) {//1=存入 2扣减 3.提现 4.冻结 5.解冻
            ivPic.setBackgroundResource(R.mipmap.icon_reduction);
        } else if ("3".equals(row.getTradeType())) {//1=存入 2扣减 3.提现 4.冻结 5.解冻
            ivPic.setBackgroundResource(R.mipmap.icon_mention);
        } else if ("4".equals(row.getTradeType())) {//1=存入 2扣减 3.提现 4.冻结 5.解冻
            ivPic.setBackgroundResource(R.mipmap.icon_frozen);
        } else if ("5".equals(row.getTradeType())) {//1=存入 2扣减 3.提现 4.冻结 5.解冻
            ivPic.setBackgroundResource(R.mipmap.icon_thaw);
        }

        //设置线
        if (getCount() - 1 == position) {
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }

        // replace removes every ".00" in the text, so "120.00" shows as "120元" while "12.50" stays
        // "12.50元".
        tvMarginPrice.setText(Utils.isNull(row.getAfterAmount()).replace(".00", "") + "元");
        // The trade amount goes through the same ".00" stripping and gets the "元" suffix.
        tvMoney.setText(Utils.isNull(row.getTradeAmount()).replace(".00", "") + "元");
    }

}
