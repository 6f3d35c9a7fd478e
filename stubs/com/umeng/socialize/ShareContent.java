/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves.
 */
package com.umeng.socialize;

import com.umeng.socialize.media.UMWeb;

public class ShareContent {
	public UMWeb mMedia;
}
