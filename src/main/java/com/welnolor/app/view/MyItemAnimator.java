package com.welnolor.app.view;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** 下载/收藏列表的条目动画（删除时长由调用方设置） */
public class MyItemAnimator extends DefaultItemAnimator {
}
