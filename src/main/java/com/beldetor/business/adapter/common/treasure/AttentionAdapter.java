/*
 * Binds the user's followed auction cars into list rows. Each row shows a picture, condition
 * level, name, a plate/registration/mileage line, a price, a follow label and an auction-status
 * badge or result image. Tapping the followed label cancels the follow through
 * AuctionService.updatePersonMerchantConCern, using the user captured at construction, with a
 * shared progress dialog shown for the request. On a positive result the row is removed from the
 * adapter's data and the list is refreshed. Car images load asynchronously, and the URL stored as
 * the ImageView tag keeps a late image from landing on a recycled row.
 */
package com.beldetor.business.adapter.common.treasure;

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
import com.beldetor.business.dto.common.auction.PersonMerchantConCernUpdateRequest;
import com.beldetor.business.entity.treasure.AttentionData;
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

/**
 * 我的关注
 */
public class AttentionAdapter extends AbstractBaseAdapter<AttentionData> {
    /**
     * The service, image loader, user and dialog are created once in the constructor and shared by
     * every row and click handler.
     */
    private AuctionService service;
    private AsyncImageLoader imageLoader;
    private UserNameInfo userNameInfo;
    private ProgressDialog progressDialog;

    public AttentionAdapter(Context context, int viewResourceId, List<AttentionData> data) {
        super(context, viewResourceId, data);
        service = ServiceUtils.getService(context, AuctionService.class);
        imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
        // The user is read once here, so every cancel request uses the user current when the
        // adapter was created.
        userNameInfo = UserNameService.getCurrentUser(context);
        // One dialog serves all rows: it is shown before a cancel request and dismissed in the
        // callback's onFinish.
        progressDialog = Utils.createNotCanceledDialog(context, "加载中...");
    }

    /**
     * The annotation tells lint that setBackground(Drawable), which was added in API 16, is
     * intended here; it adds no runtime check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void fillInView(final int position, final View convertView, final AttentionData row) {
        final ImageView ivCarPic = (ImageView) convertView.findViewById(R.id.ivCarPic);             //车辆图片
        TextView tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);                       //车况等级
        TextView tvCarName = (TextView) convertView.findViewById(R.id.tvCarName);                   //车名
        TextView tvDetail = (TextView) convertView.findViewById(R.id.tvDetail);                     //车辆牌照信息
        TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);                     //状态（流拍、预展、竞价）
        TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);                     //金额 （如：3.8万/9.8万）
        TextView tvMoneyNameColor = (TextView) convertView.findViewById(R.id.tvMoneyNameColor);     //金额标题（开拍价/估价）
        TextView tvFocus = (TextView) convertView.findViewById(R.id.tvFocus);                       //关注文字（加关注/已关注）
        LinearLayout llDeal = (LinearLayout) convertView.findViewById(R.id.llDeal);                 //成交价布局
        TextView tvDealPrice = (TextView) convertView.findViewById(R.id.tvDealPrice);               //成交价
        ImageView ivAuctionResults = (ImageView) convertView.findViewById(R.id.ivAuctionResults);   //拍卖结果提示图片

        tvLevel.setText("车况等级：" + Utils.isNull(row.getCarLevel()));
        tvCarName.setText(Utils.isNull(row.getCarName()));
        // Plate, first-registration date and converted mileage are each included only when
        // non-empty, joined by " | "; for example, plate "A123", an empty date and converted km
        // "3.5" give "A123 | 3.5万公里".
        tvDetail.setText(
                ("".equals(Utils.isNull(row.getPlate())) ? "" : (Utils.isNull(row.getPlate()) + " | ")) +
                        ("".equals(Utils.isNull(row.getPlateFirstDate())) ? "" : (Utils.isNull(row.getPlateFirstDate()) + " | ")) +
                        ("".equals(Utils.tenThousandYuanConversion(row.getKm())) ? "" : (Utils.tenThousandYuanConversion(row.getKm()) + "万公里")));
        // An isShowPrice of 0 shows the converted minimum price; any other value hides it with
        // INVISIBLE, so the row keeps its layout space.
        if (row.getIsShowPrice() == 0) {
            tvMoney.setText(Utils.tenThousandYuanConversion(row.getMinPrice()));
            tvMoney.setVisibility(View.VISIBLE);
        } else {
            tvMoney.setVisibility(View.INVISIBLE);
        }
        // A positive follow ID marks the car as followed and arms the cancel click; other rows get
        // a null listener, so a recycled view cannot keep the previous row's handler.
        if (row.getPersonMerchantConCernID() > 0) {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(convertView.getResources().getColor(R.color.font_color_red));
            tvFocus.setBackground(convertView.getResources().getDrawable(R.drawable.textview_border));
            //点击已关注，再取消
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new request is built on each click from the construction-time user and
                    // this row's follow ID.
                    final PersonMerchantConCernUpdateRequest request = new PersonMerchantConCernUpdateRequest();
                    request.setPersonMerchantID(userNameInfo.getPersonMerchantId());//关注人ID
                    // The update-user field takes the same merchant ID, converted to text.
                    request.setUpdateUserID(Utils.toString(userNameInfo.getPersonMerchantId()));//操作人ID
                    request.setPersonMerchantConCernID(row.getPersonMerchantConCernID());//关注ID

                    progressDialog.show();
                    service.updatePersonMerchantConCern(request, new BussinessCallBack<Integer>() {
                        @Override
                        public void onBussinessException(int errorCode, String errorMessage) {
                            Utils.toast(convertView.getContext(), errorMessage);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<Integer> responseInfo) {
                            // Only a non-null positive result counts as cancelled; any other
                            // result changes nothing on screen.
                            if (responseInfo.result != null && responseInfo.result > 0) {
                                Utils.toast(convertView.getContext(), "取消关注成功！");
                                // This is the position captured when the row was bound; removing
                                // it and notifying rebinds the list, so later rows shift up and
                                // get new positions.
                                getData().remove(position);
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Dismissal lives here, not in onSuccess or onBussinessException.
                            super.onFinish();
                            progressDialog.dismiss();
                        }
                    });//取消关注

                }
            });
        } else {
            tvFocus.setOnClickListener(null);
        }

        //车辆图片
        if ("".equals(Utils.isNull(row.getPic1()))) {
            // Clearing the tag makes any load still running for this view's previous URL fail the
            // tag check below, so the placeholder stays.
            ivCarPic.setTag(null);
            ivCarPic.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_logo_photo));
        } else {
            // For example, base "img/" and pic "a.jpg" give "img/car/mobile/a.jpg".
            String imageUrl = Utils.isNull(row.getErP_URL_Image()) + "car/mobile/" + row.getPic1();
            ivCarPic.setTag(imageUrl);
            imageLoader.loadDrawable(imageUrl, new AsyncImageLoader.ImageCallback() {
                @Override
                public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                    // Because views are recycled, the drawable is applied only if the view is
                    // still tagged with the URL it was requested for.
                    if (imageDrawable != null && imageUrl.equals(ivCarPic.getTag())) {
                        ivCarPic.setImageDrawable(imageDrawable);
                    }
                }
            }, convertView.getResources().getDrawable(R.mipmap.icon_logo_photo));
        }


        // Status IDs 0 and 2 show the icon_yuzhan badge with the status text, hide the deal block
        // and result image, and gray both the price label and the amount.
        if (row.getAuctionStatusID() == 0 || row.getAuctionStatusID() == 2) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setBackground(convertView.getResources().getDrawable(R.mipmap.icon_yuzhan));
            tvStatus.setText(Utils.isNull(row.getAuctionStatus()));
            llDeal.setVisibility(View.GONE);
            ivAuctionResults.setVisibility(View.GONE);
            tvMoney.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
            tvMoneyNameColor.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
        } else if (row.getAuctionStatusID() == 1 || row.getAuctionStatusID() == 3) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setBackground(convertView.getResources().getDrawable(R.mipmap.icon_jingjia));
            tvStatus.setText(Utils.isNull(row.getAuctionStatus()));
            llDeal.setVisibility(View.GONE);
            ivAuctionResults.setVisibility(View.GONE);
        } else if (row.getAuctionStatusID() == 7) {
            llDeal.setVisibility(View.GONE);
            ivAuctionResults.setVisibility(View.VISIBLE);
            ivAuctionResults.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_abortive_auction));
            tvStatus.setVisibility(View.GONE);
            tvMoney.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
            tvMoneyNameColor.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
        } else if (row.getAuctionStatusID() == 5) {
            llDeal.setVisibility(View.VISIBLE);
            ivAuctionResults.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            ivAuctionResults.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_deal));
            tvDealPrice.setText(Utils.tenThousandYuanConversion(row.getCurPrice()));
        } else if (row.getAuctionStatusID() == 6) {
            llDeal.setVisibility(View.VISIBLE);
            ivAuctionResults.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            ivAuctionResults.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_zhongbiao));
            tvDealPrice.setText(Utils.tenThousandYuanConversion(row.getCurPrice()));
        } else if (row.getAuctionStatusID() == 4) {
            llDeal.setVisibility(View.GONE);
            ivAuctionResults.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setBackground(convertView.getResources().getDrawable(R.mipmap.icon_yuzhan));
            tvStatus.setText(Utils.isNull(row.getAuctionStatus()));
            tvMoney.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
            tvMoneyNameColor.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
        } else {
            llDeal.setVisibility(View.GONE);
            ivAuctionResults.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }
    }
}
