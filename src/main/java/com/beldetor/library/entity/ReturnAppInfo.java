package com.beldetor.library.entity;

/**
 * Reply of addAppDeviceInfo; nothing of it is read.
 */
public class ReturnAppInfo {
}
