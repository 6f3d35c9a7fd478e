/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.beldetor.business.dto.common;

public class LoginRequest {
}
