/*
 * Wraps a server reply whose payload is a list and exposes msg, code and data through
 * IBaseResponse. The success, failure, token and JSON checks all pass this instance to
 * IBaseResponse.ResponseHelper.
 */
package cn.torvorio.library_framework_xg.repository.api_result_base

import androidx.annotation.Keep

@Keep
data class BaseResultList<T>(
    val msg: String,
    val code: Int,
    val data: List<T>
) : IBaseResponse<List<T>> {
    override fun code() = code

    override fun msg(): String = msg

    override fun toJsonString(): String = IBaseResponse.ResponseHelper.toJsonString(
        this
    )

    override fun data(): List<T> = data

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
