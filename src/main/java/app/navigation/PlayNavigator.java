/*
 * Opens course, album and player screens by building an Intent whose Bundle carries ids and flags,
 * then starting it from the given Context. Course and album routes pick a target activity from a
 * type code and, for albums, from whether the price string parses to zero. Player routes go to
 * MusicPlayActivity and compare the requested id with the PlayService's current bean. A match
 * sends isRePlay false and isNeedStart true, plus isHavePlayCache when
 * MusicPlayerState.currentPlayData exists, while a mismatch sends isRePlay true. Several routes
 * also write the static AppConfig.isFromDownload flag, which keeps its value until something
 * changes it.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.config.AppConfig;
import app.timer.MusicPlayerState;
import com.welnolor.app.utils.SPUtils;

import com.welnolor.app.PlayService;
import com.welnolor.app.activity.CourseDetailActivity;
import com.welnolor.app.activity.CourseDetailMovicActivity;
import com.welnolor.app.activity.MusicPlayActivity;
import com.welnolor.app.activity.StoryDetailActivity;
import com.welnolor.app.activity.StoryDetailMovicPlayActivity;
import com.welnolor.app.activity.StoryFreeListActivity;
import com.welnolor.app.bean.Banner;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.story.Album;

import java.util.ArrayList;
import java.util.List;

public class PlayNavigator {
    /**
     * Type 1 opens CourseDetailActivity and every other type opens CourseDetailMovicActivity; both
     * receive the banner's info_id as course_id, not an id read from the course.
     */
    public void openBannerTarget(Context context, ArrayList<Banner> mList, int position) {
        int b_type = mList.get(position).getCourse().getType();
        int course_id = mList.get(position).getInfo_id();
        if (b_type == 1) {
            Intent intent = new Intent(context, CourseDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("course_id", course_id);
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else {
            Intent intent = new Intent(context, CourseDetailMovicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("course_id", course_id);
            intent.putExtras(bundle);
            intent.putExtras(bundle);
            context.startActivity(intent);

        }
    }

    public void openBannerAlbum(Context context, ArrayList<Banner> mList, int position) {
        // Banners without an album are ignored. The price is parsed with Float.valueOf, so "0" and
        // "0.00" both count as free, and a non-numeric price throws NumberFormatException.
        if (mList.get(position).getAlbum() == null) {
            return;
        }
        if (Float.valueOf(mList.get(position).getAlbum().getPrice()) == 0) {
            int albumId = mList.get(position).getInfo_id();
            Intent intent = new Intent(context, StoryFreeListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("album_id", albumId);
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else {
            int info_id = mList.get(position).getInfo_id();
            Intent intent = new Intent(context, StoryDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("album_id", info_id);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public void openCourse(Context context, Course course) {
        // Only types 1 and 2 are routed; any other course type starts nothing.
        int course_type = course.getType();
        if (course_type == 1) {
            int course_id = course.getId();
            Intent intent = new Intent(context, CourseDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("course_id", course_id);
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else if (course_type == 2) {
            Intent intent = new Intent(context, CourseDetailMovicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("course_id", course.getId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Chooses what the player resumes in three cases: a non-empty in-memory play list, a first
     * launch, or a playback position saved in preferences.
     */
    public void openLastPlayed(Context context) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        // The size of the static play list decides the branch; any entry means the player should
        // resume the service's current track.
        if (MusicPlayerState.playList.size() > 0) {
            DetlailBean playingBean = getPlayService() != null ? getPlayService().getCurrentBean() : null;
            // With a play list but no current bean from the service, the bundle stays empty and
            // MusicPlayActivity opens without a play_id.
            if (playingBean != null) {
                bundle.putInt("play_id", playingBean.getId());
                bundle.putBoolean("isRePlay", false);
                bundle.putInt("type", MusicPlayerState.playType);
                // isHavePlayCache is only ever put as true; when currentPlayData is null the key
                // is simply absent.
                if (MusicPlayerState.currentPlayData != null) {
                    bundle.putBoolean("isHavePlayCache", true);
                }
            }
        } else {
            // The first-play flag defaults to true and is cleared only once a default track
            // exists; with no defaultPlay the flag stays set and the bundle stays empty.
            if (SPUtils.getBoolean("is_first_play", true)) {
                if (MusicPlayerState.defaultPlay != null) {
                    SPUtils.putBoolean("is_first_play", false);
                    // A first launch always starts at index 0 and asks for a fresh start with
                    // isRePlay true.
                    bundle.putInt("play_index", 0);
                    bundle.putInt("play_id", MusicPlayerState.defaultPlay.getId());
                    bundle.putBoolean("isRePlay", true);
                    bundle.putInt("type", MusicPlayerState.defaultPlay.getType());
                }
            } else {
                // Restores the last saved position; missing keys fall back to index 0, play id 0
                // and type 1.
                bundle.putInt("play_index", SPUtils.getInt("play_back_index", 0));
                bundle.putInt("play_id", SPUtils.getInt("play_back_play_id", 0));
                bundle.putBoolean("isRePlay", true);
                bundle.putInt("type", SPUtils.getInt("play_back_type", 1));
            }
        }
        // The intent is started in every branch, even when no play extras were added.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void openAlbum(Context context, Album album) {
        // Type 1 albums split on price, as in openBannerAlbum; every other type opens
        // StoryDetailMovicPlayActivity whatever its price.
        if (album.getType() == 1) {
            if (Float.valueOf(album.getPrice()) == 0) {
                int album_id = album.getId();
                Intent intent = new Intent(context, StoryFreeListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("album_id", album_id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, StoryDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("album_id", album.getId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, StoryDetailMovicPlayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("album_id", album.getId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public void playDetail(Context context, DetlailBean detail) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("play_id", detail.getId());
        // The type comes from the detail itself, unlike the track and story methods below, which
        // fix it at 2 or 1.
        bundle.putInt("type", detail.getType());
        // Without a service or a current bean, neither isRePlay nor isNeedStart is put in the
        // bundle. Example: with current id 12, a detail id of 12 gives isRePlay false and
        // isNeedStart true, and a detail id of 15 gives isRePlay true.
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (detail.getId() == getPlayService().getCurrentBean().getId()) {
                if (MusicPlayerState.currentPlayData != null) {
                    bundle.putBoolean("isHavePlayCache", true);
                }
                bundle.putBoolean("isRePlay", false);
                bundle.putBoolean("isNeedStart", true);
            } else {
                bundle.putBoolean("isRePlay", true);
            }
        }
        AppConfig.isFromDownload = false;
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MusicPlayActivity in
        // the task; this is the only route here that sets it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void openPlaylistItem(Context context, List<DetlailBean> mList, int position) {
        // With a null list nothing is started.
        if (mList != null) {
            // A free type-1 album plays the item directly with type 1, and a paid type-1 album
            // opens StoryDetailActivity with the item's album_id. Any other album type opens
            // StoryDetailMovicPlayActivity with both album_id and play_id.
            if (mList.get(position).getAlbum().getType() == 1) {
                if (Float.valueOf(mList.get(position).getAlbum().getPrice()) == 0) {
                    Intent intent = new Intent(context, MusicPlayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("play_id", mList.get(position).getId());
                    bundle.putInt("type", 1);
                    if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
                        // Same current-track check as playDetail, but the type is fixed at 1 and
                        // no activity flags are set.
                        if (mList.get(position).getId() == getPlayService().getCurrentBean().getId()) {
                            if (MusicPlayerState.currentPlayData != null) {
                                bundle.putBoolean("isHavePlayCache", true);
                            }
                            bundle.putBoolean("isRePlay", false);
                            bundle.putBoolean("isNeedStart", true);
                        } else {
                            bundle.putBoolean("isRePlay", true);
                        }
                    }
                    intent.putExtras(bundle);
                    // Cleared only on the free branch; the paid and other-type routes leave the
                    // flag unchanged.
                    AppConfig.isFromDownload = false;
                    context.startActivity(intent);
                } else {
                    int album_id2 = mList.get(position).getAlbum_id();
                    Intent intent = new Intent(context, StoryDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("album_id", album_id2);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } else {
                int album_id3 = mList.get(position).getAlbum_id();
                Intent intent = new Intent(context, StoryDetailMovicPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("album_id", album_id3);
                // Only this branch passes play_id along with album_id.
                bundle.putInt("play_id", mList.get(position).getId());
                intent.putExtras(bundle);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns MusicPlayerState's service, which may be null; each caller in this class checks it
     * before it calls getCurrentBean.
     */
    public PlayService getPlayService() {
        return MusicPlayerState.getPlayService();
    }

    public void playCourseTrack(Context context, DetlailBean detlailBean) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("play_id", detlailBean.getId());
        // Course tracks always go to the player as type 2, whatever the bean's own type.
        bundle.putInt("type", 2);
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (detlailBean.getId() == getPlayService().getCurrentBean().getId()) {
                if (MusicPlayerState.currentPlayData != null) {
                    bundle.putBoolean("isHavePlayCache", true);
                }
                bundle.putBoolean("isRePlay", false);
                bundle.putBoolean("isNeedStart", true);
            } else {
                bundle.putBoolean("isRePlay", true);
            }
        }
        // Cleared here, so a true value left by playDownloadedStory does not carry over.
        AppConfig.isFromDownload = false;
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void playDownloadedTrack(Context context, DbDownload dbDownload) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        // Both the play id and the match against the current track come from getBean_id.
        bundle.putInt("play_id", dbDownload.getBean_id());
        bundle.putInt("type", 2);
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (dbDownload.getBean_id() == getPlayService().getCurrentBean().getId()) {
                if (MusicPlayerState.currentPlayData != null) {
                    bundle.putBoolean("isHavePlayCache", true);
                }
                bundle.putBoolean("isRePlay", false);
                bundle.putBoolean("isNeedStart", true);
            } else {
                bundle.putBoolean("isRePlay", true);
            }
        }
        // isDownload marks the source; this route leaves AppConfig.isFromDownload at whatever
        // value an earlier route set.
        bundle.putBoolean("isDownload", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void playLikedTrack(Context context, DetlailBean detlailBean) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("play_id", detlailBean.getId());
        bundle.putInt("type", 2);
        // Same as playCourseTrack, with isLikeJump added to the bundle.
        bundle.putBoolean("isLikeJump", true);
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (detlailBean.getId() == getPlayService().getCurrentBean().getId()) {
                if (MusicPlayerState.currentPlayData != null) {
                    bundle.putBoolean("isHavePlayCache", true);
                }
                bundle.putBoolean("isRePlay", false);
                bundle.putBoolean("isNeedStart", true);
            } else {
                bundle.putBoolean("isRePlay", true);
            }
        }
        AppConfig.isFromDownload = false;
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void playStoryTrack(Context context, DetlailBean detlailBean) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("play_id", detlailBean.getId());
        // Story tracks are sent as type 1; otherwise this mirrors playCourseTrack.
        bundle.putInt("type", 1);
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (detlailBean.getId() == getPlayService().getCurrentBean().getId()) {
                if (MusicPlayerState.currentPlayData != null) {
                    bundle.putBoolean("isHavePlayCache", true);
                }
                bundle.putBoolean("isRePlay", false);
                bundle.putBoolean("isNeedStart", true);
            } else {
                bundle.putBoolean("isRePlay", true);
            }
        }
        AppConfig.isFromDownload = false;
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Mirrors playDownloadedTrack for stories: type 1, the play id from getBean_id, and isDownload
     * set before the current-track check.
     */
    public void playDownloadedStory(Context context, DbDownload dbDownload) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("play_id", dbDownload.getBean_id());
        bundle.putInt("type", 1);
        bundle.putBoolean("isDownload", true);
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (dbDownload.getBean_id() == getPlayService().getCurrentBean().getId()) {
                if (MusicPlayerState.currentPlayData != null) {
                    bundle.putBoolean("isHavePlayCache", true);
                }
                bundle.putBoolean("isRePlay", false);
                bundle.putBoolean("isNeedStart", true);
            } else {
                bundle.putBoolean("isRePlay", true);
            }
        }
        intent.putExtras(bundle);
        // This is the only route that sets AppConfig.isFromDownload to true, and the static flag
        // stays true until something resets it.
        AppConfig.isFromDownload = true;
        context.startActivity(intent);
    }

    public void playLikedStory(Context context, DetlailBean detlailBean) {
        Intent intent = new Intent(context, MusicPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("play_id", detlailBean.getId());
        bundle.putInt("type", 1);
        // Story counterpart of playLikedTrack: type 1 with isLikeJump set.
        bundle.putBoolean("isLikeJump", true);
        if (getPlayService() != null && getPlayService().getCurrentBean() != null) {
            if (detlailBean.getId() == getPlayService().getCurrentBean().getId()) {
                if (MusicPlayerState.currentPlayData != null) {
                    bundle.putBoolean("isHavePlayCache", true);
                }
                bundle.putBoolean("isRePlay", false);
                bundle.putBoolean("isNeedStart", true);
            } else {
                bundle.putBoolean("isRePlay", true);
            }
        }
        AppConfig.isFromDownload = false;
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
