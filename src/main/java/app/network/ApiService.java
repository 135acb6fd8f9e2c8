/*
 * Declares the app's REST endpoints as a Retrofit interface, and every method returns an RxJava
 * Observable, so a request is sent only when something subscribes. Paths are relative to the base
 * address set in ApiClient; @Path values fill the braces in the path and @Query values are
 * appended as query parameters. Callers get the implementation through ApiFactory.getApi, which
 * goes through ApiClient.create and so gets the shared, cached proxy with its header, cache and
 * logging interceptors.
 */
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
import com.welnolor.app.bean.people.MyOrder;
import com.welnolor.app.bean.people.WeChat;
import com.welnolor.app.bean.story.AlbumDetailList;
import com.welnolor.app.bean.story.HomeBean;
import com.welnolor.app.bean.story.ZuixinBean;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 网络请求接口
 */
public interface ApiService {
    /**
     * Example: getNews(3) requests index/news/3, getMyLikes(1, 2) requests my/like/?type=1&pid=2,
     * and searchResult with key "a b" and pid 1 requests index/search_result/a%20b/1, since
     * Retrofit percent-encodes path values by default.
     */
    class ApiFactory{
        public static ApiService getApi() {
            // Each call goes through ApiClient.create, so it returns the one cached proxy instead
            // of building a new Retrofit every time.
            return ApiClient.getInstance().create(ApiService.class);
        }
    }

    /*** 首页及详情等 */
    //	 开屏广告
    @GET("util/get_open_screen")
    Observable<OpenBean> getOpenScreen();

    //    首页数据
    @GET("index/index")
    Observable<HomeBean> getHome();

    //    最新
    @GET("index/news/{pid}")
    Observable<ZuixinBean> getNews(@Path("pid") int pid);

//    分类
    @GET("index/classify/{pid}")
    Observable<StoryAlbumListBean> getClassify(@Path("pid") int pid);

//  分类
    @GET("index/classify/{pid}/{classify_id}")
    Observable<StoryAlbumListBean> getClassifyWithId(@Path("pid") int pid,@Path("classify_id") String classifyId);

//  专辑列表
    @GET("index/album_list")
    Observable<StoryAlbumListBean> getAlbumList();

//  专辑详情
    @POST("index/album/{id}")
    Observable<AlbumDetailList> getAlbumDetail(@Path("id") int id);

    //    课程列表
    @GET("index/course_list/{pid}")
    Observable<CourseDetailList> getCourseList(@Path("pid") int pid);

    //    课程详情
    @POST("index/course_detail/{id}")
    Observable<QinziDetail> getCourseDetail(@Path("id") int id);

    //    课程
    @GET("index/course")
    Observable<QinziBean> getCourses();

// 第一次分享
    @GET("opera/first_share")
    Observable<Yhq> getFirstShare();

    // 付费分享
    @GET("opera/pay_share")
    Observable<Yhq> getPayShare();

    //  添加点赞
    @POST("opera/like/{id}/{type}")
    Observable<LikeBean> likeItem(@Path("id") int id, @Path("type") int type);

    /*** 搜索 */
//  首页搜索
    @GET("index/search")
    Observable<SearchBean> search();
//  搜索结果
    @GET("index/search_result/{key}/{pid}")
    Observable<SearchKey> searchResult(@Path("key") String key, @Path("pid") int pid);

    //  搜索专辑结果页
    @GET("index/search_result_album/{key}/{pid}")
    Observable<SearchAlbum> searchAlbumResult(@Path("key") String key, @Path("pid") int pid);

    /*** 支付 */
//  微信支付数据请求
    @GET("pay/app_wxpay/{key}/{token}/{id}/{type}/{coupon_id}")
    Observable<WeChat> getWechatPay(@Path("key") String key,
                                    @Path("token") String token,
                                    @Path("id") int id,
                                    @Path("type") int type,
                                    @Path("coupon_id") int coupon_id);
//  购买专辑
    @POST("pay/album/{id}")
    Observable<PayMsg> payAlbum(@Path("id") int id);

//  购买课程
    @POST("pay/course/{id}")
    Observable<PayMsg> payCourse(@Path("id") int id);

    /** 播放详情 */
//  播放数据
    @POST("index/play/{id}/{type}")
    Observable<PlayData> getPlayData(@Path("id") int id, @Path("type") int type);

//  获取播放地址
    @POST("index/play_url/{id}/{type}")
    Observable<MusicUrl> getPlayUrl(@Path("id") int id, @Path("type") int type);


    /** 个人信息 */
//  获取我的点赞
    @GET("my/like/")
    Observable<MyLike> getMyLikes(@Query("type") int type, @Query("pid") int pid);

//  获取我的订单 (path not in the code; the one the stand-in server answers)
    @GET("my/order/")
    Observable<MyOrder> getMyOrders(@Query("type") int type, @Query("pid") int pid);

}
