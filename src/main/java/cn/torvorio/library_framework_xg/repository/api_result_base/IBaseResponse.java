/*
 * Defines the common shape of an API result (status code, payload, message and status checks) and
 * adds static helpers that judge status by comparing code() with the success and token-invalid
 * codes from ResponseCode. toJsonString serializes the whole response object with a new Gson
 * instance and asserts the result is non-null.
 */
package cn.torvorio.library_framework_xg.repository.api_result_base;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ResponseCode;

@Keep
public interface IBaseResponse<T> {
    int code();

    T data();

    String msg();

    boolean isFailed();

    boolean isSuccess();

    boolean isTokenInvalid();

    String toJsonString();

    abstract class ResponseHelper {
        /**
         * A code only counts as success on exact equality with the success code; isNotSuccess is
         * its exact negation.
         */
        public static boolean isSuccess(IBaseResponse response) {
            return response.code() == ResponseCode.Companion.successCode();
        }
        public static boolean isNotSuccess(IBaseResponse response) {
            return response.code() != ResponseCode.Companion.successCode();
        }
        public static boolean isTokenInvalid(IBaseResponse response) {
            return response.code() == ResponseCode.Companion.tokenInvalidCode();
        }
        public static String toJsonString(IBaseResponse response) {
            String json = new Gson().toJson(response);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            return json;
        }
    }
}
