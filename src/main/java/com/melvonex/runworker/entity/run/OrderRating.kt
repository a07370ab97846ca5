package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json
import java.time.LocalDateTime

/**
 * 订单评分信息
 * @property orderId 用于关联上指定订单
 * @property userId 用于关联上指定用户
 * @property workerId 关联打分对象
 * @property businessType 订单类型
 * @property timestamp {LocalDateTime} 上报时间
 * @property rating 分数
 * @property comment 评论内容
 */
data class OrderRating(
    @Json(name = "orderId")
    val orderId: Long,
    @Json(name = "userId")
    val userId: Long,
    @Json(name = "workerId")
    val workerId: Long,
    @Json(name = "businessType")
    val businessType: Int,
    @Json(name = "timestamp")
    val timestamp: LocalDateTime,
    @Json(name = "rating")
    val rating: Int,
    @Json(name = "comment")
    val comment: String,
)
