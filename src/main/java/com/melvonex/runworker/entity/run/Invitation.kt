/*
 * Holds one invitation record read from JSON by Moshi, linking an inviter and an invitee by type
 * and ID with an order count and the invitee's mobile number.
 */
package com.melvonex.runworker.entity.run

import com.squareup.moshi.Json

data class Invitation(
    //邀请记录ID
    @Json(name = "id")
    val id:Long,
    //邀请者类型
    @Json(name = "inviterType")
    val inviterType:Int,
    //邀请者ID
    @Json(name = "inviterId")
    val inviterId:Long,
    //被邀请者类型
    @Json(name = "inviteeType")
    val inviteeType:Int,
    //被邀请者ID
    @Json(name = "inviteeId")
    val inviteeId:Long,
    //订单数量
    @Json(name = "orderCount")
    val orderCount:Long,
    //被邀请者手机号
    @Json(name = "inviteeMobile")
    val inviteeMobile:String
)
