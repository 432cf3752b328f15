/*
 * Integer codes for the kinds of ads: webpage, app-store download, RPK, and app-store appointment.
 */
package com.calberix.xsyzsj.vivo.sdk.vivo.util;

public interface VAdType {
    /**
     * 网页
     */
    int AD_WEBSITE = 1;
    /**
     * 应用商店下载
     */
    int AD_APP_DOWNLOADER = 2;
    /**
     * RPK
     */
    int AD_RPK = 8;
    /**
     * 应用商店预约
     */
    int AD_APP_APPOINTMENT = 9;
}
