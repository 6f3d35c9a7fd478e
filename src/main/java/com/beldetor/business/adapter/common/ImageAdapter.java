/*
 * Shows image slots, each with a name and a picture loaded asynchronously from its URL; required
 * slots get a red asterisk after the name. Each image view first shows a placeholder. The loader
 * callback then swaps in the loaded image only if the view still carries that URL as its tag, so a
 * recycled view never shows another row's picture. updateView sets a square size that fillInView
 * applies to every image from then on.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.entity.common.ImageInfo;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;

import java.util.List;

public class ImageAdapter extends AbstractBaseAdapter<ImageInfo> {
    private AsyncImageLoader imageLoader = null;
    private Context context;
    /**
     * Null means each image keeps its layout size; once updateView sets a value, every image is
     * laid out as a square of that many pixels.
     */
    private Integer imageWidth = null;

    public ImageAdapter(Context context, int viewResourceId, List<ImageInfo> data) {
        super(context, viewResourceId, data);
        imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
        this.context = context;
    }

    @Override
    protected void fillInView(final int position, final View convertView, ImageInfo row) {
        final ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
        TextView tvImageName = (TextView) convertView.findViewById(R.id.tvImageName);
        if (row.isNecessary()) {//是否是必需的图片
            // Html.fromHtml lets the asterisk be colored red while the name stays plain.
            tvImageName.setText(Html.fromHtml(row.getName() + "<font color='red'>" + "*" + "</font>"));
        } else {
            tvImageName.setText(row.getName());
        }

        String imgUrl = row.getUrl();
        // The callback compares against this tag, because the same view may be rebound to another
        // row before its load ends.
        ivImage.setTag(imgUrl);
        if (imageWidth != null) {
            // Width and height both take imageWidth, so a value of 200 gives a 200 by 200 image.
            ivImage.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
        }
        String localImagePath = row.getSdPath();
        // The cached local path is looked up and stored on the row only when the row has no local
        // path of its own but does have a URL.
        if (!Utils.stringIsValid(localImagePath) && Utils.stringIsValid(row.getUrl())) {
            //从缓存获取本地图片路径
            String cachedImagePath = ValueConst.SDImageCache.get(row.getUrl());
            row.setSdPath(cachedImagePath);
        }
        // Resets the view to the placeholder so a recycled view does not keep the previous row's
        // image while the new one loads.
        ivImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_add_photo));

        imageLoader.loadDrawable(imgUrl,
                new AsyncImageLoader.ImageCallback() {
                    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                        // Drops the result when the view has been rebound to a different URL; a
                        // null drawable also leaves the placeholder in place.
                        if (ivImage.getTag() != null && ivImage.getTag().equals(imageUrl)) {
                            if (imageDrawable != null) ivImage.setImageDrawable(imageDrawable);
                        }
                    }
                }, context.getResources().getDrawable(R.mipmap.icon_add_photo)
        );
    }

    public void updateView(int imageWidth) {
        this.imageWidth = imageWidth;
        // Redraws all rows so the new size reaches rows that are already on screen.
        notifyDataSetChanged();
    }


}
