package com.welnolor.app.presenter;

/*
**fragment处理返回事件
*/
public interface FragmentBackHandler {
    /**
     * 处理回退事件
     *
     * @return true:已处理返回事件；false：未处理返回事件
     */
    boolean onBackPressed();

}
