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

import unnamed.bf;
import unnamed.dg;
import unnamed.em0;
import unnamed.ro0;

/**
 * Each method calls the one server path named in its annotation, and the response body comes
 * wrapped in ResultModel. Some paths are shared by two methods that differ only in the returned
 * wrapper type.
 */
public interface ApiStore {

    @ro0("customer/emailRegisterV1")
    em0<ResultModel<Integer>> emailRegister(@bf JsonObject requestBody);

    @ro0("customer/custLoginV1ForMail")
    em0<ResultModel<UserBean>> emailLogin(@bf JsonObject requestBody);

    /**
     * Method names do not follow path names: reSetPassword posts to changePWDV1, while
     * editPassword posts to forgetPWDV1.
     */
    @ro0("forget/changePWDV1")
    em0<ResultModel<String>> reSetPassword(@bf JsonObject requestBody);

    @ro0("forget/forgetPWDV1")
    em0<ResultModel<String>> editPassword(@bf JsonObject requestBody);

    @ro0("message/getEmailCode")
    em0<ResultModel<String>> getEmailVerifyCode(@bf JsonObject requestBody);

    @ro0("customer/custLoginV1")
    em0<ResultModel<UserBean>> login(@bf JsonObject requestBody);

    @ro0("customer/addcustomerV1")
    em0<ResultModel<Integer>> register(@bf JsonObject requestBody);

    /**
     * 根据省名-获取省份对应的服务器名称
     */
    @ro0("app/queryServiceListByCode")
    em0<ResultModel<List<ServiceProfile>>> getProviceAreaLine(@bf JsonObject requestBody);

    /**
     * 获取所有管理省-获取省份对应的服务器名称
     */
    @ro0("app/queryIpAreaById")
    em0<ResultModel<List<ProvinceArea>>> getProviceArea(@bf JsonObject requestBody);

    /**
     * 根据省名-获取省份对应的最优服务器名称
     */
    @ro0("app/queryServiceMatchByCode")
    em0<ResultModel<List<ServiceProfile>>> getProviceMatchAreaLine(@bf JsonObject requestBody);

    @ro0("message/getmessage")
    em0<ResultModel<String>> getRegisterVerifyCode(@bf JsonObject requestBody);

    /**
     * This differs from getRegisterVerifyCode only in the path, which ends in ForReg.
     */
    @ro0("message/getmessageForReg")
    em0<ResultModel<String>> getRegisterVerifyCode2(@bf JsonObject requestBody);

    @ro0("app/getLinkToken")
    em0<ResultModel<String>> getLinkToken();

    /**
     * The V1 variant sends a request body, while getLinkToken sends none.
     */
    @ro0("app/getLinkTokenV1")
    em0<ResultModel<String>> getLinkTokenV1(@bf JsonObject requestBody);

    @ro0("app/queryNotice")
    em0<ResultModel<MessageContainerDto>> queryNotice();

    @ro0("app/vipFeeList")
    em0<ResultModel<List<VipOrder>>> getVipList();

    @ro0("app/userLinkList")
    em0<ResultModel<ConnectionDTO>> getUserLinkList();

    @ro0("app/tradeVpnList")
    em0<ResultModel<RecordResponse>> getBuyRecordList(@bf JsonObject jsonObject);

    @ro0("app/activition")
    em0<ResultModel<Object>> activition(@bf JsonObject jsonObject);

    @ro0("app/userBindInviteCode")
    em0<ResultModel<String>> userBindInviteCode(@bf JsonObject jsonObject);

    @ro0("app/checkVersion")
    em0<ResultModel<UpdateDto>> checkVersion(@bf JsonObject jsonObject);

    @ro0("app/userUpdateLink")
    em0<ResultModel<Object>> submitVpnStatus(@bf JsonObject jsonObject);

    @ro0("app/userConnectLink")
    em0<ResultModel<Object>> submitConnectInfo(@bf JsonObject jsonObject);

    @ro0("app/userDisConnectLink")
    em0<ResultModel<Object>> disConnect(@bf JsonObject jsonObject);

    @ro0("app/userCollectLineList")
    em0<ResultModel<List<ServiceProfile>>> getFavouriteLines();

    /**
     * This is not the path getFavouriteLines uses; it calls the V1 endpoint and sends no body.
     */
    @ro0("app/userCollectLineListV1")
    dg<ResultModel<List<ServiceProfile>>> getFavouriteLines2();

    @ro0("app/userConnectIp")
    em0<ResultModel<UserDevice>> getUserAreaIp();

    @ro0("app/queryServiceSearch")
    em0<ResultModel<List<ServiceProfile>>> searchServiceProfile(@bf JsonObject jsonObject);

    /**
     * addFavourite and addFavourite2 post to the same path, and only the return wrapper differs.
     * The same holds for removeFavourite and removeFavourite2.
     */
    @ro0("app/collectLineAdd")
    em0<ResultModel<Object>> addFavourite(@bf FavouriteDto favouriteDto);

    @ro0("app/collectLineAdd")
    dg<ResultModel<Object>> addFavourite2(@bf FavouriteDto favouriteDto);

    @ro0("app/collectLineCancel")
    em0<ResultModel<Object>> removeFavourite(@bf FavouriteDto favouriteDto);

    @ro0("app/collectLineCancel")
    dg<ResultModel<Object>> removeFavourite2(@bf FavouriteDto favouriteDto);

    /**
     * This is the same path as getProviceArea, with a different return wrapper.
     */
    @ro0("app/queryIpAreaById")
    dg<ResultModel<java.util.List<ProvinceArea>>> getAllProvince(@bf JsonObject jsonObject);

    @ro0("app/queryIpAreaByIdForLines")
    dg<ResultModel<java.util.List<AreaAndLine>>> getAreaLineByProvinceId(@bf JsonObject jsonObject);

    @ro0("app/userDeviceList")
    em0<ResultModel<List<UserDevice>>> getUserDeviceList();

    @ro0("app/userUseLink")
    em0<ResultModel<List<ServiceProfile>>> getUserUseLink();

    @ro0("app/userUseLinkV1")
    dg<ResultModel<List<ServiceProfile>>> getUserUsedLink(@bf JsonObject jsonObject);

    @ro0("checkToken/check")
    em0<ResultModel<UserBean>> checkToken();

    /**
     * The body is a CheckVpn object rather than a JsonObject.
     */
    @ro0("app/checkVpn")
    em0<ResultModel<CheckVpnResponse>> checkVpn(@bf CheckVpn jsonObject);

    @ro0("app/vpnRegister")
    em0<ResultModel<UserBean>> registerVpn(@bf JsonObject jsonObject);

    /**
     * This posts to app/vpnLogOff.
     */
    @ro0("app/vpnLogOff")
    em0<ResultModel<Integer>> deleteAccaunt(@bf JsonObject jsonObject);

    @ro0("app/queryUserBindCode")
    em0<ResultModel<String>> queryUserBindCode();

    @ro0("app/queryUserVipList")
    em0<ResultModel<List<PackageItem>>> queryUserVipList(@bf JsonObject jsonObject);
}
