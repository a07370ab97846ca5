/*
 * Declares an empty subclass of the JPush JCommonService that adds no behavior.
 */
package com.melvonex.runworker.service

import cn.jpush.android.service.JCommonService

class PushService : JCommonService()
