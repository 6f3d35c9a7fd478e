/*
 * Fills query-record rows from PayMentOrderPageList items, choosing the look and action of
 * tvOrderStatus from the order status code and the query status code together. A 0902 order with
 * query code 1 or 1104 gets a green "查看结果" button that opens CWWeibaoDetailsActivity. The other
 * listed 0902 query codes get a gray button with no click action. A 0901 order gets a red payment
 * button that opens CWPaymentConfirmationActivity, and any other combination hides the action
 * views. The brand logo address is looked up in the local CarBrand table and loaded
 * asynchronously, with the image view's tag guarding against recycled views.
 */
package com.beldetor.business.adapter.common.weibao;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.tool.weibao.CWPaymentConfirmationActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoDetailsActivity;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.pay.PayMentOrderPageList;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.db.Databases;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class WeibaoQueryRecordsAdapter extends AbstractBaseAdapter<PayMentOrderPageList> {

    /**
     * Kept from construction. Every color lookup and startActivity call in fillInView goes through
     * this context rather than the row view.
     */
    private Context mContext;
    private AsyncImageLoader imageLoader;
    private DbUtils dbUtils;

    public WeibaoQueryRecordsAdapter(Context context, int viewResourceId, List<PayMentOrderPageList> data) {
        super(context, viewResourceId, data);
        this.mContext = context;
        imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
        dbUtils = Databases.create(context);
    }

    @Override
    protected void fillInView(final int position, View convertView, final PayMentOrderPageList row) {
        // Declared final because the image callback below reads it after fillInView has returned.
        final ImageView ivBrandImg = (ImageView) convertView.findViewById(R.id.ivBrandImg);
        TextView tvBrand = (TextView) convertView.findViewById(R.id.tvBrand);
        TextView tvVin = (TextView) convertView.findViewById(R.id.tvVin);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        TextView tvQueryStatus = (TextView) convertView.findViewById(R.id.tvQueryStatus);
        ImageView ivBrandImgNone = (ImageView) convertView.findViewById(R.id.ivBrandImgNone);
        TextView tvPayStatus = (TextView) convertView.findViewById(R.id.tvPayStatus);
        TextView tvPayOrderNo = (TextView) convertView.findViewById(R.id.tvPayOrderNo);
        TextView tvOrderStatus = (TextView) convertView.findViewById(R.id.tvOrderStatus);

        tvBrand.setText(Utils.toString(row.getBrandName()));
        tvVin.setText("VIN: " + Utils.toString(row.getVin()));
        tvTime.setText(Utils.toString(row.getCreateDate()));
        tvPayOrderNo.setText(Utils.toString(row.getLocalOrderNo()));

        // Both codes are compared to string literals with equals, so the Utils.toString results
        // must match exactly. For example, "902" matches no branch and falls through to the last
        // else.
        String orderStatus = Utils.toString(row.getOrderStatus());
        String queryStatus = Utils.toString(row.getQueryStatus());

        tvQueryStatus.setText(Utils.toString(row.getQueryStatusName()));

        // Branches are tried in order. The three 0902 branches differ only by queryStatus, and
        // only this first one makes tvOrderStatus clickable.
        if ("0902".equals(orderStatus) && ("1".equals(queryStatus) || "1104".equals(queryStatus))) {
            tvOrderStatus.setVisibility(View.VISIBLE);
            tvQueryStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setVisibility(View.VISIBLE);
            // Html.fromHtml renders the label in the default color and only the status name in
            // green.
            tvPayStatus.setText(Html.fromHtml("支付状态：<font color='#4ad32f'>" + Utils.toString(row.getOrderStatusName()) + "</font>"));
            tvQueryStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_green));
            tvOrderStatus.setText("查看结果");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_green));
            tvOrderStatus.setBackgroundResource(R.drawable.shape_border_green);
            tvOrderStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入报告详情
                    mContext.startActivity(new Intent(mContext, CWWeibaoDetailsActivity.class)
                            .putExtra("out_trade_no", row.getLocalOrderNo())
                    );
                }
            });
        } else if ("0902".equals(orderStatus) && ("".equals(queryStatus) || "0".equals(queryStatus) || "1102".equals(queryStatus))) {
            tvOrderStatus.setVisibility(View.VISIBLE);
            tvQueryStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setText(Html.fromHtml("支付状态：<font color='#4ad32f'>" + Utils.toString(row.getOrderStatusName()) + "</font>"));
            tvQueryStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_red));
            tvOrderStatus.setText("查看结果");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.pure_white));
            tvOrderStatus.setBackgroundResource(R.drawable.shape_bg_gray);
            tvOrderStatus.setOnClickListener(null);

        } else if ("0902".equals(orderStatus) && "1105".equals(queryStatus)) {
            tvOrderStatus.setVisibility(View.VISIBLE);
            tvQueryStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setText(Html.fromHtml("支付状态：<font color='#4ad32f'>" + Utils.toString(row.getOrderStatusName()) + "</font>"));
            tvQueryStatus.setTextColor(mContext.getResources().getColor(R.color.font_color_red));
            tvOrderStatus.setText("查看结果");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.pure_white));
            tvOrderStatus.setBackgroundResource(R.drawable.shape_bg_gray);
            tvOrderStatus.setOnClickListener(null);

        } else if ("0901".equals(orderStatus)) {

            // For 0901 the query status is hidden, tvOrderStatus becomes a red payment button, and
            // the status name is colored red.
            tvOrderStatus.setVisibility(View.VISIBLE);
            tvQueryStatus.setVisibility(View.GONE);
            tvPayStatus.setVisibility(View.VISIBLE);

            tvPayStatus.setText(Html.fromHtml("支付状态：<font color='#d32f2f'>" + Utils.toString(row.getOrderStatusName()) + "</font>"));
            tvOrderStatus.setText("去支付");
            tvOrderStatus.setTextColor(mContext.getResources().getColor(R.color.pure_white));
            tvOrderStatus.setBackgroundResource(R.drawable.shape_bg_red);
            tvOrderStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去支付
                    Intent intent = new Intent(mContext, CWPaymentConfirmationActivity.class);
                    // Sends the same extras as the history adapter's payment button: the numeric
                    // brand id, the trimmed VIN and the order number.
                    intent.putExtra("brandId", Utils.toNumeric(row.getBrandID()));
                    intent.putExtra("vin", Utils.toString(row.getVin()).trim());
                    intent.putExtra("orderNo", Utils.toString(row.getLocalOrderNo()));
                    mContext.startActivity(intent);
                }
            });
        } else {
            // In the fallback both action views are hidden and the click action removed, while the
            // pay status name is still written in red.
            tvOrderStatus.setVisibility(View.GONE);
            tvQueryStatus.setVisibility(View.GONE);
            tvPayStatus.setText(Html.fromHtml("支付状态：<font color='#d32f2f'>" + Utils.toString(row.getOrderStatusName()) + "</font>"));
            tvOrderStatus.setOnClickListener(null);
        }

        //从本地数据库中获取车辆品牌图标
        String carBrandImg = null;
        try {
            // Takes the first CarBrand whose id equals the row's brand id. With no match, or when
            // a DbException is caught, carBrandImg stays null.
            CarBrand carBrand = dbUtils.findFirst(Selector.from(CarBrand.class).where("id", "=", Utils.isNull(row.getBrandID())));
            if (carBrand != null) {
                carBrandImg = Utils.isNull(carBrand.getImgUrl());
            }
        } catch (DbException e) {

        }
        // The tag is set and the old drawable cleared before loading, so a late callback for a row
        // this view no longer shows is recognised and ignored.
        ivBrandImg.setTag(carBrandImg);
        ivBrandImg.setImageDrawable(null);
        imageLoader.loadDrawable(carBrandImg, new AsyncImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                // The image is applied only if a drawable arrived and the address it was loaded
                // for still equals the view's current tag.
                if (imageDrawable != null && imageUrl.equals(ivBrandImg.getTag())) {
                    ivBrandImg.setImageDrawable(imageDrawable);
                }
            }
        }, null);
    }
}
