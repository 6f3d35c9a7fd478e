/*
 * Declares getters for work-bench page addresses. Some take user, group and region values to fill
 * into a query string. Others take no arguments.
 */
package com.beldetor.business.util.html.local;

public interface WorkModelInterface {

	String getWeiBao(String fldCallingNumber, String fldService, int fldReserved3, String fldRegionId, String fldSubId, String groupName);

	String getBaoXian(String calledNumber, String fldService, int groupId, String fldId, String personId);

	String getXianQian();

	String getCheWuTong(int keyword, String regionId, String title, int status);

	String getAnnouncement(String groupName);

	String getCarList();

	String userRegister();

}
