package app.network;

import com.welnolor.app.bean.MusicUrl;
import com.welnolor.app.bean.OpenBean;
import com.welnolor.app.bean.PayMsg;
import com.welnolor.app.bean.PlayData;
import com.welnolor.app.bean.SearchAlbum;
import com.welnolor.app.bean.SearchBean;
import com.welnolor.app.bean.SearchKey;
import com.welnolor.app.bean.StoryAlbumListBean;
import com.welnolor.app.bean.Yhq;
import com.welnolor.app.bean.course.CourseDetailList;
import com.welnolor.app.bean.course.QinziBean;
import com.welnolor.app.bean.course.QinziDetail;
import com.welnolor.app.bean.people.LikeBean;
import com.welnolor.app.bean.people.MyLike;
import com.welnolor.app.bean.people.WeChat;
import com.welnolor.app.bean.story.AlbumDetailList;
import com.welnolor.app.bean.story.HomeBean;
import com.welnolor.app.bean.story.ZuixinBean;

import h.c_2;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 网络请求接口
 */
public interface ApiService {
    /**
     * Every call returns the same cached ApiService from ApiClient.
     */
    class ApiFactory{
        public static ApiService getApi() {
            return ApiClient.getInstance().create2(ApiService.class);
        }
    }

    /*** 首页及详情等 */
    //	 开屏广告
    @GET("util/get_open_screen")
    c_2<OpenBean> getOpenScreen();

    //    首页数据
    @GET("index/index")
    c_2<HomeBean> getHome();

    //    最新
    @GET("index/news/{pid}")
    c_2<ZuixinBean> getNews(@Query("pid") int pid);

//    分类
    @GET("index/classify/{pid}")
    c_2<StoryAlbumListBean> getClassify(@Query("pid") int pid);

//  分类
    @GET("index/classify/{pid}/{classify_id}")
    c_2<StoryAlbumListBean> getClassifyWithId(@Query("pid") int pid,@Query("classify_id") String classifyId);

//  专辑列表
    @GET("index/album_list")
    c_2<StoryAlbumListBean> getAlbumList();

//  专辑详情
    @POST("index/album/{id}")
    c_2<AlbumDetailList> getAlbumDetail(@Query("id") int id);

    //    课程列表
    @GET("index/course_list/{pid}")
    c_2<CourseDetailList> getCourseList(@Query("pid") int pid);

    //    课程详情
    @POST("index/course_detail/{id}")
    c_2<QinziDetail> getCourseDetail(@Query("id") int id);

    //    课程
    @GET("index/course")
    c_2<QinziBean> getCourses();

// 第一次分享
    @GET("opera/first_share")
    c_2<Yhq> getFirstShare();

    // 付费分享
    @GET("opera/pay_share")
    c_2<Yhq> getPayShare();

    //  添加点赞
    @POST("opera/like/{id}/{type}")
    c_2<LikeBean> likeItem(@Query("id") int id, @Query("type") int type);

    /*** 搜索 */
//  首页搜索
    @GET("index/search")
    c_2<SearchBean> search();
//  搜索结果
    @GET("index/search_result/{key}/{pid}")
    c_2<SearchKey> searchResult(@Query("key") String key, @Query("pid") int pid);

    //  搜索专辑结果页
    @GET("index/search_result_album/{key}/{pid}")
    c_2<SearchAlbum> searchAlbumResult(@Query("key") String key, @Query("pid") int pid);

    /*** 支付 */
//  微信支付数据请求
    @GET("pay/app_wxpay/{key}/{token}/{id}/{type}/{coupon_id}")
    c_2<WeChat> getWechatPay(@Query("key") String key,
                                    @Query("token") String token,
                                    @Query("id") int id,
                                    @Query("type") int type,
                                    @Query("coupon_id") int coupon_id);
//  购买专辑
    @POST("pay/album/{id}")
    c_2<PayMsg> payAlbum(@Query("id") int id);

//  购买课程
    @POST("pay/course/{id}")
    c_2<PayMsg> payCourse(@Query("id") int id);

    /** 播放详情 */
//  播放数据
    @POST("index/play/{id}/{type}")
    c_2<PlayData> getPlayData(@Query("id") int id, @Query("type") int type);

//  获取播放地址
    @POST("index/play_url/{id}/{type}")
    c_2<MusicUrl> getPlayUrl(@Query("id") int id, @Query("type") int type);


    /** 个人信息 */
//  获取我的点赞
    @GET("my/like/")
    c_2<MyLike> getMyLikes(@Query("type") int type, @Query("pid") int pid);

}
