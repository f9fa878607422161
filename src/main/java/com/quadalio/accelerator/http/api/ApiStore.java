/*
 * Declares the server endpoints as a Retrofit service: each method is a POST to a path relative to
 * the Retrofit base URL, and each wraps its payload in ResultModel<T>. Methods that return
 * Observable do nothing until subscribed and need an RxJava 2 call adapter on the Retrofit
 * instance. Methods that return Call are run with execute or enqueue. A @Body JsonObject or DTO is
 * serialised by the configured converter, and methods without @Body send no request body. Some
 * paths are declared more than once, so a path change must be made in every method that uses it.
 */
package com.quadalio.accelerator.http.api;

import com.google.gson.JsonObject;
import com.quadalio.accelerator.model.AreaAndLine;
import com.quadalio.accelerator.model.CheckVpn;
import com.quadalio.accelerator.model.CheckVpnResponse;
import com.quadalio.accelerator.model.ConnectionDTO;
import com.quadalio.accelerator.model.FavouriteDto;
import com.quadalio.accelerator.model.MessageContainerDto;
import com.quadalio.accelerator.model.PackageItem;
import com.quadalio.accelerator.model.ProvinceArea;
import com.quadalio.accelerator.model.RecordResponse;
import com.quadalio.accelerator.model.ResultModel;
import com.quadalio.accelerator.model.ServiceProfile;
import com.quadalio.accelerator.model.UpdateDto;
import com.quadalio.accelerator.model.UserBean;
import com.quadalio.accelerator.model.UserDevice;
import com.quadalio.accelerator.model.VipOrder;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiStore {

    @POST("customer/emailRegisterV1")
    Observable<ResultModel<Integer>> emailRegister(@Body JsonObject requestBody);

    @POST("customer/custLoginV1ForMail")
    Observable<ResultModel<UserBean>> emailLogin(@Body JsonObject requestBody);

    /**
     * Posts to forget/changePWDV1, while editPassword below posts to forget/forgetPWDV1; go by the
     * path, not the method name, when changing either.
     */
    @POST("forget/changePWDV1")
    Observable<ResultModel<String>> reSetPassword(@Body JsonObject requestBody);

    @POST("forget/forgetPWDV1")
    Observable<ResultModel<String>> editPassword(@Body JsonObject requestBody);

    @POST("message/getEmailCode")
    Observable<ResultModel<String>> getEmailVerifyCode(@Body JsonObject requestBody);

    /**
     * These use the customer paths without ForMail, unlike emailLogin and emailRegister above.
     */
    @POST("customer/custLoginV1")
    Observable<ResultModel<UserBean>> login(@Body JsonObject requestBody);

    @POST("customer/addcustomerV1")
    Observable<ResultModel<Integer>> register(@Body JsonObject requestBody);

    /**
     * 根据省名-获取省份对应的服务器名称
     */
    @POST("app/queryServiceListByCode")
    Observable<ResultModel<List<ServiceProfile>>> getProviceAreaLine(@Body JsonObject requestBody);

    /**
     * 获取所有管理省-获取省份对应的服务器名称
     */
    @POST("app/queryIpAreaById")
    Observable<ResultModel<List<ProvinceArea>>> getProviceArea(@Body JsonObject requestBody);

    /**
     * 根据省名-获取省份对应的最优服务器名称
     */
    @POST("app/queryServiceMatchByCode")
    Observable<ResultModel<List<ServiceProfile>>> getProviceMatchAreaLine(@Body JsonObject requestBody);

    @POST("message/getmessage")
    Observable<ResultModel<String>> getRegisterVerifyCode(@Body JsonObject requestBody);

    /**
     * getmessage and getmessageForReg are separate endpoints even though the two method names
     * differ only by a digit.
     */
    @POST("message/getmessageForReg")
    Observable<ResultModel<String>> getRegisterVerifyCode2(@Body JsonObject requestBody);

    /**
     * Sends no body; getLinkTokenV1 below is the form that sends one.
     */
    @POST("app/getLinkToken")
    Observable<ResultModel<String>> getLinkToken();

    @POST("app/getLinkTokenV1")
    Observable<ResultModel<String>> getLinkTokenV1(@Body JsonObject requestBody);

    @POST("app/queryNotice")
    Observable<ResultModel<MessageContainerDto>> queryNotice();

    @POST("app/vipFeeList")
    Observable<ResultModel<List<VipOrder>>> getVipList();

    @POST("app/userLinkList")
    Observable<ResultModel<ConnectionDTO>> getUserLinkList();

    @POST("app/tradeVpnList")
    Observable<ResultModel<RecordResponse>> getBuyRecordList(@Body JsonObject jsonObject);

    /**
     * ResultModel<Object> leaves the payload untyped, so Gson fills it with maps, lists, strings,
     * doubles or booleans rather than a model class.
     */
    @POST("app/activition")
    Observable<ResultModel<Object>> activition(@Body JsonObject jsonObject);

    @POST("app/userBindInviteCode")
    Observable<ResultModel<String>> userBindInviteCode(@Body JsonObject jsonObject);

    @POST("app/checkVersion")
    Observable<ResultModel<UpdateDto>> checkVersion(@Body JsonObject jsonObject);

    @POST("app/userUpdateLink")
    Observable<ResultModel<Object>> submitVpnStatus(@Body JsonObject jsonObject);

    @POST("app/userConnectLink")
    Observable<ResultModel<Object>> submitConnectInfo(@Body JsonObject jsonObject);

    @POST("app/userDisConnectLink")
    Observable<ResultModel<Object>> disConnect(@Body JsonObject jsonObject);

    @POST("app/userCollectLineList")
    Observable<ResultModel<List<ServiceProfile>>> getFavouriteLines();

    /**
     * Uses a separate V1 path; it is not just a Call form of getFavouriteLines.
     */
    @POST("app/userCollectLineListV1")
    Call<ResultModel<List<ServiceProfile>>> getFavouriteLines2();

    @POST("app/userConnectIp")
    Observable<ResultModel<UserDevice>> getUserAreaIp();

    @POST("app/queryServiceSearch")
    Observable<ResultModel<List<ServiceProfile>>> searchServiceProfile(@Body JsonObject jsonObject);

    /**
     * addFavourite and addFavourite2 share the same path and body; the first fits Rx chains, the
     * second a blocking execute or an enqueue.
     */
    @POST("app/collectLineAdd")
    Observable<ResultModel<Object>> addFavourite(@Body FavouriteDto favouriteDto);

    @POST("app/collectLineAdd")
    Call<ResultModel<Object>> addFavourite2(@Body FavouriteDto favouriteDto);

    @POST("app/collectLineCancel")
    Observable<ResultModel<Object>> removeFavourite(@Body FavouriteDto favouriteDto);

    /**
     * Same path and body as removeFavourite, returned as a Call.
     */
    @POST("app/collectLineCancel")
    Call<ResultModel<Object>> removeFavourite2(@Body FavouriteDto favouriteDto);

    /**
     * Same path as getProviceArea, returned as a Call.
     */
    @POST("app/queryIpAreaById")
    Call<ResultModel<java.util.List<ProvinceArea>>> getAllProvince(@Body JsonObject jsonObject);

    @POST("app/queryIpAreaByIdForLines")
    Call<ResultModel<java.util.List<AreaAndLine>>> getAreaLineByProvinceId(@Body JsonObject jsonObject);

    @POST("app/userDeviceList")
    Observable<ResultModel<List<UserDevice>>> getUserDeviceList();

    @POST("app/userUseLink")
    Observable<ResultModel<List<ServiceProfile>>> getUserUseLink();

    /**
     * Call form with a body on the V1 path; getUserUseLink above uses the older path and sends no
     * body.
     */
    @POST("app/userUseLinkV1")
    Call<ResultModel<List<ServiceProfile>>> getUserUsedLink(@Body JsonObject jsonObject);

    @POST("checkToken/check")
    Observable<ResultModel<UserBean>> checkToken();

    /**
     * Takes a CheckVpn object, serialised by the converter, instead of a JsonObject.
     */
    @POST("app/checkVpn")
    Observable<ResultModel<CheckVpnResponse>> checkVpn(@Body CheckVpn jsonObject);

    @POST("app/vpnRegister")
    Observable<ResultModel<UserBean>> registerVpn(@Body JsonObject jsonObject);

    @POST("app/vpnLogOff")
    Observable<ResultModel<Integer>> deleteAccaunt(@Body JsonObject jsonObject);

    @POST("app/queryUserBindCode")
    Observable<ResultModel<String>> queryUserBindCode();

    @POST("app/queryUserVipList")
    Observable<ResultModel<List<PackageItem>>> queryUserVipList(@Body JsonObject jsonObject);
}
