/*
 * A base activity for the home screen whose only addition is getPlayService, which passes through
 * to the play service held statically by MusicPlayerState.
 */
package com.welnolor.app.base;

import androidx.appcompat.app.AppCompatActivity;

import app.timer.MusicPlayerState;

import com.welnolor.app.PlayService;

/** 首页的基类 */
public abstract class CzgsBaseActivity extends AppCompatActivity {

    public PlayService getPlayService() {
        return MusicPlayerState.getPlayService();
    }
}
