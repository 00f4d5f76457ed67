/*
 * Holds one order's fields as nullable mutable properties; every field defaults to null when
 * omitted.
 */
package com.garnolio.fj.data.model.remote.user

data class OrderListData(
    var goodsTitle: String? = null,
    var payPrice: String? = null,
    var orderId: String? = null,
    var addTime: String? = null,
    var payStatus: Int? = null,
    var refundStatus: Int? = null,
    var actionText: String? = null,
    var actionType: String? = null
)
