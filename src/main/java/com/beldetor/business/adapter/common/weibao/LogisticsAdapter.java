/*
 * Fills each row of a logistics order list with the order number, the status name, the start and
 * end cities, the car and its type, the creation time and the amount. Only rows whose order status
 * code is 0901 also show a payment button. Tapping it builds a page address from the current
 * user's merchant id, the row's amount and order number and a string resource, and opens
 * CWOrderLogisticsActivity with that address. The user info is read once in the constructor and
 * shared by every click handler the adapter creates.
 */
package com.beldetor.business.adapter.common.weibao;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.tool.anjiwuliu.CWOrderLogisticsActivity;
import com.beldetor.business.entity.weibao.LogisticsData;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 安吉物流Adapter
 */
public class LogisticsAdapter extends AbstractBaseAdapter<LogisticsData> {

    /**
     * Set only in the constructor, so every payment click uses the user who was current when the
     * adapter was built.
     */
    private UserNameInfo userNameInfo;

    public LogisticsAdapter(Context context, int viewResourceId, List<LogisticsData> data) {
        super(context, viewResourceId, data);
        userNameInfo = UserNameService.getCurrentUser(context);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void fillInView(final int position, final View convertView, final LogisticsData row) {
        TextView tvMain = (TextView) convertView.findViewById(R.id.tvMain);
        TextView tvOrder = (TextView) convertView.findViewById(R.id.tvOrder);
        TextView tvPayStatus = (TextView) convertView.findViewById(R.id.tvPayStatus);
        TextView tvCity = (TextView) convertView.findViewById(R.id.tvCity);
        TextView tvCollectCity = (TextView) convertView.findViewById(R.id.tvCollectCity);
        TextView tvCar = (TextView) convertView.findViewById(R.id.tvCar);
        TextView tvCarType = (TextView) convertView.findViewById(R.id.tvCarType);
        TextView tvCreateTime = (TextView) convertView.findViewById(R.id.tvCreateTime);
        TextView tvIntegral = (TextView) convertView.findViewById(R.id.tvIntegral);

        TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);

        // Only the first row shows the tvMain heading. The else branch is needed because rows are
        // recycled, and a view that was once position 0 would otherwise keep the heading visible.
        if (position == 0) {
            tvMain.setVisibility(View.VISIBLE);
        } else {
            tvMain.setVisibility(View.GONE);
        }
        tvOrder.setText("交易单号：" + Utils.isNull(row.getLocalOrderNo()));

        // The border is chosen from the status text, not the code. A name containing 已 gets the
        // plain border and any other name gets the red border.
        if (Utils.isNull(row.getOrderStatusName()).contains("已")) {
            tvPayStatus.setBackground(convertView.getResources().getDrawable(R.drawable.shape_textview_border));
        } else {
            tvPayStatus.setBackground(convertView.getResources().getDrawable(R.drawable.shape_textview_redcolor_border));
        }
        tvPayStatus.setText(Utils.isNull(row.getOrderStatusName()));

        tvCity.setText("发车城市：" + Utils.isNull(row.getShipperStartCity()));
        tvCollectCity.setText("收车城市：" + Utils.isNull(row.getShipperCloseCity()));
        tvCar.setText("托运车辆：" + Utils.isNull(row.getShipperCar()));
        tvCarType.setText("车辆类型：" + Utils.isNull(row.getShipperCarModel()));

        tvCreateTime.setText("创建时间：" + Utils.isNull(row.getCreateDate()));
        tvIntegral.setText(Utils.isNull(row.getOrderAmount()));

        String OrderStatus = Utils.toString(row.getOrderStatus());
        Utils.toString(row.getOrderStatus());
        // Only status 0901 shows the button. Every other status hides it, which also keeps a
        // recycled row from showing the previous row's button.
        if ("0901".equals(OrderStatus)) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("去支付");
            tvStatus.setTextColor(convertView.getResources().getColor(R.color.dark_red));
            tvStatus.setBackgroundResource(R.drawable.shape_border_red);
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The base address depends on whether the app's package name contains .uat, so
                    // the application id alone selects one of two hosts.
                    String commonUrl = convertView.getContext().getPackageName().contains(".uat") ? "http://common-uat.example/" : "http://common.example/";
                    // The query string carries userid, amount, ordernum and nosupport. Amount and
                    // order number come straight from the row getters, without the Utils wrappers
                    // used for display. The finished address is passed to the activity under the
                    // key "url".
                    String url = commonUrl + "AJWL/2.3/Html/paymentinfo.html"
                            + "?userid=" + Utils.toString(userNameInfo.getPersonMerchantId())
                            + "&amount=" + row.getOrderAmount()
                            + "&ordernum=" + row.getLocalOrderNo()
                            + "&nosupport=" + convertView.getResources().getString(R.string.anjiwuliu_pay_configuration)
                            ;
                    Intent intent = new Intent(convertView.getContext(), CWOrderLogisticsActivity.class);
                    intent.putExtra("url", url);
                    convertView.getContext().startActivity(intent);
                }
            });
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }
}
