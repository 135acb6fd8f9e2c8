/*
 * Turns taps in story, course, banner, download, like and menu lists into activity launches: each
 * public method picks a target screen from an item's type and price, packs ids into a Bundle and
 * starts it from the given Context. Most jumps to the player compare the tapped id with the play
 * service's current item and send either resume extras or a replay extra. Most of them also write
 * the global AppConfig.isFromDownload flag before launching. Playback state comes from the static
 * MusicPlayerState holder, so the extras depend on what is playing at the moment of the call.
 */
package com.welnolor.app.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welnolor.app.PlayService;
import com.welnolor.app.activity.CourseDetailActivity;
import com.welnolor.app.activity.CourseDetailMovicActivity;
import com.welnolor.app.activity.MusicPlayActivity;
import com.welnolor.app.activity.StoryDetailActivity;
import com.welnolor.app.activity.StoryDetailMovicPlayActivity;
import com.welnolor.app.activity.StoryFreeListActivity;
import app.config.AppConfig;
import com.welnolor.app.bean.Banner;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.story.Album;
import app.timer.MusicPlayerState;
import com.welnolor.app.utils.SPUtils;

import java.util.ArrayList;

/**
 * Holds no fields of its own; every method reads shared playback state through MusicPlayerState,
 * so separate instances behave the same.
 */
public class IntentHelper {
    //------故事
    public void JumpStoryListOrDetailActivity(Context context, Album album) {//推荐列表跳转
        //进入故事详情或者故事免费列表
        if (album.getType() == 1) {//音频
            // Free means the price equals zero after conversion to Float, so a price such as 0.01
            // goes to the paid detail screen; both branches send the same album_id key.
            if (Float.valueOf(album.getPrice()) == 0) {//免费列表
                int album_id = album.getId();
                Intent intent = new Intent(context, StoryFreeListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("album_id", album_id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {//进入列表类
                Intent intent = new Intent(context, StoryDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("album_id", album.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {//视频
            // Any type other than 1, not only video, lands on the video player screen with just
            // the album id.
            Intent intent = new Intent(context, StoryDetailMovicPlayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("album_id", album.getId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public void JumpStoryMusicOrDetailActivity(Context context, ArrayList<DetlailBean> detlailList, int position) {
        // A null list makes the call do nothing, but position is used unchecked, so callers must
        // pass an index inside the list or get throws before any screen opens.
        if (detlailList != null) {
            //进入故事详情或者故事播放界面
            if (detlailList.get(position).getAlbum().getType() == 1) {//音频
                if (Float.valueOf(detlailList.get(position).getAlbum().getPrice()) == 0) {//免费列表
                    // A free audio item opens the player on the item's own id with type 1, whereas
                    // the paid branch below opens the detail screen by the item's album id.
                    int play_id = detlailList.get(position).getId();
                    Intent intent = new Intent(context, MusicPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("play_id", play_id);
                    bundle.putInt("type", 1);
                    // Resume-or-replay extras are added only when a service exists and reports a
                    // current item; with no service or nothing current, only play_id and type are
                    // sent.
                    if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
                        // For example, tapping item 42 while 42 is current sends isRePlay false
                        // and isNeedStart true, plus isHavePlayCache when saved play data exists;
                        // tapping 43 while 42 is current sends only isRePlay true.
                        if (detlailList.get(position).getId() == getPlayService().getCurrentBean().getId()) {//在同一首歌上暂停
                            if (MusicPlayerState.currentPlayData != null) {//区分点击进入模式
                                bundle.putBoolean("isHavePlayCache", true);//有两种模式，1有缓存就恢复。2无缓存就不恢复
                            }
                            bundle.putBoolean("isRePlay", false);//暂停
                            bundle.putBoolean("isNeedStart", true);//更改播放状态为播放
                        } else {//其他首歌上暂停
                            bundle.putBoolean("isRePlay", true);//播放新歌
                        }
                    }
                    intent.putExtras(bundle);
                    // AppConfig.isFromDownload is a global flag the player reads, so every jump to it
                    // sets the flag to match the source list.
                    AppConfig.isFromDownload=false;
                    context.startActivity(intent);
                } else {//进入列表类
                    Intent intent = new Intent(context, StoryDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("album_id", detlailList.get(position).getAlbum_id());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } else {//视频
                Intent intent = new Intent(context, StoryDetailMovicPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("album_id", detlailList.get(position).getAlbum_id());
                // Unlike the audio detail branch, the video screen receives the item id alongside
                // the album id.
                bundle.putInt("play_id", detlailList.get(position).getId());
                intent.putExtras(bundle);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    //故事详情列表->跳转详情
    public void jumpStoryMusicActivity(Context context, DetlailBean detlailBean) {
        // Always sends type 1 whatever the item's own type, unlike JumpStoryMusicActivityTop,
        // which passes detlailBean.getType(); the resume logic matches the other player jumps.
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("play_id", detlailBean.getId());
        bundle.putInt("type", 1);
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (detlailBean.getId() == getPlayService().getCurrentBean().getId()) {//在同一首歌上暂停
                if (MusicPlayerState.currentPlayData != null) {//区分点击进入模式
                    bundle.putBoolean("isHavePlayCache", true);//有两种模式，1有缓存就恢复。2无缓存就不恢复
                }
                bundle.putBoolean("isRePlay", false);//暂停
                bundle.putBoolean("isNeedStart", true);//更改播放状态为播放
            } else {//其他首歌上暂停
                bundle.putBoolean("isRePlay", true);//播放新歌
            }
        }
        // Written before startActivity, so the flag already holds false when the player is
        // launched.
        AppConfig.isFromDownload=false;
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //下载列表->跳转详情
    public void jumpStoryMusicActivityByDownload(Context context, DbDownload dbDownload) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        // The play id is the download record's bean id, which is also the value the same-item
        // check below compares with the current item's id.
        bundle.putInt("play_id", dbDownload.getBean_id());
        bundle.putInt("type", 1);
        bundle.putBoolean("isDownload", true);//是下载列表跳转过来的
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (dbDownload.getBean_id() == getPlayService().getCurrentBean().getId()) {//在同一首歌上暂停
                if (MusicPlayerState.currentPlayData != null) {//区分点击进入模式
                    bundle.putBoolean("isHavePlayCache", true);//有两种模式，1有缓存就恢复。2无缓存就不恢复
                }
                bundle.putBoolean("isRePlay", false);//暂停
                bundle.putBoolean("isNeedStart", true);//更改播放状态为播放
            } else {//其他首歌上暂停
                bundle.putBoolean("isRePlay", true);//播放新歌
            }
        }
        intent.putExtras(bundle);
        // The only method here that sets the flag to true; it is written before startActivity, so
        // the flag is already true when the player is launched.
        AppConfig.isFromDownload = true;
        context.startActivity(intent);
    }

    //喜欢列表->跳转详情
    public void jumpStoryMusicActivityByLike(Context context, DetlailBean detlailBean) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("play_id", detlailBean.getId());
        bundle.putInt("type", 1);
        // Marks the like list as the source, yet the global flag below is still set to false, as
        // for ordinary list jumps.
        bundle.putBoolean("isLikeJump", true);
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (detlailBean.getId() == getPlayService().getCurrentBean().getId()) {//在同一首歌上暂停
                if (MusicPlayerState.currentPlayData != null) {//区分点击进入模式
                    bundle.putBoolean("isHavePlayCache", true);//有两种模式，1有缓存就恢复。2无缓存就不恢复
                }
                bundle.putBoolean("isRePlay", false);//暂停
                bundle.putBoolean("isNeedStart", true);//更改播放状态为播放
            } else {//其他首歌上暂停
                bundle.putBoolean("isRePlay", true);//播放新歌
            }
        }
        AppConfig.isFromDownload=false;
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //故事详情列表bar->跳转详情
    public void JumpStoryMusicActivityTop(Context context,DetlailBean detlailBean) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("play_id", detlailBean.getId());
        // Takes type from the item itself instead of a fixed 1 or 2.
        bundle.putInt("type",detlailBean.getType());
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (detlailBean.getId() == getPlayService().getCurrentBean().getId()) {//在同一首歌上暂停
                if (MusicPlayerState.currentPlayData != null) {//进入播放界面的模式，可能是恢复播放状态，也可能是重新加载播放状态
                    bundle.putBoolean("isHavePlayCache", true);//有两种模式，1有缓存就恢复。2无缓存就不恢复
                }
                bundle.putBoolean("isRePlay", false);//暂停
                bundle.putBoolean("isNeedStart", true);//更改播放状态为播放
            } else {//其他首歌上暂停
                bundle.putBoolean("isRePlay", true);//播放新歌
            }
        }
        AppConfig.isFromDownload=false;
        intent.putExtras(bundle);
        // If no player instance is in the task, the flag removes nothing and a new player starts
        // as usual.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除栈中播放界面之上的界面
        context.startActivity(intent);
    }


    //--首页Banner---故事
    public void BannerStoryJump(Context context, ArrayList<Banner> banners, int position) {
        // Banners without an album are skipped; the price is read from the album, but the id sent
        // is the banner's info id rather than the album's own id.
        if (banners.get(position).getAlbum() == null) {
            return;
        }
        if (Float.valueOf(banners.get(position).getAlbum().getPrice()) == 0) {
            int album_id = banners.get(position).getInfo_id();
            Intent intent = new Intent(context, StoryFreeListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("album_id", album_id);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            //进入故事列表
            int album_id = banners.get(position).getInfo_id();
            Intent intent = new Intent(context, StoryDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("album_id", album_id);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    //--首页Banner---课程
    public void BannerCourseJump(Context context, ArrayList<Banner> banners, int position) {
        // Expects every banner reaching here to carry a course, since getCourse is dereferenced
        // directly; type 1 opens the audio course screen and every other type the video one, both
        // keyed by the banner's info id.
        int type = banners.get(position).getCourse().getType();
        int course_id = banners.get(position).getInfo_id();

        if (type == 1) {//音频
            Intent intent = new Intent(context, CourseDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("course_id", course_id);
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else {//视频
            Intent intent = new Intent(context, CourseDetailMovicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("course_id", course_id);
            intent.putExtras(bundle);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    //---课程列表跳转
    public void JumpCourseDetailActivity(Context context, Course course) {
        // Only types 1 and 2 open anything; any other type returns without a screen, unlike
        // BannerCourseJump, which sends every type other than 1 to the video screen.
        int type = course.getType();
        if (type == 1) {//音频
            int course_id = course.getId();
            Intent intent = new Intent(context, CourseDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("course_id", course_id);
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else if (type == 2) {//视频
            Intent intent = new Intent(context, CourseDetailMovicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("course_id", course.getId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    //--课程部分，列表跳转
    public void jumpCourseMusicActivity(Context context, DetlailBean detlailBean) {
        // Same resume-or-replay logic as the story jumps, with type fixed at 2 where those send 1.
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("play_id", detlailBean.getId());
        bundle.putInt("type", 2);
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (detlailBean.getId() == getPlayService().getCurrentBean().getId()) {//在同一首歌上暂停
                if (MusicPlayerState.currentPlayData != null) {//区分点击进入模式
                    bundle.putBoolean("isHavePlayCache", true);//有两种模式，1有缓存就恢复。2无缓存就不恢复
                }
                bundle.putBoolean("isRePlay", false);//暂停
                bundle.putBoolean("isNeedStart", true);//更改播放状态为播放
            } else {//其他首歌上暂停
                bundle.putBoolean("isRePlay", true);//播放新歌
            }
        }
        AppConfig.isFromDownload=false;
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //----课程，下载列表跳转
    public void jumpCourseMusicActivityByDownload(Context context, DbDownload dbDownload) {
        // Leaves AppConfig.isFromDownload untouched, so the player is launched with whatever value
        // the previous jump wrote, while the bundle still carries isDownload true; adding
        // isDownload last is harmless because putExtras runs after all extras are set.
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("play_id", dbDownload.getBean_id());
        bundle.putInt("type", 2);
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (dbDownload.getBean_id() == getPlayService().getCurrentBean().getId()) {//在同一首歌上暂停
                if (MusicPlayerState.currentPlayData != null) {//区分点击进入模式
                    bundle.putBoolean("isHavePlayCache", true);//有两种模式，1有缓存就恢复。2无缓存就不恢复
                }
                bundle.putBoolean("isRePlay", false);//暂停
                bundle.putBoolean("isNeedStart", true);//更改播放状态为播放
            } else {//其他首歌上暂停
                bundle.putBoolean("isRePlay", true);//播放新歌
            }
        }
        bundle.putBoolean("isDownload", true);//是下载列表跳转过来的
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //----课程，喜欢列表跳转
    public void jumpCourseMusicActivityByLike(Context context, DetlailBean detlailBean) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("play_id", detlailBean.getId());
        bundle.putInt("type", 2);
        bundle.putBoolean("isLikeJump", true);//是喜欢列表跳转过来的
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (detlailBean.getId() == getPlayService().getCurrentBean().getId()) {//在同一首歌上暂停
                if (MusicPlayerState.currentPlayData != null) {//区分点击进入模式
                    bundle.putBoolean("isHavePlayCache", true);//有两种模式，1有缓存就恢复。2无缓存就不恢复
                }
                bundle.putBoolean("isRePlay", false);//暂停
                bundle.putBoolean("isNeedStart", true);//更改播放状态为播放
            } else {//其他首歌上暂停
                bundle.putBoolean("isRePlay", true);//播放新歌
            }
        }
        AppConfig.isFromDownload=false;
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    //--MainActivity--
    public void JumpMusicByMenu(Context context) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();

        // A non-empty play list resumes the current item; an empty list plays the default item on
        // the very first open and afterwards restores the last saved index, id and type from
        // preferences.
        if (MusicPlayerState.playList.size() > 0) {//进入的时候，判断之前是否点击过
            // getPlayService is used here without a null check, so this branch expects the service
            // to exist whenever the play list has items.
            DetlailBean mPlayingMusic = getPlayService().getCurrentBean();
            // With nothing current, the bundle stays empty and the player is started with no play
            // id.
            if (mPlayingMusic != null) {
                bundle.putInt("play_id", mPlayingMusic.getId());
                bundle.putBoolean("isRePlay", false);
                bundle.putInt("type", MusicPlayerState.playType);
                if (MusicPlayerState.currentPlayData != null) {//点击暂停判断是否有进度条
                    bundle.putBoolean("isHavePlayCache", true);
                }
            }
        } else {
            // is_first_play defaults to true and is cleared only when a default item exists, so
            // with no default item every open repeats this branch and launches with an empty
            // bundle.
            if (SPUtils.getBoolean("is_first_play", true)) {//默认设置的播放首歌
                if (MusicPlayerState.defaultPlay != null) {
                    SPUtils.putBoolean("is_first_play", false);
                    bundle.putInt("play_index", 0);
                    bundle.putInt("play_id", MusicPlayerState.defaultPlay.getId());
                    bundle.putBoolean("isRePlay", true);
                    bundle.putInt("type", MusicPlayerState.defaultPlay.getType());
                }
            } else {
                //进入的时候，sp不为空，上次播放过的歌
                bundle.putInt("play_index", SPUtils.getInt("play_back_index", 0));//上次播放位置
                // With nothing saved the defaults are index 0, id 0 and type 1, and id 0 is still
                // sent with isRePlay true.
                bundle.putInt("play_id", SPUtils.getInt("play_back_play_id", 0));//上次播放id
                bundle.putBoolean("isRePlay", true);
                bundle.putInt("type", SPUtils.getInt("play_back_type", 1));//上次播放的类型,默认就是故事类型
            }
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



    /**
     * Reads the service from MusicPlayerState on each call rather than caching it; every caller
     * except JumpMusicByMenu checks it for null before use, and repeated calls within one method
     * each fetch it afresh.
     */
    public PlayService getPlayService() {
        return MusicPlayerState.getPlayService();
    }
}
