/*
 * Binds per-product maintenance-query usage to rows. Each row shows the consumed count, points and
 * share, the pending count, points and share, and the product name. A product image is loaded by
 * the Fresco SimpleDraweeView from imgUrl plus the product number. The base URL is held in the
 * adapter and set from outside through setImgUrl.
 */
package com.beldetor.business.adapter.common.treasure;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.treasure.MyHistoryData;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 消耗明细（获取我的积分历史）
 */
public class ConsumptionHistoryAdapter extends AbstractBaseAdapter<MyHistoryData.ProductList> {
    private AsyncImageLoader imageLoader;
    /**
     * This is empty by default, so until setImgUrl is called the image URL is just the product
     * number plus ".png".
     */
    private String imgUrl = "";

    public ConsumptionHistoryAdapter(Context context, int viewResourceId, List<MyHistoryData.ProductList> data) {
        super(context, viewResourceId, data);
        imageLoader = AsyncImageLoaderFactory.getImageLoader(context);   //获取异步加载图片功能
    }

    @Override
    protected void fillInView(int position, View convertView , MyHistoryData.ProductList row) {
        SimpleDraweeView ivWeiBaoPic =(SimpleDraweeView)convertView.findViewById(R.id.ivWeiBaoPic);   //维保图片
        TextView tvWBTotalCount = (TextView) convertView.findViewById(R.id.tvWBTotalCount);         //維保已消耗次數
        TextView tvWBTotalPoint = (TextView) convertView.findViewById(R.id.tvWBTotalPoint);         //维保已消耗积分
        TextView tvTotalRate = (TextView) convertView.findViewById(R.id.tvTotalRate);               //維保已消耗次占比數
        TextView tvWBNoTotalCount = (TextView) convertView.findViewById(R.id.tvWBNoTotalCount);     //維保查询待消费次數
        TextView tvWBNoTotalPoint = (TextView) convertView.findViewById(R.id.tvWBNoTotalPoint);     //維保查询待消费积分
        TextView tvNoTotalRate = (TextView) convertView.findViewById(R.id.tvNoTotalRate);           //維保查询待消费次占比數
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);                         //產品名稱


        tvName.setText(Utils.isNull(row.getServicePriceName()));
        tvWBTotalCount.setText(Utils.floatIsNull(row.getTotalCount()));
        tvWBTotalPoint.setText(Utils.floatIsNull(row.getTotalPoint()));
        // Rates go through floatIsNullVal and get a "%" appended, while counts and points go
        // through floatIsNull with no suffix.
        tvTotalRate.setText(Utils.floatIsNullVal(row.getTotalRate())+"%" );
        tvWBNoTotalCount.setText(Utils.floatIsNull(row.getNoPayCount()));
        tvWBNoTotalPoint.setText(Utils.floatIsNull(row.getNoPayPointCount()));
        tvNoTotalRate.setText(Utils.floatIsNullVal(row.getNoPayRate())+"%");

        // For example, base "base/" and product "P01" give "base/P01.png".
        String url = imgUrl + Utils.isNull(row.getProductNo()) + ".png";
        ivWeiBaoPic.setImageURI(url);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * A new base affects only rows bound afterwards; this setter does not call
     * notifyDataSetChanged.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
