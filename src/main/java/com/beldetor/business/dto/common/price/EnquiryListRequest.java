/*
 * Combines the state inherited from PageRequest with an EnquiryQueryModel of criteria, and
 * queryModel is null until it is set.
 */
package com.beldetor.business.dto.common.price;

import com.beldetor.business.dto.common.PageRequest;

public class EnquiryListRequest extends PageRequest {
	private EnquiryQueryModel queryModel;

	public EnquiryQueryModel getQueryModel() {
		return queryModel;
	}

	public void setQueryModel(EnquiryQueryModel queryModel) {
		this.queryModel = queryModel;
	}
}
