/*
 * Binds auction-item rows showing car details, the minimum price, a car photo loaded
 * asynchronously, a status badge and a follow/unfollow toggle. The constructor fetches the
 * AuctionService, image loader, current user and a progress dialog once, and the click handlers of
 * all rows share them. A tap on the toggle creates or updates a follow record through the service,
 * writes the returned state back into the row model and refreshes the adapter, so the next
 * fillInView pass draws the opposite state. Photos are matched to their ImageView by tag, so a
 * load that finishes late does not overwrite a view that was rebound to another row.
 */
package com.beldetor.business.adapter.common.auction;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.common.auction.PersonMerchantConCernCreateRequest;
import com.beldetor.business.dto.common.auction.PersonMerchantConCernUpdateRequest;
import com.beldetor.business.entity.auction.PersonMerchantConCernModel;
import com.beldetor.business.webapi.common.AuctionService;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

public class ParticipateAdapter extends AbstractBaseAdapter<PersonMerchantConCernModel> {

	/** 异步加载图像 **/
	private AsyncImageLoader imageLoader;

	/** 用户信息 **/
	private UserNameInfo userNameInfo;
	/** 进度框 **/
	private ProgressDialog progressDialog;
	/**拍卖服务**/
	private AuctionService service;
	
	/**
	 * The user is read only here, so a user change made after the adapter is built is not seen by
	 * its click handlers.
	 */
	public ParticipateAdapter(Context context, int viewResourceId, List<PersonMerchantConCernModel> data) {
		super(context, viewResourceId, data);

		service = ServiceUtils.getService(context, AuctionService.class);
		imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
		userNameInfo = UserNameService.getCurrentUser(context);
		progressDialog = Utils.createNotCanceledDialog(context, "加载中...");
	}

	/**
	 * TargetApi is required because View.setBackground, used for the focus toggle and the status
	 * badge, exists only from API 16 (Jelly Bean).
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void fillInView(final int position, final View convertView, final PersonMerchantConCernModel row) {

		final ImageView ivCarPic = (ImageView) convertView.findViewById(R.id.ivCarPic);
		TextView tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);
		TextView tvCarName = (TextView) convertView.findViewById(R.id.tvCarName);
		TextView tvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
		TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);

		TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
		TextView tvMoneyNameColor = (TextView) convertView.findViewById(R.id.tvMoneyNameColor);
		TextView tvFocus = (TextView) convertView.findViewById(R.id.tvFocus);
		LinearLayout llDeal = (LinearLayout) convertView.findViewById(R.id.llDeal);
		TextView tvDealPrice = (TextView) convertView.findViewById(R.id.tvDealPrice);
		ImageView ivAuctionResults = (ImageView) convertView.findViewById(R.id.ivAuctionResults);

		/** 车况等级 */
		tvLevel.setText("车况等级：" + Utils.isNull(row.getCarLevel()));
		/** 名称 */
		tvCarName.setText(Utils.isNull(row.getCarName()));
		// Joins plate, first-registration date and mileage with " | ", leaving out each part that
		// comes back empty; for example, an empty plate with date D and a mileage that converts to
		// M gives "D | M万公里".
		tvDetail.setText(("".equals(Utils.isNull(row.getPlate())) ? "" : Utils.isNull(row.getPlate()) + " | ") + ("".equals(Utils.isNull(row.getPlateFirstDate())) ? "" : Utils.isNull(row.getPlateFirstDate()) + " | ")
				+ ("".equals(Utils.tenThousandYuanConversion(row.getKm())) ? "" : Utils.tenThousandYuanConversion(row.getKm()) + "万公里"));
		// When this boolean resource is set, the price shows only when getIsShowPrice() is 0;
		// otherwise INVISIBLE hides it but keeps its space in the layout. Without the flag the
		// price always shows.
		if (convertView.getContext().getResources().getBoolean(R.bool.nanling_customer)) {
			if (row.getIsShowPrice() == 0) {// 价格是否可见(0:可见)
				tvMoney.setText(Utils.tenThousandYuanConversion(row.getMinPrice()));
				tvMoney.setVisibility(View.VISIBLE);
			} else {// 价格不可见
				tvMoney.setVisibility(View.INVISIBLE);
			}
		} else {
			tvMoney.setText(Utils.tenThousandYuanConversion(row.getMinPrice()));
			tvMoney.setVisibility(View.VISIBLE);
		}

		/** 是否加关注 */
		if (row.getPersonMerchantConCernID() > 0) {
			tvFocus.setText("已关注");
			tvFocus.setTextColor(convertView.getResources().getColor(R.color.font_color_red));
			tvFocus.setBackground(convertView.getResources().getDrawable(R.drawable.textview_border));
			tvFocus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The update request carries the existing concern ID plus the user's merchant
					// ID, which is also sent as the updating user in string form.
					PersonMerchantConCernUpdateRequest request = new PersonMerchantConCernUpdateRequest();
					request.setPersonMerchantID(userNameInfo.getPersonMerchantId());
					request.setUpdateUserID(Utils.toString(userNameInfo.getPersonMerchantId()));
					request.setPersonMerchantConCernID(row.getPersonMerchantConCernID());
					// The dialog is shown before the call and dismissed in onFinish, not in the
					// success or error branch.
					progressDialog.show();
					service.updatePersonMerchantConCern(request, new BussinessCallBack<Integer>() {
						@Override
						public void onBussinessException(int errorCode, String errorMessage) {
							Utils.toast(convertView.getContext(), errorMessage);
						}

						@Override
						public void onSuccess(ResponseInfo<Integer> responseInfo) {
							// Only a non-null result above 0 counts as success; the ID is then
							// reset to 0 so the next bind shows the unfollowed state and wires up
							// the create handler.
							if (responseInfo.result != null && responseInfo.result > 0) {
								Utils.toast(convertView.getContext(), "取消关注成功！");
								row.setPersonMerchantConCernID(0);
								notifySingleDataChanged(position, row);
								ParticipateAdapter.this.notifyDataSetChanged();
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							progressDialog.dismiss();
						}
					});
				}
			});
		} else {
			tvFocus.setText("加关注");
			tvFocus.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
			tvFocus.setBackground(convertView.getResources().getDrawable(R.drawable.textview_darker_gray_border));

			tvFocus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PersonMerchantConCernCreateRequest request = new PersonMerchantConCernCreateRequest();
					// Auction item and car IDs go through Utils.toNumeric before they are sent,
					// while the creating user's ID is sent as a string.
					request.setAuctionItemID(Utils.toNumeric(row.getAuctionItemID()));
					request.setCarID(Utils.toNumeric(row.getCarID()));
					request.setCreateUserID(Utils.toString(userNameInfo.getPersonMerchantId()));
					request.setPersonMerchantID(userNameInfo.getPersonMerchantId());
					progressDialog.show();
					service.createPersonMerchantConCern(request, new BussinessCallBack<Integer>() {
						@Override
						public void onBussinessException(int errorCode, String errorMessage) {
							Utils.toast(convertView.getContext(), errorMessage);
						}

						@Override
						public void onSuccess(ResponseInfo<Integer> responseInfo) {
							if (responseInfo.result != null && responseInfo.result > 0) {
								Utils.toast(convertView.getContext(), "添加关注成功！");
								// The returned result becomes the row's concern ID; an unfollow
								// tap later sends this same ID in its update request.
								row.setPersonMerchantConCernID(responseInfo.result);
								notifySingleDataChanged(position, row);
								ParticipateAdapter.this.notifyDataSetChanged();
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							progressDialog.dismiss();
						}
					});
				}
			});
		}

		// With no picture, the tag is cleared before the placeholder is set, so a load still
		// pending for this view's previous row no longer matches its tag and is ignored.
		if ("".equals(Utils.isNull(row.getPic1()))) {
			ivCarPic.setTag(null);
			ivCarPic.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_logo_photo));
		} else {
			// The URL is the row's image base plus "car/mobile/" plus the file name; it is stored
			// as the tag so the callback can confirm that the view still belongs to this row.
			String imageUrl = Utils.isNull(row.getErP_URL_Image()) + "car/mobile/" + row.getPic1();
			ivCarPic.setTag(imageUrl);
			imageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					// The drawable is applied only when the view's tag still equals the loaded
					// URL; a null drawable leaves the placeholder passed to loadDrawable in place.
					if (imageDrawable != null && imageUrl.equals(ivCarPic.getTag())) {
						ivCarPic.setImageDrawable(imageDrawable);
					}
				}
			}, convertView.getResources().getDrawable(R.mipmap.icon_logo_photo));
		}

		if (row.getAuctionStatusID() == 0 || row.getAuctionStatusID() == 2) {
			// Statuses 0 and 2 show the status text on the icon_yuzhan badge, hide the deal row
			// and result icon, and grey both price labels.
			tvStatus.setVisibility(View.VISIBLE);
			tvStatus.setBackground(convertView.getResources().getDrawable(R.mipmap.icon_yuzhan));
			tvStatus.setText(Utils.isNull(row.getAuctionStatus()));
			llDeal.setVisibility(View.GONE);
			ivAuctionResults.setVisibility(View.GONE);
			tvMoney.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
			tvMoneyNameColor.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
		} else if (row.getAuctionStatusID() == 1 || row.getAuctionStatusID() == 3) {
			// Statuses 1 and 3 use the icon_jingjia badge and leave the price colours as they
			// already were.
			tvStatus.setVisibility(View.VISIBLE);
			tvStatus.setBackground(convertView.getResources().getDrawable(R.mipmap.icon_jingjia));
			tvStatus.setText(Utils.isNull(row.getAuctionStatus()));
			llDeal.setVisibility(View.GONE);
			ivAuctionResults.setVisibility(View.GONE);
		} else if (row.getAuctionStatusID() == 7) {
			// Status 7 replaces the badge with the icon_abortive_auction result image and greys
			// the price labels.
			llDeal.setVisibility(View.GONE);
			ivAuctionResults.setVisibility(View.VISIBLE);
			ivAuctionResults.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_abortive_auction));
			tvStatus.setVisibility(View.GONE);
			tvMoney.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
			tvMoneyNameColor.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
		} else if (row.getAuctionStatusID() == 5) {
			// Status 5 shows the deal row with getCurPrice() converted by
			// tenThousandYuanConversion, plus the icon_deal result image.
			llDeal.setVisibility(View.VISIBLE);
			ivAuctionResults.setVisibility(View.VISIBLE);
			tvStatus.setVisibility(View.GONE);
			ivAuctionResults.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_deal));
			tvDealPrice.setText(Utils.tenThousandYuanConversion(row.getCurPrice()));
		} else if (row.getAuctionStatusID() == 6) {
			// Status 6 matches status 5 but uses the icon_zhongbiao result image.
			llDeal.setVisibility(View.VISIBLE);
			ivAuctionResults.setVisibility(View.VISIBLE);
			tvStatus.setVisibility(View.GONE);
			ivAuctionResults.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_zhongbiao));
			tvDealPrice.setText(Utils.tenThousandYuanConversion(row.getCurPrice()));
		} else if (row.getAuctionStatusID() == 4) {
			// Status 4 is drawn the same way as statuses 0 and 2.
			llDeal.setVisibility(View.GONE);
			ivAuctionResults.setVisibility(View.GONE);
			tvStatus.setVisibility(View.VISIBLE);
			tvStatus.setBackground(convertView.getResources().getDrawable(R.mipmap.icon_yuzhan));
			tvStatus.setText(Utils.isNull(row.getAuctionStatus()));
			tvMoney.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
			tvMoneyNameColor.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
		} else {
			// Any other status hides the badge, the deal row and the result image.
			llDeal.setVisibility(View.GONE);
			ivAuctionResults.setVisibility(View.GONE);
			tvStatus.setVisibility(View.GONE);
		}

	}

}
