/*
 * Single-method callback held by InputAction; performAction takes no input and returns nothing.
 */
package com.beldetor.business.entity.common;

public interface InputActionCallback {
	void performAction();
}
