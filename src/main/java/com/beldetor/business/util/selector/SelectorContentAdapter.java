/*
 * Draws each row of a selector's content list and tracks which row is checked and the display text
 * of that row. fillInView branches on the row's runtime type: plain strings, car brands (with
 * group title rows and logos loaded asynchronously), province groups, sub-id entries, colours, and
 * models with an optional drawable resource. setCheckedPos stores the position and, when it is in
 * range, passes that row to setValue, so getValue then returns the chosen row's text.
 * getPositionForSection treats every item as a CarBrand and gives the first row whose group name
 * starts with a given character, which lets the letter side bar jump through the brand list.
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
import com.beldetor.business.entity.common.ProvinceGroup;
import com.beldetor.business.entity.common.SubIdList;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.util.Utils;

import java.util.List;

public class SelectorContentAdapter<T> extends AbstractBaseAdapter<T> {
	/**
	 * fillInView compares this with each row's position to choose the row's background, so any
	 * value outside the data range leaves every row white.
	 */
	private int checkedPos = -1;// 初始不选中
	/**
	 * Written only by setValue, so it keeps its last text when setCheckedPos gets an out-of-range
	 * position or when setValue gets a type it does not handle.
	 */
	private String value;
	private boolean isRegion = false;
	/**
	 * Loader obtained from the factory for this context and used only for brand logos.
	 */
	private AsyncImageLoader imageLoader;
	/**
	 * The popup sets this on each header click, and here it is only stored and returned.
	 */
	private SelectHelper.SelectorType selectorType;

	public SelectorContentAdapter(Context context, List<T> data) {
		// Every row uses item_selector_content, which must contain the title, content and image
		// ids looked up in fillInView.
		super(context, R.layout.item_selector_content, data);
		this.imageLoader= AsyncImageLoaderFactory.getImageLoader(context);
	}

	@Override
	protected void fillInView(int position, View v, T t) {
		TextView tvSelectorCarTitle = (TextView) v.findViewById(R.id.tvSelectorCarTitle);
        TextView tvSelectorContent = (TextView) v.findViewById(R.id.tvSelectorContent);
        final ImageView ivSelectorContentImg = (ImageView) v.findViewById(R.id.ivSelectorContentImg);
        // Each handled branch sets the visibility of both the title and the image itself, so a row
        // never keeps what an earlier fill of the same view left.
        if(t instanceof String){
        	String content = String.valueOf(t);
        	tvSelectorContent.setText(content);
        	tvSelectorCarTitle.setVisibility(View.GONE);
        	ivSelectorContentImg.setVisibility(View.GONE);
        } else if(t instanceof CarBrand){
        	CarBrand brand = (CarBrand) t;
        	boolean isGroupTitle;
        	// A brand starts a group when it is the first row or its group name differs from the
        	// row above it, with both names passed through Utils.toString. Groups A, A, B give
        	// titles on rows 0 and 2. The cast on the row above assumes the whole list holds
        	// CarBrand items.
        	if(position == 0)
        		isGroupTitle = true;
        	else{
        		CarBrand upBrand = (CarBrand) getData().get(position - 1);
        		if(!Utils.toString(upBrand.getGroupName()).equals(Utils.toString(brand.getGroupName())))
        			isGroupTitle = true;
        		else
        			isGroupTitle = false;
        	}
        	tvSelectorCarTitle.setVisibility(isGroupTitle ? View.VISIBLE : View.GONE);
        	if(isGroupTitle){
        		// A title row with a null group name shows the literal 不限 instead.
        		tvSelectorCarTitle.setText(brand.getGroupName() == null ? "不限" : Utils.toString(brand.getGroupName()));
        		tvSelectorCarTitle.setBackgroundColor(super.getContext().getResources().getColor(R.color.bg_color));
        	}
        	tvSelectorContent.setText(brand.getName());
        	ivSelectorContentImg.setVisibility(View.VISIBLE);
        	// The tag records which URL this view is waiting for, and the callback on the next
        	// lines checks it, so a late load for an earlier row never lands on a view that now
        	// shows another brand.
        	ivSelectorContentImg.setTag(brand.getImgUrl());
        	if (Utils.stringIsValid(brand.getImgUrl())) {
        		imageLoader.loadDrawable(brand.getImgUrl(), new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						if(imageDrawable != null && imageUrl != null && imageUrl.equals(ivSelectorContentImg.getTag()))
							ivSelectorContentImg.setImageDrawable(imageDrawable);
					}
				}, v.getResources().getDrawable(R.mipmap.icon_logo_photo));
			} else {
				// A brand with no valid URL gets the placeholder logo at once and makes no load
				// request.
				ivSelectorContentImg.setImageResource(R.mipmap.icon_logo_photo);
			}
		} else if(t instanceof ProvinceGroup){
            ProvinceGroup provinceGroup = (ProvinceGroup) t;
            tvSelectorContent.setText(((ProvinceGroup)t).getName());
			tvSelectorCarTitle.setVisibility(View.GONE);
			ivSelectorContentImg.setVisibility(View.GONE);
			ivSelectorContentImg.setImageDrawable(null);
		} else if(t instanceof SubIdList){
            SubIdList sub = (SubIdList) t;
            tvSelectorContent.setText(sub.getSubName());
            tvSelectorCarTitle.setVisibility(View.GONE);
        	ivSelectorContentImg.setVisibility(View.GONE);
        	ivSelectorContentImg.setImageDrawable(null);
		} else if(t instanceof CarHexColor){
        	CarHexColor color = (CarHexColor) t;
            tvSelectorContent.setText(color.getName());
            tvSelectorCarTitle.setVisibility(View.GONE);
        	ivSelectorContentImg.setVisibility(View.VISIBLE);
        	// The colour row keeps its image view visible but clears the drawable, and nothing in
        	// this method fills it in.
        	ivSelectorContentImg.setImageDrawable(null);
        } else if(t instanceof CarSelectorModel){
            CarSelectorModel model = (CarSelectorModel) t;
            tvSelectorContent.setText(model.getName());
            tvSelectorCarTitle.setVisibility(View.GONE);
        	// Only a positive resource id is drawn. Otherwise the image is INVISIBLE rather than
        	// GONE, so it still takes up space and model names stay aligned.
        	if(model.getDrawableId() > 0){
        		ivSelectorContentImg.setVisibility(View.VISIBLE);
        		ivSelectorContentImg.setImageResource(model.getDrawableId());
        	}
        	else
        		ivSelectorContentImg.setVisibility(View.INVISIBLE);
        }
		
		//选中填充
		if(checkedPos == position)
			v.setBackgroundColor(super.getContext().getResources().getColor(R.color.lighter_gray));
		else
			v.setBackgroundColor(super.getContext().getResources().getColor(R.color.pure_white));
	}

	public int getCheckedPos() {
		return checkedPos;
	}

	/**
	 * -1 or any index at or past the end only moves the highlight. The bounds check keeps getItem
	 * from being called with a bad index, and value is left as it was.
	 */
	public void setCheckedPos(int checkedPos) {
		this.checkedPos = checkedPos;
		if(checkedPos > -1 && checkedPos < super.getData().size())
			setValue(getItem(checkedPos));
	}
	
	public String getValue() {
		return value;
	}

	/**
	 * Maps the entity to the text shown for it. A null entity, or a type not listed here, leaves
	 * value unchanged.
	 */
	public void setValue(T entity) {
		if(entity instanceof String){
        	value = String.valueOf(entity);
        } else if(entity instanceof CarBrand){
        	CarBrand brand = (CarBrand) entity;
        	value = brand.getName();
		} else if(entity instanceof SubIdList){
            SubIdList sub = (SubIdList) entity;
			value = sub.getSubName();
		} else if(entity instanceof CarHexColor){
        	CarHexColor color = (CarHexColor) entity;
            value = color.getName();
        } else if(entity instanceof CarSelectorModel){
            CarSelectorModel model = (CarSelectorModel) entity;
            value = model.getName();
        }else if (entity instanceof ProvinceGroup){
			ProvinceGroup provinceGroup = (ProvinceGroup) entity;
			value = provinceGroup.getName();
		}
	}

	/**
	 * sectionIndex is compared with the group name's first char as an int. With groups A, B, C
	 * starting at rows 0, 4 and 9, passing 'C' (67) returns 9. The result is -1 when no group
	 * matches. Every item is cast to CarBrand, so call this only while the list holds brands.
	 */
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			String groupName = ((CarBrand) getData().get(i)).getGroupName();
			// brands without a group name have no section letter
			if (groupName == null || groupName.length() == 0)
				continue;
			// Only the first character counts, so the group names "B" and "Bx" both match 'B'.
			char firstChar  = groupName.toCharArray()[0];
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	public SelectHelper.SelectorType getSelectorType() {
		return selectorType;
	}

	public void setSelectorType(SelectHelper.SelectorType selectorType) {
		this.selectorType = selectorType;
	}
}
