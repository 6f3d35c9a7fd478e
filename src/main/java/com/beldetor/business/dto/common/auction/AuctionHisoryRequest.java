/*
 * Declares an empty request class with no fields or methods.
 */
package com.beldetor.business.dto.common.auction;

public class AuctionHisoryRequest {
}
