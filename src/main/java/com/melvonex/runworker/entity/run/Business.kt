package com.melvonex.runworker.entity.run

/**
 * 业务类型
 * 1买   2送   3拿   4做
 */
class Business {
    /**
     * Codes start at 1, and no constant is defined for 0.
     */
    companion object{
        const val BUY = 1
        const val SEND = 2
        const val PICK = 3
        const val DO = 4
    }
}
