package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json as p_2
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
    @p_2(name = "orderId")
    val orderId: Long,
    @p_2(name = "userId")
    val userId: Long,
    @p_2(name = "workerId")
    val workerId: Long,
    @p_2(name = "businessType")
    val businessType: Int,
    @p_2(name = "timestamp")
    val timestamp: LocalDateTime,
    @p_2(name = "rating")
    val rating: Int,
    @p_2(name = "comment")
    val comment: String,
)
