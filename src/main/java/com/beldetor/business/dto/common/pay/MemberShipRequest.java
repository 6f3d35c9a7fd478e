/*
 * Wraps one member ID for requests keyed by member.
 */
package com.beldetor.business.dto.common.pay;

public class MemberShipRequest {
	private String memberShipID;
	/**
	 * This is the only constructor, so Java generates no no-arg one and every instance is built
	 * with an ID, possibly null.
	 */
	public MemberShipRequest(String memberShipID)
	{
		this.memberShipID=memberShipID;
	}
	public String getMemberShipID() {
		return memberShipID;
	}
	public void setMemberShipID(String memberShipID) {
		this.memberShipID = memberShipID;
	}	
}
