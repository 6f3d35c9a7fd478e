/*
 * Groups one selected brand, model, catalog and series entity with a selected year held as text.
 * The five fields are set independently. Nothing here checks that the model belongs to the brand
 * or the series to the catalog, so whoever fills the object must keep them consistent. Any field
 * never set stays null.
 */
package com.beldetor.business.dto.common;

import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.common.CarCatalog;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarSeries;

public class CarInfoJS {
	private CarBrand selectedbrandmodel;
	private CarModel selectedcarmodel;
	private CarCatalog selectedcatalogmodel;
	private CarSeries selectedseriesmodel;
	/**
	 * Kept as a String rather than a number, so no range or format is enforced here.
	 */
	private String selectedyear;

	public CarBrand getSelectedbrandmodel() {
		return selectedbrandmodel;
	}

	public void setSelectedbrandmodel(CarBrand selectedbrandmodel) {
		this.selectedbrandmodel = selectedbrandmodel;
	}

	public CarModel getSelectedcarmodel() {
		return selectedcarmodel;
	}

	public void setSelectedcarmodel(CarModel selectedcarmodel) {
		this.selectedcarmodel = selectedcarmodel;
	}

	public CarCatalog getSelectedcatalogmodel() {
		return selectedcatalogmodel;
	}

	public void setSelectedcatalogmodel(CarCatalog selectedcatalogmodel) {
		this.selectedcatalogmodel = selectedcatalogmodel;
	}

	public CarSeries getSelectedseriesmodel() {
		return selectedseriesmodel;
	}

	public void setSelectedseriesmodel(CarSeries selectedseriesmodel) {
		this.selectedseriesmodel = selectedseriesmodel;
	}

	public String getSelectedyear() {
		return selectedyear;
	}

	public void setSelectedyear(String selectedyear) {
		this.selectedyear = selectedyear;
	}

}
