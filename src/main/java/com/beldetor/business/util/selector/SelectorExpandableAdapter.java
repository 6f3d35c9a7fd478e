/*
 * Fills rows of an expandable selector list for the same entity types as the flat content adapter,
 * but with no group title rows. It also tracks a checked position and the display text of that
 * row. The single-item fillInView shades the checked row before binding text and image. The
 * four-argument fillInView, which receives a child position and a map of city lists, leaves its
 * view as it is. setCheckedPos passes the chosen item to setValue, so getValue returns the chosen
 * row's text.
 */
package com.beldetor.business.util.selector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.common.CarHexColor;
import com.beldetor.business.entity.common.CarSelectorModel;
import com.beldetor.business.entity.common.Citys;
import com.beldetor.business.entity.common.ProvinceGroup;
import com.beldetor.business.entity.common.SubIdList;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;

import java.util.List;
import java.util.Map;

public class SelectorExpandableAdapter<T> extends BaseExpandableAdapter<T>  {
	/**
	 * Compared with the position passed to the single-item fillInView. A value that matches no
	 * position, -1 included, shades every row white.
	 */
	private int checkedPos = -1;// 初始不选中
	private String value;
	/**
	 * Loader obtained from the factory for this context and used only for brand logos.
	 */
	private AsyncImageLoader imageLoader;
	
	/**
	 * The caller chooses the row layout, which must contain tvSelectorContent and
	 * ivSelectorContentImg for fillInView to find them. The list is passed on to the base adapter
	 * without a type parameter.
	 */
	public SelectorExpandableAdapter(Context context, int viewResourceID, List data) {
		super(context, viewResourceID, data);
		this.imageLoader=AsyncImageLoaderFactory.getImageLoader(context);
	}
	

	/**
	 * Sets the background first and then binds by runtime type. A type that no branch handles gets
	 * only the background.
	 */
	@Override
	protected void fillInView(int position, View v, T t) {
		//选中填充
		if(checkedPos == position)
			v.setBackgroundColor(v.getResources().getColor(R.color.lighter_gray));
		else
			v.setBackgroundColor(v.getResources().getColor(R.color.pure_white));
		
        TextView tvSelectorContent = (TextView) v.findViewById(R.id.tvSelectorContent);
        final ImageView ivSelectorContentImg = (ImageView) v.findViewById(R.id.ivSelectorContentImg);
        if(t instanceof String){
        	String content = String.valueOf(t);
        	tvSelectorContent.setText(content);
        	ivSelectorContentImg.setVisibility(View.GONE);
        } else if(t instanceof CarBrand){
        	CarBrand brand = (CarBrand) t;
    		tvSelectorContent.setText(brand.getName());
    		ivSelectorContentImg.setVisibility(View.VISIBLE);
    		// The tag lets the callback on the next lines drop a logo that arrives after this view
    		// has been bound to another brand.
    		ivSelectorContentImg.setTag(brand.getImgUrl());
    		
    		// Clears any earlier drawable before the load request. No placeholder is passed, and
    		// an invalid URL has no else branch, so such a brand shows an empty image.
    		ivSelectorContentImg.setImageDrawable(null);
    		if (Utils.stringIsValid(brand.getImgUrl())) {
				imageLoader.loadDrawable(brand.getImgUrl(),new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						if(imageDrawable != null && imageUrl != null && imageUrl.equals(ivSelectorContentImg.getTag()))
							ivSelectorContentImg.setImageDrawable(imageDrawable);
					}
				}, null);
			}
		} else if(t instanceof ProvinceGroup){
			ProvinceGroup pro = (ProvinceGroup) t;
            tvSelectorContent.setText(pro.getName());
			ivSelectorContentImg.setVisibility(View.GONE);
			ivSelectorContentImg.setImageDrawable(null);
		} else if(t instanceof SubIdList){
            SubIdList sub = (SubIdList) t;
            tvSelectorContent.setText(sub.getSubName());
        	ivSelectorContentImg.setVisibility(View.GONE);
        	ivSelectorContentImg.setImageDrawable(null);
		} else if(t instanceof CarHexColor){
        	CarHexColor color = (CarHexColor) t;
            tvSelectorContent.setText(color.getName());
        	ivSelectorContentImg.setVisibility(View.VISIBLE);
        	ivSelectorContentImg.setImageDrawable(null);
        } else if(t instanceof CarSelectorModel){
            CarSelectorModel model = (CarSelectorModel) t;
            tvSelectorContent.setText(model.getName());
        	// Only a positive resource id is drawn. Otherwise INVISIBLE keeps the image's space so
        	// the text stays aligned.
        	if(model.getDrawableId() > 0){
        		ivSelectorContentImg.setVisibility(View.VISIBLE);
        		ivSelectorContentImg.setImageResource(model.getDrawableId());
        	}
        	else
        		ivSelectorContentImg.setVisibility(View.INVISIBLE);
        }
	}

	public int getCheckedPos() {
		return checkedPos;
	}

	/**
	 * Any position above -1 is looked up with getItem and copied into value, so callers must keep
	 * it below the item count. -1 clears the highlight and leaves value as it was.
	 */
	public void setCheckedPos(int checkedPos) {
		this.checkedPos = checkedPos;
		if(checkedPos > -1)
			setValue(getItem(checkedPos));
	}
	
	public String getValue() {
		return value;
	}

	/**
	 * Maps the entity to the text shown for it. Null, or a type not listed here, leaves value
	 * unchanged.
	 */
	public void setValue(T entity) {
		if(entity instanceof String){
        	value = String.valueOf(entity);
        } else if(entity instanceof CarBrand){
        	CarBrand brand = (CarBrand) entity;
        	value = brand.getName();
		} else if(entity instanceof ProvinceGroup){
            ProvinceGroup pro = (ProvinceGroup) entity;
			value = pro.getName();
		} else if(entity instanceof SubIdList){
            SubIdList sub = (SubIdList) entity;
			value = sub.getSubName();
		} else if(entity instanceof CarHexColor){
        	CarHexColor color = (CarHexColor) entity;
            value = color.getName();
        } else if(entity instanceof CarSelectorModel){
            CarSelectorModel model = (CarSelectorModel) entity;
            value = model.getName();
        }
	}


	/**
	 * Child rows get no binding here, so the child view shows whatever its layout or an earlier
	 * fill left.
	 */
	@Override
	protected void fillInView(int childPos, View childView, T row, Map<String, List<Citys>> map) {
		
	}
}
