/*
 * Fills each row of a help-sell appraisal list with car name, a city/plate/date/mileage line,
 * grade and emission standard, deadline, red reply and view counts, and an asynchronously loaded
 * thumbnail. One loader from AsyncImageLoaderFactory serves all rows. Each ImageView is tagged
 * with the URL it now wants, and the load callback checks that tag before showing a picture, which
 * keeps recycled views from showing another row's image.
 */
package com.beldetor.business.adapter.common.price;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.price.OwnerPriceList;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;

import java.util.List;

/**
 * 帮卖评估列表
 */
public class OwnerPriceAdapter extends AbstractBaseAdapter<OwnerPriceList> {
    /**
     * Obtained once in the constructor from the adapter's context and shared by every row.
     */
    private AsyncImageLoader imageLoader;
    public OwnerPriceAdapter(Context context, int viewResourceId, List<OwnerPriceList> data) {
        super(context, viewResourceId, data);
        imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
    }
    @Override
    protected void fillInView(int position, View convertView, OwnerPriceList row) {
        ImageView ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
        TextView tvBrand = (TextView) convertView.findViewById(R.id.tvBrand);
        TextView tvPlateDate = (TextView) convertView.findViewById(R.id.tvPlateDate);
        TextView tvKM = (TextView) convertView.findViewById(R.id.tvKM);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
        TextView tvEnquiry = (TextView) convertView.findViewById(R.id.tvEnquiry);
        TextView tvLook = (TextView) convertView.findViewById(R.id.tvLook);
        tvBrand.setText(Utils.isNull(row.getCarName()));
        // Only the first-plate date goes through Utils.dateSplit; the other three fields go
        // through Utils.isNull.
        tvPlateDate.setText(Utils.isNull(row.getCityName()) + " | " + Utils.isNull(row.getPlate()) + " | " + Utils.dateSplit(row.getPlateFirstDate()) + " | " + Utils.isNull(row.getRunMiles()));
        tvKM.setText("评估等级：" + Utils.isNull(row.getGeneralRange()) + "  " + Utils.isNull(row.getEmissionStdName()));
        tvPrice.setText("帮卖截止：" + Utils.isNull(row.getEndTime()));

        // The reply count is written only when present and is not passed through Utils.isNull. A
        // null count clears tvEnquiry's text.
        if (row.getReplyNumber() != null) {
            tvEnquiry.setText(Html.fromHtml("帮卖回应:<font color=red>" + row.getReplyNumber() + "</font>人"));
        } else {
            tvEnquiry.setText("");
        }
        tvLook.setText(Html.fromHtml("已查看:<font color=red>" + Utils.isNull(row.getViewsNumber()) + "</font>人"));

        if (row.getPic1() == null) {
            // No picture: the tag is cleared so a load still running for this view's previous row
            // fails the tag check and leaves the placeholder.
            ivPic.setTag(null);
            ivPic.setImageDrawable(convertView.getResources().getDrawable(R.drawable.icon_image));
        } else {
            String imageUrl=row.getPic1();
            // Set before loadDrawable so even an immediate callback finds the matching tag.
            ivPic.setTag(imageUrl);
            imageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
                @Override
                public void imageLoaded(Drawable imageDrawable,String imageUrl) {
                    // Both a null drawable and a stale URL are ignored, leaving whatever the view
                    // already shows.
                    if(imageDrawable != null && imageUrl.equals(ivPic.getTag())){
                        ivPic.setImageDrawable(imageDrawable);
                    }
                }
            },null);
        }
    }
}
