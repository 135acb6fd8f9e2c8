/*
 * Reads the play history from the local database once in onCreate and lists it with
 * PlayMusicLiebiaoAdapter. Tapping an item opens it through PlayNavigator, and a long press does
 * nothing.
 */
package com.welnolor.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.PlayNavigator;
import app.util.DbRepository;

import com.welnolor.app.R;
import com.welnolor.app.adapter.PlayMusicLiebiaoAdapter;
import com.welnolor.app.bean.DetlailBean;

import java.util.List;

/**
 * 播放历史：最近播放的 20 条，点击进入播放页
 */
public class PlayHistoryListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_history);
        // Final because the click listener looks items up in this same list by position; the list
        // is not reloaded while the screen stays open.
        final List<DetlailBean> beans = new DbRepository(this).getPlayHistoryBeans();
        RecyclerView list = findViewById(R.id.play_history_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        PlayMusicLiebiaoAdapter adapter = new PlayMusicLiebiaoAdapter(this, beans, -1);
        adapter.setListener(new PlayMusicLiebiaoAdapter.OnMusicItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter, so it indexes the list passed to it here.
                new PlayNavigator().playDetail(PlayHistoryListActivity.this, beans.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        list.setAdapter(adapter);
    }
}
