/*
 * Binds CarBrand rows to a name and a brand image loaded asynchronously by URL. The row at
 * checkedPos gets a darker background. setCheckedPos stores the choice and rebinds every row so
 * only that row stays highlighted.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;

import java.util.List;

public class CarBrandAdapter extends AbstractBaseAdapter<CarBrand> {
    private AsyncImageLoader imageLoader;
    /**
     * -1 means no row is highlighted, because no position matches it.
     */
    private int checkedPos = -1;
    private Context context;

    public CarBrandAdapter(Context context, int viewResourceId, List<CarBrand> data) {
        super(context, viewResourceId, data);
        this.imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
        this.context = context;
    }

    @Override
    protected void fillInView(int position, View convertView, final CarBrand row) {
        // Both branches set a color, so a recycled view never keeps the highlight from another
        // position.
        if (position == checkedPos) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.middle_gray));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.little_gray));
        }

        final ImageView ivBrandImg = (ImageView) convertView.findViewById(R.id.ivBrandImg);
        TextView tvBrandName = (TextView) convertView.findViewById(R.id.tvBrandName);

        tvBrandName.setText(row.getName());


        // The tag records which URL this view currently wants, so the async callback can tell
        // whether the view was rebound to another row before the image arrived.
        ivBrandImg.setTag(row.getImgUrl());
        // Clears the image left from the recycled row while the new one loads.
        ivBrandImg.setImageDrawable(null);
        imageLoader.loadDrawable(row.getImgUrl()
                , new AsyncImageLoader.ImageCallback() {
            @Override
            public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                if (imageDrawable != null) {
                    // Assumes imageUrl is non-null whenever a drawable arrives. The drawable is
                    // dropped if the view now shows another brand.
                    if (imageUrl.equals((String) ivBrandImg.getTag())) {
                        ivBrandImg.setImageDrawable(imageDrawable);
                    }
                }
            }
        }, null);
    }

    public int getCheckedPos() {
        return checkedPos;
    }

    /**
     * Rebinds all rows so the old highlight is removed and the new one drawn.
     */
    public void setCheckedPos(int checkedPos) {
        this.checkedPos = checkedPos;
        notifyDataSetChanged();
    }

}
