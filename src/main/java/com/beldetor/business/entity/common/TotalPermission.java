/*
 * Stores one user's permissions in the user_permission table through xUtils: a user id, menu and
 * button permission strings, and an int superManager value. The menuList and buttonList fields
 * carry no @Column and are set separately; nothing in this class fills them from the permission
 * strings.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.util.ArrayList;
import java.util.List;

@Table(name = "user_permission")
public class TotalPermission extends EntityBase{

	@Column
	private String userId;
	
	@Column
	private String menuPermissions;
	
	@Column
	private String buttonPermissions;
	
	/**
	 * A primitive int, so it reads 0 when never set.
	 */
	@Column
	private int superManager;
	
	/**
	 * Both lists start empty, so the getters return a non-null list unless a setter is given null.
	 */
	private List<String> menuList = new ArrayList<String>();
	private List<String> buttonList = new ArrayList<String>();

	public List<String> getButtonList() {
		return buttonList;
	}

	public void setButtonList(List<String> buttonList) {
		this.buttonList = buttonList;
	}

	public List<String> getMenuList() {
		return menuList;
	}

	public void setMenuList(List<String> menuList) {
		this.menuList = menuList;
	}

	public int getSuperManager() {
		return superManager;
	}

	public void setSuperManager(int superManager) {
		this.superManager = superManager;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMenuPermissions() {
		return menuPermissions;
	}

	public void setMenuPermissions(String menuPermissions) {
		this.menuPermissions = menuPermissions;
	}

	public String getButtonPermissions() {
		return buttonPermissions;
	}

	public void setButtonPermissions(String buttonPermissions) {
		this.buttonPermissions = buttonPermissions;
	}
}
