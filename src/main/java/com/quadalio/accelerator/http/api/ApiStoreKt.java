package com.quadalio.accelerator.http.api;

import com.google.gson.JsonObject;
import com.quadalio.accelerator.model.ResultModel;
import com.quadalio.accelerator.model.ServiceProfile;
import com.quadalio.accelerator.model.ToolItem;
import com.quadalio.accelerator.model.UserBean;

import java.util.List;
import java.util.Map;

import unnamed.bf;
import unnamed.ro0;
import unnamed.sn;

/**
 * Request methods here take a trailing sn parameter and return Object, and the result type appears
 * only as that parameter's type argument. Paths overlap with ApiStore, but not always under the
 * same method name: emailRegister here posts to addcustomerV1ForMail, while ApiStore's
 * emailRegister uses emailRegisterV1.
 */
public interface ApiStoreKt {

    /**
     * This uses the same path as ApiStore.getRegisterVerifyCode.
     */
    @ro0("message/getmessage")
    Object getRegisterVerifyCode(@bf JsonObject requestBody, sn<? super ResultModel<String>> coroutineScope);

    @ro0("message/getmessageForReg")
    Object getRegisterVerifyCode2(@bf JsonObject requestBody, sn<? super ResultModel<String>> coroutineScope);

    /**
     * Unlike the other methods, this returns ResultModel directly and takes no trailing parameter.
     */
    @ro0("app/getLinkToken")
    ResultModel<String> getLinkToken();

    /**
     * 获取邮箱验证码
     */
    @ro0("message/getEmailCode")
    Object getEmailVerifyCode(@bf JsonObject requestBody, sn<? super ResultModel<String>> coroutineScope);

    /**
     * 邮箱注册
     */
    @ro0("customer/addcustomerV1ForMail")
    Object emailRegister(@bf JsonObject requestBody, sn<? super ResultModel<String>> coroutineScope);

    /**
     * 邮箱登录
     */
    @ro0("customer/custLoginV1ForMail")
    Object emailLogin(@bf JsonObject requestBody, sn<? super ResultModel<Object>> coroutineScope);

    /**
     * 绑定手机号
     */
    @ro0("customer/bindPhoneForMail")
    Object bindPhoneForEmail(@bf JsonObject requestBody, sn<? super ResultModel<String>> coroutineScope);

    /**
     * 重置密码
     */
    @ro0("forget/forgetPWDV1")
    Object editPassword(@bf JsonObject requestBody, sn<? super ResultModel<String>> coroutineScope);

    /**
     * 登录
     */
    @ro0("customer/custLoginV1")
    Object login(@bf JsonObject requestBody, sn<? super ResultModel<UserBean>> coroutineScope);

    /**
     * 注册
     */
    @ro0("customer/addcustomerV1")
    Object register(@bf JsonObject requestBody, sn<? super ResultModel<Integer>> coroutineScope);

    /**
     * 绑定邮箱
     */
    @ro0("customer/bindMail")
    Object bindEmailAccount(@bf Map<String, String> hashMap, sn<? super ResultModel<UserBean>> coroutineScope);

    /**
     * 第三方登录
     */
    @ro0("app/thirdLoginV1")
    Object thirdLogin(@bf Map<String, String> hashMap, sn<? super ResultModel<UserBean>> coroutineScope);

    /**
     * 第三方注册
     */
    @ro0("app/thirdReg")
    Object thirdReg(@bf Map<String, String> hashMap, sn<? super ResultModel<UserBean>> coroutineScope);

    /**
     * 第三方绑定
     */
    @ro0("app/thirdBind")
    Object bindThirdAccount(@bf Map<String, String> hashMap, sn<? super ResultModel<UserBean>> coroutineScope);

    /**
     * 获取收藏的线路
     */
    @ro0("app/userCollectLineListV1")
    Object getFavouriteLines2(@bf Map<String, String> hashMap, sn<? super ResultModel<List<ServiceProfile>>> coroutineScope);

    /**
     * 检查最后一条线路是否失效
     */
    @ro0("app/checkLineStatus")
    Object checkLastLineInvalid(@bf Map<String, String> hashMap, sn<? super ResultModel<Map<String, String>>> coroutineScope);

    /**
     * The result is a raw JsonObject, so callers read its fields by key rather than through a
     * model class.
     */
    @ro0("app/queryAllLinesData")
    Object getAllModes(sn<? super ResultModel<JsonObject>> coroutineScope);

    /**
     * 上报connect建立连接上层的数据
     */
    @ro0("app/userConnectLink")
    Object submitConnectInfo(@bf JsonObject requestBody, sn<? super ResultModel<Object>> coroutineScope);

    /**
     * 点击快捷应用
     */
    @ro0("app/clickQuickApp")
    Object clickQuickApp(@bf Map<String, String> hashMap, sn<? super ResultModel<String>> coroutineScope);

    /**
     * 查询快捷应用列表
     */
    @ro0("app/queryQuickAppList")
    Object queryQuickAppList(sn<? super ResultModel<List<ToolItem>>> coroutineScope);

    /**
     * There is no request body, and the result is a single Integer inside ResultModel.
     */
    @ro0("app/connectionTimeout")
    Object getConnectionTimeoutTime(sn<? super ResultModel<Integer>> coroutineScope);
}
