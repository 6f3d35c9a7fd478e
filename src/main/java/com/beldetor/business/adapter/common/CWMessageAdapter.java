/*
 * Binds MessageData rows into one shared row layout and picks a section by message type. Type 1
 * shows the llList block. Types 2, 3 and 6 show the rlFeed block with different icons and price
 * fields. Every other type, including null, shows the plain llRemind title and content. For types
 * 1, 2, 3 and 6, the message content is a JSON string that is parsed again on every bind. Labels
 * and shared views are reset at the top because rows are recycled across types.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.MessageData;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CWMessageAdapter extends AbstractBaseAdapter<MessageData> {
	
	public CWMessageAdapter(Context context, int viewResourceId,
			List<MessageData> data) {
		super(context, viewResourceId, data);
	}

	@Override
	protected void fillInView(int position, View convertView,
			final MessageData row) {
		LinearLayout llList = (LinearLayout) convertView.findViewById(R.id.llList);
		TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
		TextView tvBrandName = (TextView) convertView.findViewById(R.id.tvBrandName);
		TextView tvCityName = (TextView) convertView.findViewById(R.id.tvCityName);
		TextView tvAbortTime = (TextView) convertView.findViewById(R.id.tvAbortTime);
		
		RelativeLayout rlFeed = (RelativeLayout) convertView.findViewById(R.id.rlFeed);
		LinearLayout llMyPrice = (LinearLayout) convertView.findViewById(R.id.llMyPrice);
		TextView tvMyPrice = (TextView) convertView.findViewById(R.id.tvMyPrice);
		ImageView ivMark = (ImageView) convertView.findViewById(R.id.ivMark);
		TextView tvFeedback = (TextView) convertView.findViewById(R.id.tvFeedback);
		TextView tvBrand = (TextView) convertView.findViewById(R.id.tvBrand);
		TextView tvPlateTime = (TextView) convertView.findViewById(R.id.tvPlateTime);
		TextView tvCity = (TextView) convertView.findViewById(R.id.tvCity);
		TextView tvDealPrice = (TextView) convertView.findViewById(R.id.tvDealPrice);
		TextView tvOfferTime = (TextView) convertView.findViewById(R.id.tvOfferTime);
		TextView tvDeal = (TextView) convertView.findViewById(R.id.tvDeal);
		TextView tvMaxPrice = (TextView) convertView.findViewById(R.id.tvMaxPrice);
		LinearLayout llMaxPrice = (LinearLayout) convertView.findViewById(R.id.llMaxPrice);
		// Reset on every bind because type 6 changes this label to "保留价：" and a recycled view
		// would keep it.
		tvDeal.setText("成交价：");
		
		LinearLayout llRemind = (LinearLayout) convertView.findViewById(R.id.llRemind);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
		TextView tvContent = (TextView) convertView.findViewById(R.id.tvContent);

		//默认隐藏最高价
		llMaxPrice.setVisibility(View.GONE);
		
		tvTime.setText(Utils.isNull(row.getPushTime()));
		// The null check comes before the == comparison, which unboxes the Integer.
		if(row.getMessageType() != null && row.getMessageType() == 1) {
			// When the content is empty, the section visibilities are not set, so the recycled row
			// keeps its previous layout.
			if(!"".equals(Utils.isNull(row.getMessageContent()))) {
				llList.setVisibility(View.VISIBLE);
				rlFeed.setVisibility(View.GONE);
				llRemind.setVisibility(View.GONE);
				tvTime.setVisibility(View.VISIBLE);
				// getString throws JSONException when a key is absent. Fields set before the
				// missing key keep their new text, and later fields keep the recycled text.
				try {
					JSONObject jsonObject = new JSONObject(row.getMessageContent());
					tvBrandName.setText(Utils.isNull(jsonObject.getString("CarName")));
					tvCityName.setText(Utils.isNull(jsonObject.getString("CityName")));
					tvAbortTime.setText(Utils.isNull(jsonObject.getString("EndTime")));
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			
		} else if(row.getMessageType() != null && row.getMessageType() == 2) {								//成交车辆反馈生效
			if(!"".equals(Utils.isNull(row.getMessageContent()))) {
				llList.setVisibility(View.GONE);
				rlFeed.setVisibility(View.VISIBLE);				
				tvTime.setVisibility(View.VISIBLE);
				llRemind.setVisibility(View.GONE);
				// Type 2 is the only feed type that hides the user's own price row.
				llMyPrice.setVisibility(View.GONE);
				ivMark.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_mark)) ;
				tvFeedback.setText(Utils.isNull(row.getTitle()));
				try {
					JSONObject jsonObject = new JSONObject(row.getMessageContent());
					
					tvBrand.setText(Utils.isNull(jsonObject.getString("CarName")));					
					// Each half is dropped when its Utils conversion returns "". With both present
					// the text reads "<date>上牌   |   <km>万公里", and with no date it is just
					// "<km>万公里".
					tvPlateTime.setText(("".equals(Utils.dateSplit(jsonObject.getString("PlateFirstDate")))?"":Utils.dateSplit(jsonObject.getString("PlateFirstDate")) + "上牌   |   ") + ("".equals(Utils.tenThousandYuanConversion(jsonObject.getString("KM")))?"":Utils.tenThousandYuanConversion(jsonObject.getString("KM")) + "万公里"));
					// City name comes first, then province name, with no separator.
					tvCity.setText(Utils.isNull(jsonObject.getString("CarAddressCityName")) + Utils.isNull(jsonObject.getString("CarAddressProvinceName")));
					tvDealPrice.setText(Utils.tenThousandYuanConversion(jsonObject.getString("FinalPrice")) + "万元");
					tvOfferTime.setText(Utils.isNull(jsonObject.getString("BidDate")));
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}							
			}				
		} else if(row.getMessageType() != null && row.getMessageType() == 3) {								//成交车辆反馈失效												
			if(!"".equals(Utils.isNull(row.getMessageContent()))) {								
				llList.setVisibility(View.GONE);
				rlFeed.setVisibility(View.VISIBLE);
				tvTime.setVisibility(View.VISIBLE);
				// Type 3 adds the user's own bid from BidPrice.
				llMyPrice.setVisibility(View.VISIBLE);  
				llRemind.setVisibility(View.GONE);
				ivMark.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_un_mark));
				tvFeedback.setText(Utils.isNull(row.getTitle()));									
				try {
					JSONObject jsonObject = new JSONObject(row.getMessageContent());
					
					tvBrand.setText(Utils.isNull(jsonObject.getString("CarName")));						
					tvPlateTime.setText(("".equals(Utils.dateSplit(jsonObject.getString("PlateFirstDate")))?"":Utils.dateSplit(jsonObject.getString("PlateFirstDate")) + "上牌   |   ") + ("".equals(Utils.tenThousandYuanConversion(jsonObject.getString("KM")))?"":Utils.tenThousandYuanConversion(jsonObject.getString("KM")) + "万公里"));								
					tvCity.setText(Utils.isNull(jsonObject.getString("CarAddressCityName")) + Utils.isNull(jsonObject.getString("CarAddressProvinceName")));
					tvDealPrice.setText(Utils.tenThousandYuanConversion(jsonObject.getString("FinalPrice")) + "万元");
					tvMyPrice.setText(Utils.tenThousandYuanConversion(jsonObject.getString("BidPrice")) + "万元");
					tvOfferTime.setText(Utils.isNull(jsonObject.getString("BidDate")));
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}									
			}				
		} else if(row.getMessageType() != null && row.getMessageType() == 6) {
			// Set before the content check, so a type 6 row with empty content still shows the
			// max-price row.
			llMaxPrice.setVisibility(View.VISIBLE);  
			if(!"".equals(Utils.isNull(row.getMessageContent()))) {								
				llList.setVisibility(View.GONE);
				rlFeed.setVisibility(View.VISIBLE);
				tvTime.setVisibility(View.VISIBLE);
				llMyPrice.setVisibility(View.VISIBLE);  
				llRemind.setVisibility(View.GONE);
				ivMark.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_have_auction));
				tvFeedback.setText(Utils.isNull(row.getTitle()));	
				// The deal-price view shows ReservedPrice under this label for type 6.
				tvDeal.setText("保留价：");
				try {
					JSONObject jsonObject = new JSONObject(row.getMessageContent());					
					tvBrand.setText(Utils.isNull(jsonObject.getString("CarName")));
					tvPlateTime.setText(("".equals(Utils.dateSplit(jsonObject.getString("PlateFirstDate")))?"":Utils.dateSplit(jsonObject.getString("PlateFirstDate")) + "上牌   |   ") + ("".equals(Utils.tenThousandYuanConversion(jsonObject.getString("KM")))?"":Utils.tenThousandYuanConversion(jsonObject.getString("KM")) + "万公里"));
					tvCity.setText(Utils.isNull(jsonObject.getString("CarAddressCityName")) + Utils.isNull(jsonObject.getString("CarAddressProvinceName")));
					tvDealPrice.setText(Utils.tenThousandYuanConversion(jsonObject.getString("ReservedPrice")) + "万元");
					tvMyPrice.setText(Utils.tenThousandYuanConversion(jsonObject.getString("BidPrice")) + "万元");
					tvOfferTime.setText(Utils.isNull(jsonObject.getString("BidDate")));
					tvMaxPrice.setText(Utils.tenThousandYuanConversion(jsonObject.getString("MaxPrice")) + "万元");
					
				} catch (JSONException e) {
					e.printStackTrace();
				}									
			}				
		} else {
			// Fallback for null and unknown types. The content is shown as raw text, with no JSON
			// parsing.
			llList.setVisibility(View.GONE);
			rlFeed.setVisibility(View.GONE);
			llRemind.setVisibility(View.VISIBLE);
			tvTime.setVisibility(View.VISIBLE);
			tvTitle.setText(Utils.isNull(row.getTitle()));
			tvContent.setText(Utils.isNull(row.getMessageContent()));
			
		}
	}
}
