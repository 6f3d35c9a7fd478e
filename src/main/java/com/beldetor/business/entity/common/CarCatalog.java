/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.beldetor.business.entity.common;

public class CarCatalog {
}
