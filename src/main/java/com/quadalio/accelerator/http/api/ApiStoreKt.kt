/*
 * Declares server endpoints for verification codes, email and phone login, registration and
 * binding, third-party accounts, favourite and all lines, connect reports, quick apps and the
 * connection timeout, each as a Retrofit POST whose answer is parsed into ResultModel. Parameters
 * travel in the body, either as a JsonObject or as a String-to-String map; getLinkToken,
 * getAllModes, queryQuickAppList and getConnectionTimeoutTime send none. A suspend call waits
 * without blocking its thread and throws on network failure or a non-2xx reply, so callers must
 * catch that before checking isSuccess.
 */
package com.quadalio.accelerator.http.api

import com.google.gson.JsonObject
import com.quadalio.accelerator.model.ResultModel
import com.quadalio.accelerator.model.ServiceProfile
import com.quadalio.accelerator.model.ToolItem
import com.quadalio.accelerator.model.UserBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Request methods here are suspend functions, called from coroutines. Paths overlap with
 * ApiStore, but not always under the same method name: emailRegister here posts to
 * addcustomerV1ForMail, while ApiStore's emailRegister uses emailRegisterV1.
 */
interface ApiStoreKt {

    /**
     * This uses the same path as ApiStore.getRegisterVerifyCode.
     */
    @POST("message/getmessage")
    suspend fun getRegisterVerifyCode(@Body requestBody: JsonObject): ResultModel<String>

    /**
     * Same body and result types as getRegisterVerifyCode, but posted to getmessageForReg, so the
     * server handles it as its own request. The JsonObject goes out unchanged, and nothing here
     * checks which keys it holds. As with the other methods, code 200 in the returned ResultModel
     * marks success, and data then carries the String payload.
     */
    @POST("message/getmessageForReg")
    suspend fun getRegisterVerifyCode2(@Body requestBody: JsonObject): ResultModel<String>

    /**
     * Unlike the other methods, this sends no request body.
     */
    @POST("app/getLinkToken")
    suspend fun getLinkToken(): ResultModel<String>

    /**
     * 获取邮箱验证码
     */
    @POST("message/getEmailCode")
    suspend fun getEmailVerifyCode(@Body requestBody: JsonObject): ResultModel<String>

    /**
     * 邮箱注册
     */
    @POST("customer/addcustomerV1ForMail")
    suspend fun emailRegister(@Body requestBody: JsonObject): ResultModel<String>

    /**
     * 邮箱登录
     */
    @POST("customer/custLoginV1ForMail")
    suspend fun emailLogin(@Body requestBody: JsonObject): ResultModel<Any>

    /**
     * 绑定手机号
     */
    @POST("customer/bindPhoneForMail")
    suspend fun bindPhoneForEmail(@Body requestBody: JsonObject): ResultModel<String>

    /**
     * 重置密码
     */
    @POST("forget/forgetPWDV1")
    suspend fun editPassword(@Body requestBody: JsonObject): ResultModel<String>

    /**
     * 登录
     */
    @POST("customer/custLoginV1")
    suspend fun login(@Body requestBody: JsonObject): ResultModel<UserBean>

    /**
     * 注册
     */
    @POST("customer/addcustomerV1")
    suspend fun register(@Body requestBody: JsonObject): ResultModel<Int>

    /**
     * 绑定邮箱
     */
    @POST("customer/bindMail")
    suspend fun bindEmailAccount(@Body hashMap: Map<String, String>): ResultModel<UserBean>

    /**
     * 第三方登录
     */
    @POST("app/thirdLoginV1")
    suspend fun thirdLogin(@Body hashMap: Map<String, String>): ResultModel<UserBean>

    /**
     * 第三方注册
     */
    @POST("app/thirdReg")
    suspend fun thirdReg(@Body hashMap: Map<String, String>): ResultModel<UserBean>

    /**
     * 第三方绑定
     */
    @POST("app/thirdBind")
    suspend fun bindThirdAccount(@Body hashMap: Map<String, String>): ResultModel<UserBean>

    /**
     * 获取收藏的线路
     */
    @POST("app/userCollectLineListV1")
    suspend fun getFavouriteLines2(@Body hashMap: Map<String, String>): ResultModel<List<ServiceProfile>>

    /**
     * 检查最后一条线路是否失效
     */
    @POST("app/checkLineStatus")
    suspend fun checkLastLineInvalid(@Body hashMap: Map<String, String>): ResultModel<Map<String, String>>

    /**
     * The result is a raw JsonObject, so callers read its fields by key rather than through a
     * model class.
     */
    @POST("app/queryAllLinesData")
    suspend fun getAllModes(): ResultModel<JsonObject>

    /**
     * 上报connect建立连接上层的数据
     */
    @POST("app/userConnectLink")
    suspend fun submitConnectInfo(@Body requestBody: JsonObject): ResultModel<Any>

    /**
     * 点击快捷应用
     */
    @POST("app/clickQuickApp")
    suspend fun clickQuickApp(@Body hashMap: Map<String, String>): ResultModel<String>

    /**
     * 查询快捷应用列表
     */
    @POST("app/queryQuickAppList")
    suspend fun queryQuickAppList(): ResultModel<List<ToolItem>>

    /**
     * There is no request body, and the result is a single Integer inside ResultModel.
     */
    @POST("app/connectionTimeout")
    suspend fun getConnectionTimeoutTime(): ResultModel<Int>
}
