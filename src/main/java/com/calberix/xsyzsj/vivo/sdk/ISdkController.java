package com.calberix.xsyzsj.vivo.sdk;

import android.app.Activity;

/***
 * sdk控制器接口.
 */
public interface ISdkController
{
    /***
     * 初始化
     */
    void init(Activity activity);
    /**
     * 退出
     */
    public void exit(Activity activity);


}
