/*
 * Fills history order rows in a list and picks each row's status labels and action from two codes.
 * The order status chooses between a payment button (0901), a view that depends on the query
 * result (0902), a gray display-only label (0904) or no controls at all. For 0902, the query
 * status code decides whether a report button is offered. Buttons open
 * CWPaymentConfirmationActivity or CWWeibaoDetailsActivity for the row's order. Each bind also
 * looks up the brand's logo address in the local CarBrand table and loads it through the
 * asynchronous image loader, using the image view's tag to drop images that arrive after the view
 * was rebound.
 */
package com.beldetor.business.adapter.common.weibao;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.tool.weibao.CWPaymentConfirmationActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoDetailsActivity;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.weibao.HistoryData;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.db.Databases;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class WeibaoHistoryAdapter extends AbstractBaseAdapter<HistoryData> {

    /**
     * The image loader and the database handle are created once per adapter and shared by every
     * bind.
     */
    private AsyncImageLoader imageLoader;
    private DbUtils dbUtils;

    public WeibaoHistoryAdapter(Context context, int viewResourceId, List<HistoryData> data) {
        super(context, viewResourceId, data);
        imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
        dbUtils = Databases.create(context);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void fillInView(final int position, final View convertView, final HistoryData row) {
        TextView tvMain = (TextView) convertView.findViewById(R.id.tvMain);
        TextView tvOrder = (TextView) convertView.findViewById(R.id.tvOrder);
        TextView tvPayStatus = (TextView) convertView.findViewById(R.id.tvPayStatus);
        ImageView ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
        TextView tvBrandName = (TextView) convertView.findViewById(R.id.tvBrandName);
        TextView tvVin = (TextView) convertView.findViewById(R.id.tvVin);
        TextView tvEngine = (TextView) convertView.findViewById(R.id.tvEngine);
        TextView tvCreateTime = (TextView) convertView.findViewById(R.id.tvCreateTime);
        TextView tvPayTime = (TextView) convertView.findViewById(R.id.tvPayTime);
        TextView tvIntegral = (TextView) convertView.findViewById(R.id.tvIntegral);

        TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);

        // Only the first row shows the tvMain heading. The else branch resets recycled views that
        // were once position 0.
        if (position == 0) {
            tvMain.setVisibility(View.VISIBLE);
        } else {
            tvMain.setVisibility(View.GONE);
        }
        tvOrder.setText("交易单号：" + Utils.isNull(row.getLocalOrderNo()));
       
        tvBrandName.setText(Utils.isNull(row.getBrandName()));
        tvVin.setText("VIN：" + Utils.isNull(row.getVin()));
        tvEngine.setText("发动机号：" + Utils.isNull(row.getEngine()));

        tvCreateTime.setText("创建时间：" + Utils.isNull(row.getCreateDate()));
        tvPayTime.setText("支付时间：" + Utils.isNull(row.getPayDate()));
        tvIntegral.setText(Utils.isNull(row.getOrderAmount()));

        //当订单支付状态为待支付，去支付
        //当订单支付状态为已支付，按查询状态区分：
        //  1、已生成 1 || 1104
        //  2、未生成 空 || 0 || 1102
        String OrderStatus = Utils.toString(row.getOrderStatus());
        // Four values drive the branches below: the order status code, the order status name, the
        // query status code read from getOrderStatusCode, and the query status name.
        String orderStatusName = Utils.isNull(row.getOrderStatusName());
        String QueryStatus = Utils.toString(row.getOrderStatusCode());
        String queryStatusCodeName = Utils.isNull(row.getOrderStatusCodeName());
        // Each branch sets the visibility of the status views itself, because a recycled row would
        // otherwise keep the previous row's labels and buttons.
        if ("0901".equals(OrderStatus)) {
            tvPayTime.setVisibility(View.GONE);
            tvPayStatus.setVisibility(View.VISIBLE);
            tvPayStatus.setText(orderStatusName);
            tvPayStatus.setBackground(convertView.getResources().getDrawable(R.drawable.shape_textview_redcolor_border));

            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("去支付");
            tvStatus.setTextColor(convertView.getResources().getColor(R.color.dark_red));
            tvStatus.setBackgroundResource(R.drawable.shape_border_red);
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The payment screen receives the brand id in numeric form, the trimmed VIN
                    // and the order number. For example, a VIN of " ABC " is sent as "ABC".
                    Intent intent = new Intent(convertView.getContext(), CWPaymentConfirmationActivity.class);
                    intent.putExtra("brandId", Utils.toNumeric(row.getBrandID()));
                    intent.putExtra("vin", Utils.toString(row.getVin()).trim());
                    intent.putExtra("orderNo", Utils.toString(row.getLocalOrderNo()));
                    convertView.getContext().startActivity(intent);
                }
            });

        } else if ("0902".equals(OrderStatus)) {
            tvPayTime.setVisibility(View.VISIBLE);

            // In the generated case the label text is fixed rather than taken from
            // queryStatusCodeName. The green button opens the details screen with the order number
            // under out_trade_no.
            if ("1".equals(QueryStatus) || "1104".equals(QueryStatus)) {
                tvPayStatus.setVisibility(View.VISIBLE);
                tvPayStatus.setText("已生成");
                tvPayStatus.setBackground(convertView.getResources().getDrawable(R.drawable.shape_textview_border));

                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("查看报告");
                tvStatus.setTextColor(convertView.getResources().getColor(R.color.font_color_green));
                tvStatus.setBackgroundResource(R.drawable.shape_border_green);
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(convertView.getContext(), CWWeibaoDetailsActivity.class);
                        i.putExtra("out_trade_no", row.getLocalOrderNo());
                        convertView.getContext().startActivity(i);
                    }
                });
            } else if ("".equals(QueryStatus) || "0".equals(QueryStatus) || "1102".equals(QueryStatus)) {
                tvPayStatus.setVisibility(View.VISIBLE);
                tvPayStatus.setText(queryStatusCodeName);
                tvPayStatus.setBackground(convertView.getResources().getDrawable(R.drawable.shape_textview_redcolor_border));

                tvStatus.setVisibility(View.GONE);
            } else {
                tvPayStatus.setVisibility(View.GONE);
                tvStatus.setVisibility(View.GONE);
            }

        }else if ("0904".equals(OrderStatus)) {
        	// For 0904 the gray tvStatus only displays text. Its listener is cleared so a recycled
        	// row cannot keep a payment or report click from an earlier bind.
        	tvPayTime.setVisibility(View.VISIBLE);
        	
        	tvStatus.setVisibility(View.VISIBLE);
        	tvStatus.setVisibility(View.VISIBLE);
        	tvStatus.setText(queryStatusCodeName);
            tvStatus.setTextColor(convertView.getResources().getColor(R.color.pure_white));
            tvStatus.setBackgroundResource(R.drawable.shape_bg_gray);
            tvStatus.setOnClickListener(null);
        	
        	tvPayStatus.setVisibility(View.VISIBLE);
        	tvPayStatus.setText(orderStatusName);
            tvPayStatus.setBackground(convertView.getResources().getDrawable(R.drawable.shape_textview_redcolor_border));
        } else {
            // For an unknown order code all three status views are hidden and the click action is
            // removed.
            tvPayTime.setVisibility(View.GONE);
            tvPayStatus.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            tvStatus.setOnClickListener(null);
        }

        //从本地数据库中获取车辆品牌图标
        String carBrandImg = null;
        // A DbException is caught and ignored, so a failed lookup and a missing brand both leave
        // carBrandImg null.
        try {
            // Matches the row's brand id, as a string, against the id column. findFirst yields
            // null when no brand matches.
            CarBrand carBrand = (CarBrand) dbUtils.findFirst(Selector.from(CarBrand.class).where("id", "=", Utils.toString(row.getBrandID())));
            if (carBrand != null) {
                carBrandImg = carBrand.getImgUrl();
            }
        } catch (DbException e) {
        }
        // The tag is set and the old drawable cleared before the load starts, so the callback can
        // check whether the view still belongs to this image. If the view is rebound to another
        // row first, its tag changes and the late image is ignored.
        ivPic.setTag(carBrandImg);
        ivPic.setImageDrawable(null);
        imageLoader.loadDrawable(carBrandImg, new AsyncImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                // The image is applied only if a drawable arrived and the address it was loaded
                // for still equals the view's current tag.
                if (imageDrawable != null && imageUrl.equals(ivPic.getTag())) {
                    ivPic.setImageDrawable(imageDrawable);
                }
            }
        }, null);
    }

}
