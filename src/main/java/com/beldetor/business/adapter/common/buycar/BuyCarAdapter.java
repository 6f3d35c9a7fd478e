/*
 * Binds one recommended-car row into a list item view: picture, car name, an intro line of
 * first-plate date and mileage, and the sales price in units of 万. The base adapter calls
 * fillInView for each visible position. Every view is looked up and rewritten on each call, so a
 * recycled view keeps nothing from its previous row.
 */
package com.beldetor.business.adapter.common.buycar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.buycar.CarRecommend;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 车源推荐
 */
public class BuyCarAdapter extends AbstractBaseAdapter<CarRecommend> {

    /**
     * Two-decimal format for mileage in units of ten thousand km; 123456 km gives 12.3456, printed
     * as 12.35.
     */
    private DecimalFormat fnum = new DecimalFormat("##0.00");

    public BuyCarAdapter(Context context, int viewResourceId, List<CarRecommend> data) {
        super(context, viewResourceId, data);
    }

    @Override
    protected void fillInView(int position, View convertView, CarRecommend row) {
        SimpleDraweeView sdvPic = (SimpleDraweeView) convertView.findViewById(R.id.sdvPic);
        TextView tvMain = (TextView) convertView.findViewById(R.id.tvMain);
        TextView tvBrand = (TextView) convertView.findViewById(R.id.tvBrand);
        TextView tvIntro = (TextView) convertView.findViewById(R.id.tvIntro);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
        TextView tvNewPrice = (TextView) convertView.findViewById(R.id.tvNewPrice);

        // A non-numeric km string makes Float.parseFloat throw NumberFormatException; a missing
        // one stays null and later prints as zero.
        Float km = row.getKm() != null ? Float.parseFloat(row.getKm()) : null;
        if (row.getSalesPrice() != null) {
            Float salesPrice = row.getSalesPrice() != null ? Float.parseFloat(row.getSalesPrice()) : 0f;
            tvPrice.setText(Utils.floatPrice(
                    salesPrice) + "万");
            tvPrice.setVisibility(View.VISIBLE);
        } else {
            tvPrice.setVisibility(View.GONE);
        }
        // Hidden on every bind, whatever the row holds.
        tvNewPrice.setVisibility(View.GONE);

        String intro = Utils.toString(row.getPlateFirstDate()) + "  |  ";
        // Zero, negative or missing mileage all print 0.00万公里; 85000 km prints 8.50万公里.
        intro += ((km != null) && (km.floatValue() > 0))
                ? (fnum.format(km.floatValue() / 10000) + "万公里") : "0.00万公里";

        tvBrand.setText(Utils.toString(row.getCarName()));
        tvIntro.setText(intro);
        String imageUrl = convertView.getResources().getString(R.string.buy_car_detail_image_url) + Utils.toString(row.getPic1());
        sdvPic.setImageURI(imageUrl);
        // The adapter's context is cast to Activity, so the adapter must be built with an Activity
        // or this throws ClassCastException.
        Utils.setListImageViewLayoutParams((Activity) getContext(), sdvPic);

    }
}
