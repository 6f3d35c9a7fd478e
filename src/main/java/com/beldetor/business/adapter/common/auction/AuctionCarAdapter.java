/*
 * Renders auction car rows: condition level, name, a detail line, a minimum price, a status badge,
 * a follow toggle and an asynchronously loaded picture. The follow toggle calls the auction
 * service to create or cancel a follow record for the current user. A shared non-cancelable
 * progress dialog stays up until the call finishes; on success the returned record id, or 0 after
 * a cancel, is stored on the row and the list is redrawn. Whether a row counts as followed depends
 * only on that id being positive. The service, image loader, current user and dialog are obtained
 * once in the constructor and shared by every row.
 */
package com.beldetor.business.adapter.common.auction;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.dto.common.auction.PersonMerchantConCernCreateRequest;
import com.beldetor.business.dto.common.auction.PersonMerchantConCernUpdateRequest;
import com.beldetor.business.entity.auction.AuctionCarListData;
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

public class AuctionCarAdapter extends AbstractBaseAdapter<AuctionCarListData> {
    private AuctionService service;
    private AsyncImageLoader imageLoader;
    /**
     * Read once at construction, so every follow request uses the user that UserNameService
     * returned at that moment.
     */
    private UserNameInfo userNameInfo;
    /**
     * One dialog serves all rows: a follow click shows it, and the onFinish of that click's
     * service call dismisses it.
     */
    private ProgressDialog progressDialog;

    public AuctionCarAdapter(Context context, int viewResourceId, List<AuctionCarListData> data) {
        super(context, viewResourceId, data);
        service = ServiceUtils.getService(context, AuctionService.class);
        imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
        userNameInfo = UserNameService.getCurrentUser(context);
        progressDialog = Utils.createNotCanceledDialog(context, "加载中...");
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void fillInView(final int position, final View convertView, final AuctionCarListData row) {
        final ImageView ivCarPic = (ImageView) convertView.findViewById(R.id.ivCarPic);
        TextView tvLevel = (TextView) convertView.findViewById(R.id.tvLevel);
        TextView tvCarName = (TextView) convertView.findViewById(R.id.tvCarName);
        TextView tvDetail = (TextView) convertView.findViewById(R.id.tvDetail);
        TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
        TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
        TextView tvMoneyNameColor = (TextView) convertView.findViewById(R.id.tvMoneyNameColor);
        TextView tvFocus = (TextView) convertView.findViewById(R.id.tvFocus);

        tvLevel.setText("车况等级：" + Utils.isNull(row.getCarLevel()));
        tvCarName.setText(Utils.isNull(row.getCarName()));
        // The detail line has three parts: plate, first registration date and mileage. Each part
        // is added only when it is non-empty, and the first two each carry a trailing separator.
        // For example, with plate A123, an empty date and an empty mileage string from floatPrice,
        // the line becomes "A123 | ".
        tvDetail.setText((
                ("".equals(Utils.isNull(row.getPlate())) ? "" : Utils.isNull(row.getPlate()) + " | ")
                        + ("".equals(Utils.isNull(row.getPlateFirstDate())) ? "" : Utils.isNull(row.getPlateFirstDate()) + "上牌 | ")
        )
                + (("".equals(Utils.floatPrice(row.getKm())) ? "" : Utils.floatPrice(row.getKm()) + "万公里")));
        // A boolean resource switches how prices show. When it is true, the price appears only for
        // rows whose isShowPrice is 0 and is otherwise made invisible; when it is false, the price
        // always shows. INVISIBLE, unlike GONE, keeps the price's space in the layout.
        if (convertView.getContext().getResources().getBoolean(R.bool.nanling_customer)) {
            if (row.getIsShowPrice() == 0) {
                tvMoney.setText(Utils.floatPrice(row.getMinPrice()));
                tvMoney.setVisibility(View.VISIBLE);
            } else {
                tvMoney.setVisibility(View.INVISIBLE);
            }
        } else {
            tvMoney.setText(Utils.floatPrice(row.getMinPrice()));
            tvMoney.setVisibility(View.VISIBLE);
        }

        // A positive follow record id means the car is already followed, so the click cancels the
        // follow; otherwise the click creates one.
        if (row.getPersonMerchantConCernID() > 0) {
            tvFocus.setText("已关注");
            tvFocus.setTextColor(convertView.getResources().getColor(R.color.font_color_red));
            tvFocus.setBackground(convertView.getResources().getDrawable(R.drawable.textview_border));
            // Each branch sets a new listener, which replaces any listener left on a recycled view
            // and captures this row and position.
            tvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonMerchantConCernUpdateRequest request = new PersonMerchantConCernUpdateRequest();
                    // The cancel request names the record by its id and sends the current user's
                    // merchant id as the owner and, as a string, as the updater.
                    request.setPersonMerchantID(AuctionCarAdapter.this.userNameInfo.getPersonMerchantId());
                    request.setUpdateUserID(Utils.toString(AuctionCarAdapter.this.userNameInfo.getPersonMerchantId()));
                    request.setPersonMerchantConCernID(row.getPersonMerchantConCernID());
                    progressDialog.show();
                    service.updatePersonMerchantConCern(request, new BussinessCallBack<Integer>() {
                        @Override
                        public void onBussinessException(int errorCode, String errorMessage) {
                            Utils.toast(convertView.getContext(), errorMessage);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<Integer> responseInfo) {
                            // Only a non-null positive result counts as success; any other result
                            // leaves the row unchanged and shows no message.
                            if (responseInfo.result != null && responseInfo.result > 0) {
                                Utils.toast(convertView.getContext(), "取消关注成功！");
                                // Resetting the id to 0 makes the next render show the unfollowed
                                // state with the create listener.
                                row.setPersonMerchantConCernID(0);
                                notifySingleDataChanged(position, row);
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The dialog is dismissed here rather than in onSuccess or
                            // onBussinessException, so one place closes it for the call.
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
                    // The auction item id and car id go through Utils.toNumeric before they are
                    // set on the create request.
                    request.setAuctionItemID(Utils.toNumeric(row.getAuctionItemID()));
                    request.setCarID(Utils.toNumeric(row.getCarID()));
                    request.setCreateUserID(Utils.toString(AuctionCarAdapter.this.userNameInfo.getPersonMerchantId()));
                    request.setPersonMerchantID(AuctionCarAdapter.this.userNameInfo.getPersonMerchantId());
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
                                // The service result becomes the row's follow record id, so a
                                // later click on this row sends it in the cancel request.
                                row.setPersonMerchantConCernID(responseInfo.result);
                                notifySingleDataChanged(position, row);
                                notifyDataSetChanged();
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

        // Status ids 0 and 2 show the badge with one icon and gray out the price; ids 1 and 3 show
        // it with another icon. Ids 4 and 7 hide the badge and gray the price. Ids 5 and 6, and
        // any unlisted id, hide the badge and leave the price colors as they are.
        if (row.getAuctionNowItemStatusID() == 0 || row.getAuctionNowItemStatusID() == 2) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setBackground(convertView.getResources().getDrawable(R.mipmap.icon_yuzhan));
            tvStatus.setText(Utils.isNull(row.getAuctionNowItemStatusName()));
            tvMoney.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
            tvMoneyNameColor.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
        } else if (row.getAuctionNowItemStatusID() == 1 || row.getAuctionNowItemStatusID() == 3) {
            tvStatus.setBackground(convertView.getResources().getDrawable(R.mipmap.icon_jingjia));
            tvStatus.setText(Utils.isNull(row.getAuctionNowItemStatusName()));
            tvStatus.setVisibility(View.VISIBLE);
        } else if (row.getAuctionNowItemStatusID() == 7) {
            tvStatus.setVisibility(View.GONE);
            tvMoney.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
            tvMoneyNameColor.setTextColor(convertView.getResources().getColor(R.color.darker_gray));

        } else if (row.getAuctionNowItemStatusID() == 5) {
            tvStatus.setVisibility(View.GONE);
        } else if (row.getAuctionNowItemStatusID() == 6) {
            tvStatus.setVisibility(View.GONE);
        } else if (row.getAuctionNowItemStatusID() == 4) {
            tvStatus.setVisibility(View.GONE);
            tvMoney.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
            tvMoneyNameColor.setTextColor(convertView.getResources().getColor(R.color.darker_gray));
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        // A row with no picture name clears the tag, so a load still running for an earlier row on
        // this recycled view cannot replace the placeholder.
        if ("".equals(Utils.isNull(row.getCarPic()))) {
            ivCarPic.setTag(null);
            ivCarPic.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_logo_photo));
        } else {
            // The URL joins the group image base, a fixed mobile car path and the picture name;
            // the callback compares its URL against the tag set here before loading.
            String imageUrl = Utils.isNull(row.getGroupImgUrl()) + "/car/mobile/" + row.getCarPic();
            ivCarPic.setTag(imageUrl);
            imageLoader.loadDrawable(imageUrl,
                    new AsyncImageLoader.ImageCallback() {
                        public void imageLoaded(Drawable imageDrawable, String imageUrl) {
                            // The drawable is applied only while the view still carries the same
                            // URL, which keeps a late load from landing on a row that has since
                            // been rebound.
                            if (imageDrawable != null && imageUrl.equals(ivCarPic.getTag())) {
                                ivCarPic.setImageDrawable(imageDrawable);
                            }
                        }
                    }, convertView.getResources().getDrawable(R.mipmap.icon_logo_photo));
        }
    }

}
