/*
 * Pairs an input action type from EnumConst with the callback kept for it.
 */
package com.beldetor.business.entity.common;

import com.beldetor.business.constant.EnumConst;

public class InputAction {
	private EnumConst.InputActionType type;
	private InputActionCallback callback;
}
