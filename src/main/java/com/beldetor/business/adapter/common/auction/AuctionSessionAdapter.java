/*
 * Fills auction session rows with the session name, car count, start and end times, province, an
 * auction type label and a state icon. The text color depends on the session's isStart value.
 * Auction types 1, 2 and 3 each map to their own fixed label, and isStart picks both the state
 * icon and the text color.
 */
package com.beldetor.business.adapter.common.auction;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.entity.auction.AuctionSessionData;
import com.beldetor.library.adapter.AbstractBaseAdapter;
import com.beldetor.library.util.Utils;

import java.util.List;

public class AuctionSessionAdapter extends AbstractBaseAdapter<AuctionSessionData> {

    public AuctionSessionAdapter(Context context, int viewResourceId, List<AuctionSessionData> data) {
        super(context, viewResourceId, data);
    }

    @Override
    protected void fillInView(final int position, final View convertView, AuctionSessionData row) {
        TextView tvMain = (TextView) convertView.findViewById(R.id.tvMain);
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        TextView tvCount = (TextView) convertView.findViewById(R.id.tvCount);
        TextView tvNoun = (TextView) convertView.findViewById(R.id.tvNoun);
        TextView tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
        TextView tvEndTime = (TextView) convertView.findViewById(R.id.tvEndTime);
        ImageView ivRegion = (ImageView) convertView.findViewById(R.id.ivRegion);
        TextView tvRegion = (TextView) convertView.findViewById(R.id.tvRegion);
        ImageView ivAuctionType = (ImageView) convertView.findViewById(R.id.ivAuctionType);
        TextView tvAuctionName = (TextView) convertView.findViewById(R.id.tvAuctionName);
        ImageView ivAuctionState = (ImageView) convertView.findViewById(R.id.ivAuctionState);
        tvName.setText(Utils.isNull(row.getSessionName()));
        // Integer.valueOf boxes the count so it can be passed to Utils.toString.
        tvCount.setText(Utils.toString(Integer.valueOf(row.getCarCount())));
        // substring(5) drops the first five characters of a non-empty date. For a value that
        // starts with a four-digit year and a separator, that leaves the month onward; an empty
        // date leaves only the prefix.
        tvStartTime.setText("开始时间：" + ("".equals(Utils.isNull(row.getStartDate())) ? "" : row.getStartDate().substring(5, row.getStartDate().length())));
        tvEndTime.setText("结束时间：" + ("".equals(Utils.isNull(row.getEndDate())) ? "" : row.getEndDate().substring(5, row.getEndDate().length())));
        tvRegion.setText(Utils.isNull(row.getAuctionPlaceProvinceName()));
        // Types 1, 2 and 3 each set their own label text.
        if (row.getAuctionType() == 1) {
            tvAuctionName.setText("明拍");
        } else if (row.getAuctionType() == 2) {
            tvAuctionName.setText("暗拍");
        } else if (row.getAuctionType() == 3) {
            tvAuctionName.setText("超级拍");
        }

        // isStart 1 shows the bidding icon and dark red text. 2 shows the preview icon and
        // font_color_blank text. 3 and any other value show no icon and font_color_blank text.
        if (row.getIsStart() == 1) {
            // Only this branch uses dark red, so the other branches reset all five text views to
            // font_color_blank to keep recycled rows from staying red.
            ivAuctionState.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_bidding));
            tvStartTime.setTextColor(convertView.getResources().getColor(R.color.dark_red));
            tvEndTime.setTextColor(convertView.getResources().getColor(R.color.dark_red));
            tvCount.setTextColor(convertView.getResources().getColor(R.color.dark_red));
            tvNoun.setTextColor(convertView.getResources().getColor(R.color.dark_red));
            tvName.setTextColor(convertView.getResources().getColor(R.color.dark_red));
        } else if (row.getIsStart() == 2) {
            tvStartTime.setTextColor(convertView.getResources().getColor(R.color.font_color_blank));
            tvEndTime.setTextColor(convertView.getResources().getColor(R.color.font_color_blank));
            tvCount.setTextColor(convertView.getResources().getColor(R.color.font_color_blank));
            tvNoun.setTextColor(convertView.getResources().getColor(R.color.font_color_blank));
            tvName.setTextColor(convertView.getResources().getColor(R.color.font_color_blank));
            ivAuctionState.setImageDrawable(convertView.getResources().getDrawable(R.mipmap.icon_preview));
        } else {
            // Clearing the drawable removes an icon left behind by a recycled row in another
            // state.
            ivAuctionState.setImageDrawable(null);
            tvStartTime.setTextColor(convertView.getResources().getColor(R.color.font_color_blank));
            tvEndTime.setTextColor(convertView.getResources().getColor(R.color.font_color_blank));
            tvCount.setTextColor(convertView.getResources().getColor(R.color.font_color_blank));
            tvNoun.setTextColor(convertView.getResources().getColor(R.color.font_color_blank));
            tvName.setTextColor(convertView.getResources().getColor(R.color.font_color_blank));
        }
    }
}
