package com.weltafen.yyxt.api;

import com.loopj.android.http.TextHttpResponseHandler;
import com.weltafen.yyxt.common.param.Params;

/**
 * Each method only picks a path and an ApiHttpClient variant. The variant decides whether a bearer
 * token is added, whether generateVerification runs and how params are encoded. Paths carry
 * "api/v1/" themselves because API_URL has none.
 */
public class YuanbaoApi {

	/**
	 * 登陆
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void getActivityList(Params params,
			TextHttpResponseHandler handler) throws Exception {

		ApiHttpClient.post("api/v1/auth/login", params, handler);
	}

	/**
	 * 用户登陆
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void getUserLogin(Params params,
			TextHttpResponseHandler handler) throws Exception {

		ApiHttpClient.post("api/v1/auth/login", params, handler);
	}

	/**
	 * 发送注册短信
	 * 
	 * @param phone
	 * @param handler
	 * @throws Exception
	 */
	public static void sendRegisterMsg(String phone,
			TextHttpResponseHandler handler) throws Exception {

		// The phone value is put into the path as is, without escaping; null becomes a literal
		// "null" segment.
		ApiHttpClient.get("api/v1/sms/" + phone + "/register", handler);
	}

	/**
	 * 发送忘记短信
	 * 
	 * @param phone
	 * @param handler
	 * @throws Exception
	 */
	public static void sendForgotMsg(String phone,
			TextHttpResponseHandler handler) throws Exception {

		ApiHttpClient.get("api/v1/sms/" + phone + "/forgot", handler);
	}

	/**
	 * 用户注册
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void registerUser(Params params,
			TextHttpResponseHandler handler) throws Exception {

		ApiHttpClient.post("api/v1/auth/register", params, handler);
	}

	/**
	 * 重置密码
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void forget(Params params, TextHttpResponseHandler handler)
			throws Exception {

		ApiHttpClient.post("api/v1/auth/reset", params, handler);
	}

	/**
	 * 刷新token
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void refreshToken(Params params, TextHttpResponseHandler handler)
			throws Exception {
		// This plain post adds no Authorization header itself, but one set earlier on the shared
		// client is still sent.
		ApiHttpClient.post("api/v1/auth/refresh_token", params, handler);
	}

	/**
	 * 获取用户信息
	 * Authorization
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void getUser(Params params, TextHttpResponseHandler handler)
			throws Exception {
		ApiHttpClient.getToken("api/v1/user", params, handler);
	}

	/**
	 * 更新用户信息
	 * Authorization = token
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void updateUser(Params params, TextHttpResponseHandler handler)
			throws Exception {

		// put sends the bearer token but, unlike getToken, does not call generateVerification.
		ApiHttpClient.put("api/v1/user", params, handler);
	}

	/**
	 * 标记通知已读
	 * @param notifyId
	 * @param handler
	 * @throws Exception
	 */
	public static void smsOpen(int notifyId, TextHttpResponseHandler handler)
				throws Exception {

		ApiHttpClient.putOpen("api/v1/user/notify/"+notifyId, handler);
	}

	/**
	 * 获取老师列表
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void getTeacherList(Params params,
			TextHttpResponseHandler handler) throws Exception {

		ApiHttpClient.getToken("api/v1/teachers", params, handler);
	}

	/**
	 * 获取老师详情
	 * 
	 * @param teacherId
	 * @param handler
	 * @throws Exception
	 */
	public static void getTeacherDetail(Integer teacherId,
			TextHttpResponseHandler handler) throws Exception {

		// A null teacherId gives ".../teachers/null/detail". getInt adds no token itself.
		ApiHttpClient.getInt("api/v1/teachers/" + teacherId + "/detail",
				handler);
	}

	/**
	 * 获取老师评论列表
	 * 
	 * @param userId
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void getComment(Integer userId, Params params,
			TextHttpResponseHandler handler) throws Exception {

		// A plain get with params runs generateVerification but adds no token itself.
		ApiHttpClient.get("api/v1/teachers/" + userId + "/comments", params,
				handler);
	}

	/**
	 * 获取vip价格
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void getVip(Params params, TextHttpResponseHandler handler)
			throws Exception {
		ApiHttpClient.getToken("api/v1/vip/price", params, handler);
	}

	/**
	 * 获取全部订单
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void getOrder(Params params, TextHttpResponseHandler handler)
			throws Exception {
		ApiHttpClient.getToken("api/v1/orders/all", params, handler);
	}

	/**
	 * 获取课程
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void getFinish(Params params, TextHttpResponseHandler handler)
			throws Exception {
		ApiHttpClient.getToken("api/v1/courses", params, handler);
	}

	/**
	 * 老师可预约课程安排
	 * 
	 * @param teacherId
	 * @param handler
	 * @throws Exception
	 */
	public static void getTeacherCourse(int teacherId,
			TextHttpResponseHandler handler) throws Exception {
		// getIntToken also sets Content-Type application/json on this GET, and that header stays
		// on the shared client.
		ApiHttpClient.getIntToken("api/v1/teachers/" + teacherId
				+ "/courses/available", handler);
	}

	/**
	 * 获取支付详情
	 * 
	 * @param reservationId
	 * @param handler
	 * @throws Exception
	 */
	public static void getOrderDetail(String reservationId,
			TextHttpResponseHandler handler) throws Exception {
		ApiHttpClient.getIntToken("api/v1/payment/"
				+ reservationId, handler);
	}

	/**
	 * 删除订单
	 * 
	 * @param orderId
	 * @param handler
	 * @throws Exception
	 */
	public static void deleteOrder(String orderId,
			TextHttpResponseHandler handler) throws Exception {

		ApiHttpClient.delete("api/v1/orders/" + orderId, handler);
	}

	/**
	 * 获取课程列表
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void getCourseList(Params params,
			TextHttpResponseHandler handler) throws Exception {

		// The trailing slash makes this a different path from getFinish's "api/v1/courses".
		ApiHttpClient.getToken("api/v1/courses/", params, handler);
	}

	public static void getVipInfo(String vipId, TextHttpResponseHandler handler)
			throws Exception {
		ApiHttpClient.getIntToken("api/v1/vip/" + vipId + "/orderinfo", handler);
	}

	public static void getVipDate(Params params, TextHttpResponseHandler handler)
			throws Exception {
		// This uses the same endpoint and client call as getVip.
		ApiHttpClient.getToken("api/v1/vip/price", params, handler);
	}

	/**
	 * 体验预约
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void reservationsexp(Params params,
			TextHttpResponseHandler handler) throws Exception {
		ApiHttpClient.postToken("api/v1/reservations/exp", params, handler);
	}

	/**
	 * 退课
	 * 
	 * @param courseId
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void tuiKe(int courseId, Params params,
			TextHttpResponseHandler handler) throws Exception {
		// putOpenParams sends the token and params without generateVerification.
		ApiHttpClient.putOpenParams("api/v1/courses/" + courseId + "/unconfirm", params,
				handler);
	}

	/**
	 * 评论
	 * */
	public static void comment(int courseId, Params params,
			TextHttpResponseHandler handler) throws Exception {
		ApiHttpClient.postToken("api/v1/courses/" + courseId + "/comment",
				params, handler);
	}

	/**
	 * 推荐老师
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void reTeacher(Params params,
			TextHttpResponseHandler handler) throws Exception {
		ApiHttpClient.getToken("api/v1/user/recommend/teacher", params, handler);
	}

	/**
	 * vip预约
	 * 
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void reservations(Params params,
			TextHttpResponseHandler handler) throws Exception {
		ApiHttpClient.postToken("api/v1/reservations", params, handler);
	}

	/**
	 * 余额支付
	 * 
	 * @param paymentId
	 * @param handler
	 * @throws Exception
	 */
	public static void payCoin(String paymentId,
			TextHttpResponseHandler handler) throws Exception {
		// This is a POST with no body, sent with a JSON content type and the token.
		ApiHttpClient.postTokenJosn("api/v1/payment/"
				+ paymentId + "/coin", handler);
	}

	/**
	 * 微信支付
	 * 
	 * @param paymentId
	 * @param handler
	 * @throws Exception
	 */
	public static void payWx(String paymentId, TextHttpResponseHandler handler)
			throws Exception {
		// Payment data is fetched by GET with the token, and the handler receives the raw response
		// text.
		ApiHttpClient.getTokenParams("api/v1/payment/"
				+ paymentId + "/wxpadpay", handler);
	}

	/**
	 * 支付宝
	 * 
	 * @param paymentId
	 * @param handler
	 * @throws Exception
	 */
	public static void alipay(String paymentId, TextHttpResponseHandler handler)
			throws Exception {
		ApiHttpClient.getTokenParams("api/v1/payment/"
				+ paymentId + "/alipay", handler);
	}

	/**
	 * 进教室
	 * 
	 * @param reservationId
	 * @param handler
	 * @throws Exception
	 */
	public static void getClassRoom(String reservationId,
			TextHttpResponseHandler handler) throws Exception {
		ApiHttpClient.getIntToken("api/v1/classroom/"
				+ reservationId, handler);
	}

	/**
	 * 回放
	 * 
	 * @param courseId
	 * @param handler
	 * @throws Exception
	 */
	public static void getRoomBack(String courseId,
			TextHttpResponseHandler handler) throws Exception {
		ApiHttpClient.getIntToken("api/v1/classroom/"
				+ courseId + "/record", handler);
	}

	/**
	 * 1v1取消课程
	 * 
	 * @param courseId
	 * @param handler
	 * @throws Exception
	 */
	public static void cancelCourse(String courseId,
			TextHttpResponseHandler handler) throws Exception {
		// This is a DELETE on the reservations path, keyed by the value passed as courseId.
		ApiHttpClient.delete("api/v1/reservations/" + courseId, handler);
	}

	/**
	 * 绑定账号
	 *
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void bindCard(Params params, TextHttpResponseHandler handler) throws Exception {
		ApiHttpClient.getToken("api/v1/user/bind/card", params, handler);
	}

	/**
	 * 头像上传
	 *
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void uploadAtavar(Params params,
									TextHttpResponseHandler handler) throws Exception {
		// This is a form post that adds no token itself.
		ApiHttpClient.post("api/v1/upload/base64", params, handler);
	}

	/**
	 * 密码更新
	 *
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void updatePwd(Params params, TextHttpResponseHandler handler)
			throws Exception {
		ApiHttpClient.put("api/v1/user/password/reset", params,
				handler);
	}

	/**
	 * 关于
	 *
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void about(Params params, TextHttpResponseHandler handler)
			throws Exception {
		ApiHttpClient.get("api/v1/app/config", params, handler);
	}

	/**
	 * 1v1课程检测
	 * @param params
	 * @param handler
	 * @throws Exception
	 */
	public static void getCourse(Params params, TextHttpResponseHandler handler)
			throws Exception {
		ApiHttpClient.getToken("api/v1/class/check", params, handler);
	}

	public static void charge(int orderId, Params params,
							  TextHttpResponseHandler handler) throws Exception {
		// orderId goes into the vip path, and postToken sends params form-encoded with the token.
		ApiHttpClient.postToken("api/v1/vip/" + orderId + "/charge", params, handler);
	}
}
