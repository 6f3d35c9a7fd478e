/*
 * Builds two page addresses by prefixing relative paths through HtmlUtils.attachUrlHeader. The
 * detail page also gets enquiry and merchant ids as query values.
 */
package com.beldetor.business.util.html.local.impl;

import com.beldetor.business.util.html.HtmlUtils;

public class PriceDetailHtmlModel  {
   

    public String getPriceDetail(String enquiryPriceId, String personMerchantId) {
        // The "?" belongs to the prefixed path, so the formatted query follows it directly.
        String url = HtmlUtils.attachUrlHeader("CarInfoDetails/CarInfoDetails.html?") +
                String.format("enquiryPriceId=%s&personMerchantId=%s", enquiryPriceId, personMerchantId);
        return url;
    }
    public String getLoginMessage(){
        String url=HtmlUtils.attachUrlHeader("login/login.html");
        return url;
    }
}
