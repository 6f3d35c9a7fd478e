/*
 * Combines the state inherited from PageRequest with an OwnerQueryModel of criteria, and
 * queryModel stays null until it is set.
 */
package com.beldetor.business.dto.common.price;

import com.beldetor.business.dto.common.PageRequest;

public class OwnerPriceRequest extends PageRequest {
	private OwnerQueryModel queryModel;

	public OwnerQueryModel getQueryModel() {
		return queryModel;
	}

	public void setQueryModel(OwnerQueryModel queryModel) {
		this.queryModel = queryModel;
	}
}
