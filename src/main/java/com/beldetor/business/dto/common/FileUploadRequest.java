/*
 * Bundles the content of one file upload with the folder it targets and the session it belongs to.
 */
package com.beldetor.business.dto.common;

public class FileUploadRequest {
	/**
	 * 文件存放的路径
	 */
	private String folder = "Car";
	/**
	 * Base64编码的二进制文件数据
	 */
	private String bytes;
	/**
	 * session ID
	 */
	private String sessionId;

	public FileUploadRequest() {
		
	}
	
	/**
	 * Leaves folder at its field default of "Car"; only setFolder changes it.
	 */
	public FileUploadRequest(String bytes, String sessionId) {
		this.bytes = bytes;
		this.sessionId = sessionId;
	}
	
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getBytes() {
		return bytes;
	}

	public void setBytes(String bytes) {
		this.bytes = bytes;
	}

}
