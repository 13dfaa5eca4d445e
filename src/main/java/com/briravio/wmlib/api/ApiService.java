/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Every method returns an RxJava 1
 * Observable<String> carrying the raw response body, which leaves parsing and the success check to
 * the subscriber. The paths show two kinds of route: REST-style "api/..." routes for members,
 * contributions, activities and the shop, and an "app/index.php" endpoint picked by id or c/f
 * query values. Relative paths resolve against the base URL the Retrofit instance is built with.
 * Overloaded names such as baseQuest, getLmDetail and comitOrder differ in route and parameters,
 * so the argument list picks the endpoint.
 */
package com.briravio.wmlib.api;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    /**
     * 登录
     */
    @GET("api/usercenter/member/app/login")
    Observable<String> login(@QueryMap Map<String, String> headers);

    /**
     * 注册
     */
    @POST("api/usercenter/member/app/regist")
    Observable<String> register(@Body JSONObject body);

    /**
     * 获取用户基本信息
     */
    @GET("api/usercenter/member/app/info/{id}")
    Observable<String> getMemberInfo(@Path("id") String memberId);


    /**
     * 修改用户基本信息
     */
    @POST("api/usercenter/member/app/updateInfo")
    Observable<String> updateMemberInfo(@Body JSONObject body);


    /**
     * 头像上传
     */
    @POST("api/media/upload/picupload")
    @Multipart
    Observable<String> uploadHeadImg(@QueryMap Map<String, String> params, @Part MultipartBody.Part file);

    @GET
    Observable<String> baseQuest(@Url String url);


    //------------------------------------- 文明新闻 start ------------------------------------------
    @POST("app/index.php?id=dongtaifenleixm")
    Observable<String> getHomeChildNews(@Query("cate") String title,
                                        @Query("pageid") Integer pageid
                                        );

    //------------------------------------- 文明新闻 end --------------------------------------------


    @GET("api/usercenter/member/app/check/phone")
    Observable<String> judgePhoneRegister(@QueryMap Map<String, Object> params);

    /**
     * Sends the JSONObject as the request body, in whatever form the Retrofit instance's converter
     * writes it.
     */
    @POST("api/usercenter/member/app/forgot/password")
    Observable<String> findPWD(@Body JSONObject body);


    /**
     * 获取志愿者分类
     */
    @GET("api/usercenter/type/query/list")
    Observable<String> getServiceType();

    /**
     * Same as the one-argument form, but each map entry is added as a query parameter, e.g. "a/b"
     * with {page: 1} requests a/b?page=1.
     */
    @GET
    Observable<String> baseQuest(@Url String url, @QueryMap Map<String, String> params);

    /**
     * POST with no body: every map entry becomes a query parameter after the trailing "?". So {id:
     * kecheng, pageid: 2} sends app/index.php?id=kecheng&pageid=2, the same request getCourse(2)
     * builds. This path has no leading slash and stays under the base URL's path. The
     * huodong-count and paike routes further down begin with "/", so Retrofit resolves them from
     * the host root instead.
     */
    @POST("app/index.php?")
    Observable<String> baseQuest(@QueryMap Map<String, String> params);

    @POST("app/index.php?id=kecheng")
    Observable<String> getCourse(@Query("pageid") Integer pageid);

    /**
     * Same shape as getCourse, with huodong as the fixed id value.
     */
    @POST("app/index.php?id=huodong")
    Observable<String> getActivityNews(@Query("pageid") Integer pageid);


    /**
     * 获取子分类
     */
    @POST("app/index.php?c=data&data=dongtaifenleisl")
    Observable<String> getChildTab();


    /**
     * 根据id获取栏目详情
     */
    @POST("api/contribution/APPColumn/getColumnById")
    Observable<String> getLmDetail(@Query("columnId") String columnId);

    /**
     * APP栏目详情
     */
    @POST("api/contribution/contributionOther/appQueryColumn")
    Observable<String> getLmDetail(@Query("identify") String identify,
                                   @Query("typeId") String typeId);


    /**
     * 贡献分类接口
     */
    @POST("api/contribution/contributionOther/appIndex")
    Observable<String> getHomeNews(@QueryMap Map<String, Object> params);

    /**
     * 列表接口
     */
    @POST("api/contribution/contributionOther/getContributionByColomnId")
    Observable<String> getListNews(@QueryMap Map<String, Object> params);

    /**
     * 新闻详情
     */
    @GET("api/contribution/wenMingPreBox/freeMarker/{id}")
    Observable<String> getNewsDetail(@Path("id") String contentId);

    /**
     * 阅读添加积分接口
     */
    @GET("api/contribution/ContributionOperation/browsAddScore")
    Observable<String> readToGetPoints(@QueryMap Map<String, Object> params);

    /**
     * 签到
     */
    @POST("api/usercenter/member/app/add/score")
    Observable<String> sign(@Body JSONObject body);

    /**
     * 积分排行
     */
    @GET("api/usercenter/member/app/query/score/leaderboard")
    Observable<String> getPointRankList(@QueryMap Map<String, Object> params);

    /**
     * 评论列表
     */
    @GET("api/contribution/comment/queryComment")
    Observable<String> getCommentList(@QueryMap Map<String, Object> params);

    /**
     * 新闻评论接口
     */
    @POST("api/contribution/comment/memberInsert")
    Observable<String> toComment(@Body JSONObject body);

    /**
     * The type filter is fixed in the path's own query string, so this call takes no arguments.
     */
    @GET("api/usercenter/member/app/query/list/type?type=activity_spec")
    Observable<String> getAllSpeciality();

    /**
     * This call and the town and station lookups below send no parameters of their own.
     */
    @GET("api/usercenter/dept/query/team/info")
    Observable<String> getAllTeam();

    /**
     * Takes no arguments, so the request is always the same path with no query.
     */
    @GET("api/usercenter/dept/count/office")
    Observable<String> getAllTown();

    /**
     * Takes no arguments; the request is the bare path.
     */
    @GET("api/usercenter/dept/select")
    Observable<String> getAllStation();

    //----------------------------------- 活动预约 start ----------------------------------
    /**
     * 预约活动
     */
    @GET("api/activity/query/app/list")
    Observable<String> getHDList(@QueryMap Map<String, Object> params);

    /**
     * 活动详情
     *
     * @param id 查询ID   memberId 查询用户id
     */
    @GET("api/activity/query/info/{id}")
    Observable<String> getHdDetail(@Path("id")String id, @Query("memberId") String memberId);

    /**
     * 不同类型活动数量
     */
    @POST("/app/index.php?id=xuanzefenleiss&cate=huodongs")
    Observable<String> getHuoDongFeiLei();


    //----------------------------------- 活动预约 end ----------------------------------

    /**
     * 获取报名信息
     */
    @GET("api/activity/query/regist/page")
    Observable<String> getZMList(@QueryMap Map<String, Object> params);

    /**
     * 志愿报名
     */
    @POST("api/activity/add/regist/activity")
    Observable<String> joinActivity(@Body JSONObject body);

    /**
     * 查询报名
     */
    @GET("api/activity/query/regist/info")
    Observable<String> checkBM(@QueryMap Map<String, Object> params);

    /**
     * 时间银行和队伍列表
     */
    @GET("api/activity/query/volunteer/time")
    Observable<String> getTimeRankList();

    /**
     * 获取个人信息
     */
    @GET("api/activity/find/time/info")
    Observable<String> getTimeDetail(@QueryMap Map<String, Object> params);

    /**
     * The member id goes into the path, and the other filters or paging values go into the query
     * map.
     */
    @GET("api/usercenter/member/app/query/score/info/{id}")
    Observable<String> getPointRecord(@Path("id") String id,
                                      @QueryMap Map<String, Object> params);

    /**
     * 更新设备码
     */
    @POST("api/usercenter/member/app/update/machinecode")
    Observable<String> updateMachineCode(@QueryMap Map<String, Object> params);

    /**
     * 是否签到
     */
    @GET("api/usercenter/member/app/query/sign/info")
    Observable<String> isSign(@QueryMap Map<String, Object> params);

    /**
     * 签到
     */
    @POST("api/usercenter/member/app/add/sign")
    Observable<String> signinSignout(@Body JSONObject body);

    /**
     * 打卡
     */
    @POST("api/usercenter/member/app/add/punch")
    Observable<String> bk(@Body JSONObject body);

    /**
     * 确认已到场 打卡
     */
    @POST("api/usercenter/member/app/add/sign")
    Observable<String> pubchClock(@Body JSONObject body);


    //----------------------------------- 订单相关接口 start ----------------------------------

    /**
     * 获取商品列表
     */
    @POST("api/mmall/product/selectProductPageAPP")
    Observable<String> getGoodsList(@QueryMap Map<String, Object> params, @Body JSONObject body);


    /**
     * 获取商品详情
     */
    @GET("api/mmall/product/getProductInfoToAPP")
    Observable<String> getGoodsDetail(@Query("productId") String productId);

    /**
     * 展示结算页面
     */
    @POST("api/mmall/order/showSettlement")
    Observable<String> addToMine(@Body JSONObject addToMine);


    /**
     * 提交订单
     */
    @POST("api/mmall/order/addOrderFromCart")
    Observable<String> questOrder(@Body JSONObject questOrder);

    /**
     * 查询订单详情
     */
    @POST("api/mmall/order/orderIsPay")
    Observable<String> covert(@Body JSONObject primary);

    /**
     * 获取我的订单列表
     */
    @POST("api/mmall/order/selectUserOrder")
    Observable<String> getOrderList(@QueryMap Map<String, Object> params, @Body JSONObject body);

    /**
     * 获取我的订单数量
     */
    @GET("api/mmall/order/getOrderCountApp")
    Observable<String> getOrderNum(@QueryMap Map<String, Object> params);

    /**
     * 获取我的报名列表
     */
    @GET("api/activity/peopleOrder/peopleOrderByMine")
    Observable<String> getMineOrderList(@Query("peopleId") String memberId, @Query("page") Integer page);

    /**
     * 查看反馈详情
     */
    @GET("api/activity/peopleOrder/getPeopleOrderById/{id}")
    Observable<String> feedbackDetail(@Path("id") String params);


    /**
     * 获取总订单列表
     */
    @GET("api/activity/peopleOrder/peopleOrderPageAPP")
    Observable<String> allOrderList(@QueryMap Map<String, Object> params);

    /**
     * 活动预约
     */
    @POST("api/activity/peopleOrder/savePeopleOrder")
    Observable<String> comitOrder(@Body RequestBody params);

    /**
     * 活动排课
     */
    @POST("/app/index.php?c=usercp&f=paike")
    Observable<String> comitOrder(@QueryMap Map<String, Object> params);

    /**
     * 催单
     */
    @GET("api/activity/peopleOrder/urgeOrder/{id}")
    Observable<String> warnOrder(@Path("id") String id);

    /**
     * 查询预约人数
     */
    @GET("api/activity/peopleOrder/getServerTypeCountOther")
    Observable<String> getLleftNum(@Query("id") String id);


}
