/*
 * Wraps a server reply that holds a single optional payload and a success flag; data is null when
 * omitted. All status checks and the JSON output go through IBaseResponse.ResponseHelper, passing
 * this instance.
 */
package cn.torvorio.library_framework_xg.repository.api_result_base

import androidx.annotation.Keep

@Keep
data class BaseResultObject<T>(
    val msg: String,
    val code: Int,
    val success: Boolean,
    val data: T? = null
) : IBaseResponse<T?> {
    override fun code() = code

    override fun msg(): String = msg

    override fun toJsonString(): String = IBaseResponse.ResponseHelper.toJsonString(
        this
    )

    override fun data(): T? = data

    override fun isSuccess(): Boolean = IBaseResponse.ResponseHelper.isSuccess(
        this
    )

    override fun isFailed(): Boolean = IBaseResponse.ResponseHelper.isNotSuccess(
        this
    )

    override fun isTokenInvalid(): Boolean = IBaseResponse.ResponseHelper.isTokenInvalid(
        this
    )
}
