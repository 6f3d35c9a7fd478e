/*
 * Fills each enquiry row of a help-sell list: car name, a city/plate/date/mileage line, grade and
 * emission standard, deadline, reply and view counts in red, and a thumbnail fetched
 * asynchronously. The image loader comes from the factory once per adapter. The ImageView's tag
 * holds the URL the row currently wants, and the load callback compares against it, so a recycled
 * view shows only its own picture.
 */
package com.beldetor.business.adapter.common.price;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.price.EnquiryList;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 帮卖询价列表
 */
public class EnquiryAdapter extends AbstractBaseAdapter<EnquiryList> {
    /**
     * Obtained once in the constructor from the adapter's context and shared by every row.
     */
    private AsyncImageLoader imageLoader;
    public EnquiryAdapter(Context context, int viewResourceId, List<EnquiryList> data) {
        super(context, viewResourceId, data);
        imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
    }
    @Override
    protected void fillInView(int position, View convertView, EnquiryList row) {
        ImageView ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
        TextView tvBrand = (TextView) convertView.findViewById(R.id.tvBrand);
        TextView tvPlateDate = (TextView) convertView.findViewById(R.id.tvPlateDate);
        TextView tvKM = (TextView) convertView.findViewById(R.id.tvKM);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
        TextView tvEnquiry = (TextView) convertView.findViewById(R.id.tvEnquiry);
        TextView tvLook = (TextView) convertView.findViewById(R.id.tvLook);
        tvBrand.setText(Utils.isNull(row.getCarName()));
        // Four fields joined by " | "; the first-plate date goes through Utils.dateSplit, the rest
        // through Utils.isNull.
        tvPlateDate.setText(Utils.isNull(row.getCityName()) + " | " + Utils.isNull(row.getPlate()) + " | " + Utils.dateSplit(row.getPlateFirstDate()) + " | " + Utils.isNull(row.getRunMiles()));
        tvKM.setText("评估等级：" + Utils.isNull(row.getGeneralRange()) + "  " + Utils.isNull(row.getEmissionStdName()));
        tvPrice.setText("帮卖截止：" + Utils.isNull(row.getEndTime()));
        // Html.fromHtml turns the font tag into a red span around the count.
        tvEnquiry.setText(Html.fromHtml("帮卖回应:<font color=red>" + Utils.isNull(row.getReplyNumber()) + "</font>人"));
        tvLook.setText(Html.fromHtml("已查看:<font color=red>" + Utils.isNull(row.getViewsNumber()) + "</font>人"));
        if(row.getPic1() == null){
            // Clearing the tag makes any load still pending from this view's earlier row fail the
            // tag check, so it cannot replace the placeholder.
            ivPic.setTag(null);
            ivPic.setImageDrawable(convertView.getResources().getDrawable(R.drawable.icon_image));
        }else{
            String imageUrl= row.getPic1();
            // Set before loadDrawable starts, so even a callback that runs at once finds the
            // matching tag.
            ivPic.setTag(imageUrl);
            imageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
                @Override
                public void imageLoaded(Drawable imageDrawable,String imageUrl) {
                    // A null drawable, or a URL that no longer matches the tag because the view
                    // was rebound, is dropped.
                    if(imageDrawable != null && imageUrl.equals(ivPic.getTag())){
                        ivPic.setImageDrawable(imageDrawable);
                    }
                }
            },null);
        }
    }
}
