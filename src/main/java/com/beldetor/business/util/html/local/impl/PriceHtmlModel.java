/*
 * Builds web page addresses by appending paths to the R.string.web_html_url resource, which is
 * read through the stored Context on every call. Most paths end in isApp=1. getPermitnoticePD adds
 * no flag. getRegistrationStatus returns a fixed absolute address that does not use the resource.
 * Apart from the Context, the only state is the user cached by getBeldetorAuction.
 */
package com.beldetor.business.util.html.local.impl;

import android.content.Context;

import com.beldetor.business.R;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;

public class PriceHtmlModel{
    private Context context;

    /**
     * Written only by getBeldetorAuction.
     */
    private UserNameInfo userNameInfo;

    public PriceHtmlModel(Context context) {
        this.context = context;
    }


    public String getBeldetorMain() {
        String url = context.getString(R.string.web_html_url);
        return url;
    }

    public String getBeldetorBuyCar(){
        return context.getString(R.string.web_html_url)+"Home/buycarlist?isApp=1";
    }

    public String getCarDetail(String cid) {
        // The cid is placed before the flag. For example, cid "8" gives base +
        // "Home/buycardetail?cid=8&isApp=1".
        String url = context.getString(R.string.web_html_url) +String.format("Home/buycardetail?cid=%s&isApp=1", cid);
        return url;
    }

    public String getUserCarAuction(){
        return context.getString(R.string.web_html_url)+"Home/auctionlist?isApp=1";
    }

    public String getBeldetorAuction() {
        // Caches the current user as a side effect. The returned address does not depend on it.
        userNameInfo = UserNameService.getCurrentUser(context);
        return context.getString(R.string.web_html_url) + "Home/auctionsessionlist?isApp=1";
    }

    public String getBeldetorUserCenter() {
        String url = context.getString(R.string.web_html_url) + "Home/merchant?isApp=1";
        return url;
    }
    public String getBeldetorSaleCar(){
        String url = context.getString(R.string.web_html_url) + "Home/cellcar?isApp=1";
        return url;
    }

    /**
     * This path carries no isApp flag.
     */
    public String getPermitnoticePD(){
        String url = context.getString(R.string.web_html_url) + "Home/permitnoticePDN";
         return url;
    }


    public String getRegistrationStatus() {
        return "http://m.vendor.example/Home/permitnotice?isApp=1";
    }
}
