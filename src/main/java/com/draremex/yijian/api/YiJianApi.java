/*
 * Declares the app's HTTP contract with its backend as a Retrofit service interface: each method
 * binds one relative endpoint path and an HTTP verb to a typed response model. The methods cover
 * login and captcha, exam practice and records, tasks and rewards, question-and-answer, goods,
 * orders and payment, live and video viewing, and watch-log syncing. Retrofit builds the
 * implementation at runtime. Each call returns an RxJava 1 Observable whose request is sent when
 * it is subscribed. The interface holds no state and imposes no call order; any sequencing between
 * endpoints is left to the callers.
 */
package com.draremex.yijian.api;

import com.draremex.yijian.exam.bean.AskQuestionResponse;
import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.exam.bean.CheckSynExamRecord;
import com.draremex.yijian.exam.bean.ExamGoodsRecord;
import com.draremex.yijian.exam.bean.ExamInfoForDay;
import com.draremex.yijian.exam.bean.ExamInfoForLib;
import com.draremex.yijian.exam.bean.ExamStatistics;
import com.draremex.yijian.exam.bean.ExamYesterdayError;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.bean.OutlineVideoVo;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.bean.RecordAnalysisVo;
import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.exam.bean.ReportVo;
import com.draremex.yijian.exam.bean.TrueExamReport;
import com.draremex.yijian.exam.bean.TrueExamWrapInfo;
import com.draremex.yijian.exam.bean.TrueSubjectInfo;
import com.draremex.yijian.generalpart.bean.GetUserStatisResponse;
import com.draremex.yijian.generalpart.bean.TaskListResponse;
import com.draremex.yijian.generalpart.bean.UpdateAvatarResponse;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.integral.bean.IntegralInfo;
import com.draremex.yijian.login.bean.CanLoginDirectlyResponse;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.bean.AlipayInfo;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.draremex.yijian.other.bean.CustomerPaidBean;
import com.draremex.yijian.other.bean.CustomerRewards;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.other.bean.GetAppraiseResponse;
import com.draremex.yijian.other.bean.GetCapsuleStatisticBean;
import com.draremex.yijian.other.bean.GetCategoryIdResponse;
import com.draremex.yijian.other.bean.GetLectureByVideoResponse;
import com.draremex.yijian.other.bean.GetServerTimeResponse;
import com.draremex.yijian.other.bean.GetStuNumResponse;
import com.draremex.yijian.other.bean.GoodsExamListInfo;
import com.draremex.yijian.other.bean.GrabPreWatchResponse;
import com.draremex.yijian.other.bean.ShareOrBuyTomato;
import com.draremex.yijian.other.bean.SubmitAppraiseResponse;
import com.draremex.yijian.other.bean.SynRecordResponse;
import com.draremex.yijian.other.bean.TaskDetailResponse;
import com.draremex.yijian.other.bean.WXpayInfo;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;
import com.draremex.yijian.study.goods.bean.CommodityListBean;
import com.draremex.yijian.study.goods.bean.GetGoodsModulesResponse;
import com.draremex.yijian.study.goods.bean.GetGoodsVideoListResponse;
import com.draremex.yijian.study.goods.bean.GetModuleDetailResponse;
import com.draremex.yijian.study.goods.bean.GoodsInfo;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.LiveModules;
import com.draremex.yijian.study.goods.bean.NewExclusiveGoodsResponse;
import com.draremex.yijian.study.goods.bean.OrderNew;
import com.draremex.yijian.utils.duration.net.response.RidPrefixBean;
import com.draremex.yijian.utils.duration.net.response.SyncRecordResponseBean;
import com.draremex.yijian.video.bean.GetLiveByIdResponse;
import com.draremex.yijian.video.bean.GetRecentLiveResponse;
import com.draremex.yijian.video.bean.GetTodayLiveResponse;
import com.draremex.yijian.video.bean.VideoListInfo;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Parameter annotations decide where values travel. Query values are appended to the URL even on
 * POST, so most POST methods here send an empty body. Field values go into a form-encoded body and
 * need FormUrlEncoded on the method. Part values need Multipart, and a Body value becomes the raw
 * request body. Paths without a leading slash resolve under the base URL's path. The two paths
 * that begin with a slash resolve from the host root instead.
 */
public interface YiJianApi {

    /**
     * Sends no query, form or body data, so the server can answer only from the path and from
     * whatever the client attaches to every request. The result type comes from the same response
     * package as SyncRecordResponseBean, and both this method and syncWatchRecord use paths under
     * watchlog/v1.
     */
    @GET("watchlog/v1/getRidPrefix.do ")
    Observable<RidPrefixBean> getRidPrefix();
    /**
     * 获取验证码
     */
    @POST("sms/v1/sendCaptcha.do")
    Observable<GetCaptchaResponse> getMessageCode(@Query("mobile") String mobile
            , @Query("type") int type);

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("customer/login.do")
    Observable<LoginResponse> login(@Field("user") String userName, @Field("password") String password, @Field("loginType") int loginType);

    /**
     * 第三方登陆
     */
    @FormUrlEncoded
    @POST("customer/login.do")
    Observable<LoginResponse> loginForThird(@Field("thirdPartId") String id, @Field("thirdPartToken") String token, @Field("accountType") int accountType, @Field("loginType") int loginType);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("customer/reg.do")
    Observable<LoginResponse> register(@Field("mobile") String mobile, @Field("password") String pwd, @Field("key") String confirmKey, @Field("captcha") String authCode);


    /**
     * The category id travels as a query parameter rather than a form field, even though the verb
     * is POST. The reply is parsed into LoginResponse, the same model returned by login,
     * loginForThird, register, resetPassword, phoneLogin and both saveUserInfo methods. Callers
     * can therefore handle fresh-login and refreshed-profile results through one model.
     */
    @POST("customer/getUserInfo.do")
    Observable<LoginResponse> getUserInfo(@Query("categoryId") long categoryId);

    /**
     * 获取用户统计信息
     */
    @POST("customer/getStatistic.do")
    Observable<GetUserStatisResponse> getUserStatis(@Query("categoryId") long categoryId);

    /**
     * 查询是否为付费用户
     */
    @POST("customer/v1/isPaidCustomer.do")
    Observable<CustomerPaidBean> checkCustomer(@Query("categoryIds") long categoryIds);

    /**
     * 发送找回密码验证码
     */
    @GET("sms/sendFindPasswordCode.do")
    Observable<GetCaptchaResponse> sendFindPassword(@Query("mobile") String mobile);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("customer/resetPassword.do")
    Observable<LoginResponse> resetPassword(@Field("mobile") String mobile, @Field("newpassword") String password, @Field("key") String key, @Field("captcha") String captcha);

    /**
     * 登出
     */
    @POST("customer/logout.do")
    Observable<BaseInfo> logout(@Query("uid") int uid);

    /**
     * 上次点击抢的信息
     */
    @POST("module/getOne.do")
    Observable<GrabPreWatchResponse> grabPreWatch(@Query("videoId") int videoId, @Query("moduleId") int moduleId);
    /**
     * 获取知识点下的考题
     */
    @GET("exam/v2/getsByOutlineId.do")
    Observable<ExamInfoForLib> getExamForChapter(@Query("categoryId")int categoryId,@Query("subjectId")int subjectId, @Query("outlineId") int outlineId, @Query("recordId") int recordId);

    /**
     * 检查考试记录是否已同步
     */
    @GET("exam/hasSynchronize.do")
    Observable<CheckSynExamRecord> checkSynExamRecord(@Query("categoryId")int categoryId);

    /**
     * 同步考试记录
     */
    @GET("exam/synchronizeRecord.do")
    Observable<BaseInfo> synExamRecord(@Query("categoryId")int categoryId);

    /**
     * 获取知识点下的收藏考题
     */
    @GET("exam/v1/getFavoriteByOutline.do")
    Observable<ExamInfoForLib> getExamForCollection(@Query("categoryId")int categoryId,@Query("subjectId")int subjectId,@Query("outlineId") int outlineId);

    /**
     * 获取知识点下的错题
     */
    @GET("exam/v1/getErrorByOutline.do")
    Observable<ExamInfoForLib> getExamForErrorBook(@Query("categoryId")int categoryId,@Query("subjectId")int subjectId,@Query("outlineId") int outlineId);

    /**
     * 获取模拟真题列表
     */
    @GET("exam/v1/getPapers.do")
    Observable<TrueSubjectInfo>  getExamTureList(@Query("categoryId")int categoryId, @Query("subjectId")int subjectId, @Query("type") int type);

    /**
     * 获取模拟真题考题列表
     */
    @GET("exam/v1/getByPaperId.do")
    Observable<TrueExamWrapInfo> getExamForTrue(@Query("categoryId")int categoryId,@Query("subjectId")int subjectId, @Query("paperId") int paperId);
    /**
     * 修改密保手机
     */
    @POST("customer/bindMobile.do")
    Observable<BaseInfo> bindMobile(@Query("mobile") String mobile, @Query("key") String key, @Query("captcha") String captcha);

    /**
     * 上传知识点练习记录
     */
    @FormUrlEncoded
    @POST("exam/v2/saveExamRecord.do")
    Observable<ReportVo> uploadExamRecordForOutLine(@Field("examRecordSaveVo") JSONObject paperRecordString);

    /**
     * 模拟真题上传试卷结果
     */
    @FormUrlEncoded
    @POST("exam/v1/savePaperResult.do")
    Observable<TrueExamReport> uploadTrueExamRecord(@Field("paperResultSaveVo") JSONObject paperRecordString);

    /**
     * 通过记录id获取非真题的考试记录
     */
    @GET("exam/v2/getExamRecord.do")
    Observable<RecordAnalysisVo> getRecordByNoTrue(@Query("recordId") int recordId);

    /**
     * 获取考试记录列表
     */
    @GET("exam/v1/record.do")
    Observable<RecordResponseVo> getRecord(@Query("categoryId") int categoryId, @Query("subjectId") int subjectId, @Query("textStatus") int textStatus, @Query("recordDate") String lastRecordId);

    /**
     * 模拟真题通过记录id获取考题列表
     */
    @GET("exam/v1/getPaperRecord.do")
    Observable<TrueExamWrapInfo> getRecordByTrue(@Query("recordId") int recordId);

    /**
     * 获取昨日错题
     */
    @GET("exam/v1/getYestodayError.do")
    Observable<ExamYesterdayError> getExamForYesterdayError(@Query("categoryId") int categoryId, @Query("subjectId") int subjectId);

    /**
     * 获取单日练习
     */
    @GET("exam/v3/getDayExam.do")
    Observable<ExamInfoForDay> getExamForDay(
        @Query("categoryId") int categoryId,
        @Query("subjectId") int subjectId,
        @Query("startDate") String startDate,
        @Query("endDate") String endDate);

    /**
     * 获取章节练习 知识点树
     */
    @GET("exam/v2/getOutlineTree.do")
    Observable<OutLineTreeWrapper> getChapterExamList(@Query("categoryId") int categoryId, @Query("subjectId") int subjectId);

    /**
     * 获取错题本 知识点树
     */
    @GET("exam/v1/getErrorOutlineTree.do")
    Observable<OutLineTreeWrapper> getErrorExamList(@Query("categoryId") int categoryId, @Query("subjectId") int subjectId);

    /**
     * 获取我的收藏 知识点树
     */
    @GET("exam/v1/getFavoriteOutlineTree.do")
    Observable<OutLineTreeWrapper> getCollectionExamList(@Query("categoryId") int categoryId, @Query("subjectId") int subjectId);

    /**
     * 获取考情统计信息
     */
    @GET("exam/v1/getExamStatistics.do")
    Observable<GetCusDoneStatisticsBean> getCusDoneStatistics(@Query("categoryId") int categoryId, @Query("subjectId") int subjectId);

    /**
     * 获取考题统计信息
     */
    @GET("exam/v1/getStatistics.do")
    Observable<ExamStatistics> getExamStatistics(@Query("examQuestionIds") String questionIds);


    /**
     * 获取试卷最近的考试记录
     */
    @GET("exam/v1/getRecentRecords.do")
    Observable<ExamGoodsRecord> getRecentRecords(@Query("paperId") int paperId);

    /**
     * 获取智能刷题的考题
     */
    @GET("exam/v1/getExamIntelligent.do")
    Observable<ExamInfoForLib> getExamForIntelligent(@Query("categoryId") int categoryId, @Query("subjectId") int subjectId);

    /**
     * 获取用户的某个方向,某个分类的报名情况
     */
    @GET("order/v1/getUserOrder.do")
    Observable<OrderNew> getUserOrderNew(@Query("orderStatus") long orderStatus, @Query("categoryChildId") long categoryChildId);

    /**
     * 获取签到版块奖励信息
     */
    @POST("customer/signin.do")
    Observable<BaseInfo> getSignin(@Query("categoryId") long categoryId);

    /**
     * 获取任务列表
     */
    @POST("task/getList.do")
    Observable<TaskListResponse> getRewardList(@Query("categoryId") long categoryId);

    /**
     * 确认任务
     */
    @POST("task/confirmTask.do")
    Observable<TaskDetailResponse> getTaskDetail(@Query("taskId") long taskId);

    /**
     * 获取任务列表
     */
    @POST("task/get.do")
    Observable<TaskListResponse> getTaskList(@Query("categoryId") long categoryId);

    /**
     * 获取任务奖励
     */
    @POST("task/confirmReward.do")
    Observable<CustomerRewards> getTaskReward(@Query("taskRewardId") long rewardId, @Query("customerTaskId") long taskId);

    /**
     * 获取我的问答列表
     */
    @GET("qa/v1/getMyQAList.do")
    Observable<QAListDataForExam> getUserQaList(@Query("categoryId") int categoryId, @Query("pageNum") int pageNum, @Query("isAnswered") int isAnswered);

    /**
     * 获取问答列表
     */
    @GET("qa/v1/getQAListByExam.do")
    Observable<QAListDataForExam> getQAListByExam(@Query("examQuestionId") long examId, @Query("pageNum") int pageNum);

    /**
     * 提交提问
     */
    @GET("qa/v1/askQuestion.do")
    Observable<AskQuestionResponse> askQuestion(@Query("examQuestionId") long examId, @Query("content") String content);

    /**
     * 上传图片
     */
    @Multipart
    @POST("customer/uploadAvatar.do")
    Observable<UpdateAvatarResponse> uploadFile(@Part("imgFile\"; filename=\"image.png") RequestBody image, @Query("categoryId") long categoryId);

    /**
     * 上传题目讲解用户评论
     */
    @POST("video/v1/examVideoComment.do")
    Observable<BaseInfo> uploadVideoAnalysisUserComment(@Query("involvedId") long involvedId,
                                                        @Query("examQuestionId") int examQuestionId,
                                                        @Query("understood") boolean understood,
                                                        @Query("type") int type);

    /**
     * 考试收藏
     */
    @POST("exam/v1/addFavorite.do")
    Observable<BaseInfo> examCollection(@Query("examQuestionId") int questionId, @Query("materialId") int materialId);

    /**
     * 考试收藏取消
     */
    @POST("exam/v1/deleteFavorite.do")
    Observable<BaseInfo> deleteExamCollectioCancel(@Query("examQuestionId") int questionId, @Query("materialId") int materialId);

    /**
     * 提交题目纠错
     */
    @POST("exam/addExamError.do")
    Observable<BaseInfo> reportExamError(@Query("errorType") String errorType, @Query("errorDesc") String errorDesc, @Query("questionId") int questionId);

    /**
     * 删除错题
     */
    @POST("exam/v1/deleteError.do")
    Observable<BaseInfo> deleteExam(@Query("examQuestionId") int questionId, @Query("materialId") int materialId);

    /**
     * 评论
     */
    @POST("video/addAppraise.do")
    Observable<SubmitAppraiseResponse> submitAppraise(@Query("videoId") int videoId, @Query("paramKeys") String paramKeys);

    /**
     *获取评论
     */
    @POST("video/getAppraise.do")
    Observable<GetAppraiseResponse> getAppraise(@Query("videoId") int videoId);

    /**
     * 获取可点击类型，胶囊蛋，积分说明，分享积分
     */
    @POST("customerEvent/statistic.do")
    Observable<GetCapsuleStatisticBean> getCapsuleStatistic(@Query("type") int videoId);

    // 获取此视频对应的讲义和小讲列表
    @POST("goods/getLectureByVideo.do")
    Observable<GetLectureByVideoResponse> getLectureByVideo(@Query("videoId") int videoId, @Query("width") int width);

    /**
     * The whole payload travels in a single data query parameter, so the caller must serialize it
     * into one string before calling. Retrofit URL-encodes that value into the request line, and
     * the size of the payload grows the URL rather than a body. synIntegralRecord and
     * shareAndGrabRecord pass their data strings the same way, over POST.
     */
    @GET("goods/synRecordByVideo.do")
    Observable<SynRecordResponse> synRecord(@Query("data") String data);

    // 获取所有分类
    @POST("subject/GetByCategory.do")
    Observable<GetCategoryIdResponse> getSubjectList(@Query("categoryId") long categoryId);

    /**
     * The request is identical to getSubjectList: same path, same verb, same single categoryId
     * query. Only the model the converter fills differs, GetSubjectByCategoryResponse here versus
     * GetCategoryIdResponse there. Changing the path or parameters of one of them without the
     * other makes the two views of the same server reply drift apart.
     */
    @POST("subject/GetByCategory.do")
    Observable<GetSubjectByCategoryResponse> getSubjectListByCategoryId(@Query("categoryId") long categoryId);

    // 更新用户信息（含头像）
    @POST("customer/saveUserInfo.do")
    Observable<LoginResponse> updateInfo(@Query("nickName") String nickName, @Query("gendar") String gendar, @Query("avartaUrl") String avartaUrl, @Query("birthday") String type, @Query("provinceId") long provinceId, @Query("cityId") long cityId, @Query("description") String desc);

    // 获取省市列表
    @POST("customer/getRegionList.do")
    Observable<BaseInfo> getCity(@Query("categoryId") long categoryId);

    // 添加收货地址
    @POST("customer/addDeliveryAddr.do")
    Observable<BaseInfo> addDeliveryAddr(@Query("name") String name, @Query("mobile") String mobile, @Query("provinceId") long provinceId, @Query("cityId") long cityId, @Query("addr") String addr);

    // 提交邮寄信息
    @POST("order/submitOrderWay.do")
    Observable<BaseInfo> submitOrderWay(@Query("name") String name, @Query("mobile") String mobile, @Query("provinceId") int provinceId, @Query("cityId") int cityId, @Query("addr") String addr, @Query("orderId") String orderId);

    // 获取服务器当前时间
    @POST("sys/getServerTime.do")
    Observable<GetServerTimeResponse> getServerTime(@Query("moduleId") int moduleId);

    // 实验类 第一部分
    @POST("goods/v1/getExperimentalGoods.do")
    Observable<CommodityListBean> getExpeGoods(@Query("categoryId") long categoryId, @Query("categoryChildId") long categoryChildId, @Query("directionId") String directionId);

    // 课程价值前的视频分享
    @POST("module/getModuleVideos.do")
    Observable<VideoListInfo> getModuleVideos(@Query("moduleId") String moduleId, @Query("desc") boolean desc,@Query("type") int type);

    // 获取模块下的视频列表
    @POST("goods/getModuleVideoList.do")
    Observable<VideoListInfo> getModuleVideoList(@Query("goodsCatalogId") int goodsCatalogId, @Query("goodsId") int goodsId);

    // 获取此分类下的所有子分类
    @GET("goods/v1/getDirections.do")
    Observable<GetDirectionsResponse> getDirectionsByCategoryId(@Query("categoryIds") long... categoryId);


    // 同步视频
    @GET("video/changeVideo.do")
    Observable<BaseInfo> changeVideo(@Query("videoId") int videoId, @Query("moduleId") int moduleId, @Query("type")int type);

    // 获取优惠券信息列表
    @GET("coupon/v1/getList.do")
    Observable<GetCouponsResponse> getCouponsList();

    // 获取学习人数
    @POST("module/getStudyNum.do")
    Observable<GetStuNumResponse> getStuNum(@Query("moduleId") int moduleId);

    // 订单提交界面，点击订单
    @POST("order/createOrder.do")
    Observable<WXpayInfo> createOrder(@Query("payType")  String type, @Query("goodIds")int id);

    // 订单提交界面，选择支付宝点击订单
    @POST("order/createOrder.do")
    Observable<AlipayInfo> createOrderByAli(@Query("payType") String type, @Query("goodIds") int id);

    // 取消该分类下的所有订单
    @POST("order/v1/cancelOrderByCategory.do")
    Observable<BaseInfo> cancelAllOrder(@Query("categoryId") long id);

    // 同步积分记录
    @POST("customerEvent/v1/customerScore.do")
    Observable<IntegralInfo> synIntegralRecord(@Query("data") String data);

    // 兑换
    @POST("customerEvent/jjzEvent.do")
    Observable<BaseInfo> shareAndGrabRecord(@Query("data") String data);

    // 获取指定课程包的单科目的模块
    @GET("goods/v1/getGoodsModules.do")
    Observable<GetGoodsModulesResponse> getGoodsModules(@Query("goodsId") long goodsId);

    // 模拟考试去测试
    @POST("customerEvent/getList.do")
    Observable<ShareOrBuyTomato> getShareOrBuyTomato(@Query("type") int type,@Query("subType") int subType);

    // 获取 用于查找广告位置的 信息（省市的 id）
    @POST("sys/getRegion.do")
    Observable<Object> getSigAdds(@Query("") String signAdName);

    // 动态加载所需要的信息
    @GET("ad/v1/getList.do")
    Observable<GetAdvListResponse> getAdvList(@Query("categoryId") long categoryId, @Query("categoryChildId") long categoryChildId, @Query("directionId") String directionId, @Query("position") String position);

    // 输入 id 返回信息，模块详情
    @GET("goods/v1/getModuleDetail.do")
    Observable<GetModuleDetailResponse> getModuleDetail(@Query("moduleId") int moduleId, @Query("goodsCatalogId") int goodsCatalogId, @Query("goodsId") int goodsId);

    /**
     * Returns the same IntegralInfo model as synIntegralRecord. Reads therefore come from a GET on
     * customerEvent/v1/getScore.do keyed by the query name uId. Writes post a serialized data
     * string to customerEvent/v1/customerScore.do.
     */
    @GET("customerEvent/v1/getScore.do")
    Observable<IntegralInfo> getIntegralRecord(@Query("uId") int uId);

    // 获取指定课程包的 所有视频 信息
    @GET("goods/v1/getGoodsVideoList.do")
    Observable<GetGoodsVideoListResponse> getGoodsVideoList(@Query("goodsId") long goodsId);

    /**
     * All six arguments are primitives, and Retrofit omits only null query values, so every call
     * sends all six in the URL. A zero is sent as the literal "0", not skipped. For example,
     * hasPlayback=0 and notWatched=0 still appear as hasPlayback=0&notWatched=0. sTime and eTime
     * are longs, so callers can pass full-range values without narrowing.
     */
    @POST("live/getByCategoryId.do")
    Observable<GetTodayLiveResponse> getTodayLive(@Query("categoryId") int categoryId, @Query("type") int type,
                                                  @Query("hasPlayback") int hasPlayback, @Query("notWatched") int notWatched,
                                                  @Query("sTime") long timeBegin, @Query("eTime") long timeEnd);

    /**
     * 生成直播观看码
     */
    @POST("viewOnPC/v1/generateCode.do")
    Observable<GenerateViewCodeResponse> generateLiveViewCode(@Query("type") int type,
                                                              @Query("subType") int subType,
                                                              @Query("involvedId") long involvedId);

    /**
     * 停止直播观看码
     */
    @POST("viewOnPC/v1/endViewOnPC.do")
    Observable<BaseInfo> endLiveViewCode(@Query("type") int type);


    // 创建订单（支持优惠券）
    @POST("/order/v1/createOrder.do")
    Observable<CreateOrderResponse> createOrder(@Query("payType") String type, @Query("goodsIds") int goodsId, @Query("strategyId") String strategyId, @Query("couponId") String couponId, @Query("userIp") String userIp);

    //商品详情
    @POST("/goods/v1/getGoodsDetail.do")
    Observable<GoodsInfo> getGoodsDetail(@Query("goodsId") long goodsId, @Query("strategyType") String strategyType);

    //商品列表
    @POST("goods/v2/getListForSale.do")
    Observable<NewExclusiveGoodsResponse> getGoodsList(@Query("categoryId") long categoryId, @Query("categoryChildId") long categoryChildId,@Query("page") String page,@Query("directionId") String directionId,@Query("strategyType") String strategyType);

    //特殊商品类
    @POST("goods/v1/getSpecialGoods.do")
    Observable<NewExclusiveGoodsResponse> getSpecialGoods(@Query("categoryId") int categoryId, @Query("purpose") int purpose);

    /**
     * Posts categoryId and the integer filterOut as query parameters to goods/getsNew.do and
     * parses the reply into LiveGoods. Because filterOut is a primitive, it is always sent,
     * including when it is 0.
     */
    @POST("goods/getsNew.do")
    Observable<LiveGoods> getUserGoods(@Query("categoryId") long categoryId, @Query("filterOut") int filterOut);

    /**
     * Unlike getGoodsModules, which GETs goods/v1/getGoodsModules.do into GetGoodsModulesResponse,
     * this posts to goods/getModules.do and fills LiveModules. The two take the same long goodsId
     * yet hit different endpoints and models, so they are not interchangeable.
     */
    @POST("goods/getModules.do")
    Observable<LiveModules> getUserModules(@Query("goodsId") long goodsId);

    // 输入查询 考试信息列表
    @POST("goods/v1/getExamModules.do")
    Observable<GoodsExamListInfo> getGoodsExamModule(@Query("goodsId") long goodsId);

    //update version
    @POST("system/v1/version.do")
    Observable<UpdateVersionResponse> updateVersion();

    /**
     * Looks up a single live item by its integer id with a POST whose only data is the liveId
     * query parameter. The reply is parsed into GetLiveByIdResponse.
     */
    @POST("live/v1/getById.do")
    Observable<GetLiveByIdResponse> getLiveById(@Query("liveId") int liveId);

    /**
     * categoryId is an int here, while several other endpoints such as getUserInfo, getSignin and
     * getUserGoods take it as a long. A caller holding a long id must narrow it before calling
     * this method.
     */
    @GET("live/v1/getRecentLive.do")
    Observable<GetRecentLiveResponse> getRecentLive(@Query("categoryId") int categoryId);

    /**
     * Reads the practice configuration for one category and subject pair into ChapterSettingBean.
     * The matching write, saveChapterConfig, sends only a codes string, so the pair is not
     * repeated on save.
     */
    @GET("selfConfig/v1/getExamConfig.do")
    Observable<ChapterSettingBean> getChapterConfig(@Query("categoryId") int categoryId, @Query("subjectId") int subjectId);

    /**
     * Stores settings through a GET with a single codes query parameter. Unlike getChapterConfig,
     * it sends no categoryId or subjectId, so whatever scoping the save needs has to be carried
     * inside codes or supplied by the server side. The reply is read only as BaseInfo.
     */
    @GET("selfConfig/v1/saveExamConfig.do")
    Observable<BaseInfo> saveChapterConfig(@Query("codes") String codes);

    /**
     * 发送邮件给用户
     */
    @POST("mail/v1/send.do")
    Observable<Object> sendEmailToUser(@Query("contentType") int contentType, @Query("type") int type,
                                       @Query("involvedId") long involvedId, @Query("receiver") String receiver,
                                       @Query("title") String title);

    /**
     * 获取知识点下的视频列表
     */
    @GET("video/v1/getByOutline.do")
    Observable<OutlineVideoVo> getVideoListByOutlineId(@Query("outlineId") int outlineId);

    /**
     * 检查手机号能否直接登录
     */
    @POST("customer/canLoginDirecly.do")
    Observable<CanLoginDirectlyResponse>canLoginDirectly(@Query("mobile") String secret);

    /**
     * 手机号直接登录
     */
    @POST("customer/loginDirecly.do")
    Observable<LoginResponse> phoneLogin(@Query("mobile") String mobile, @Query("key") String key, @Query("captcha") String captcha);

    /**
     * 更新用户信息
     */
    @POST("customer/saveUserInfo.do")
    Observable<LoginResponse> updateUserInfo(@Query("nickName") String nickName, @Query("gendar") String genderString, @Query("provinceId") long provinceId, @Query("cityId") long cityId);

    /**
     * Takes the same mobile, key and captcha triple as bindMobile and phoneLogin, all sent as URL
     * query parameters on a POST. The result is read only as BaseInfo.
     */
    @POST("customer/unbindMobile.do")
    Observable<BaseInfo> unbindMobile(@Query("mobile") String mobile, @Query("key") String key, @Query("captcha") String captcha);

    /**
     * Returns the same GenerateViewCodeResponse model as generateLiveViewCode, but uses a GET
     * under video/ and is keyed by videoId, moduleId and type. The live variant uses a POST under
     * viewOnPC/v1 keyed by type, subType and involvedId. endViewOnPC is the matching stop call for
     * this path family.
     */
    @GET("video/gnerateViewCode.do")
    Observable<GenerateViewCodeResponse> generateViewCode(@Query("videoId") int videoId, @Query("moduleId") int moduleId, @Query("type")int type);

    /**
     * Sends the video id under the query name i, not videoId as generateViewCode does. The server
     * therefore receives a different parameter name for the same value. Renaming the Java
     * parameter alone does not change what is sent; only the annotation value does.
     */
    @GET("video/endViewOnPC.do")
    Observable<BaseInfo> endViewOnPC(@Query("i") int videoId);

    /**
     * syncWatchRecord is the only method here whose argument is a raw Body. Retrofit sends an
     * OkHttp RequestBody unchanged without running a converter. The caller therefore fixes both
     * the bytes and the media type when building it, for example with
     * RequestBody.create(mediaType, content). A wrong media type reaches the server as-is.
     */
    @POST("watchlog/v1/sync.do")
    Observable<SyncRecordResponseBean> syncWatchRecord(@Body RequestBody jsonArray);

}
