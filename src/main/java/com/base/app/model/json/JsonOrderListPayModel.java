package com.base.app.model.json;

import com.beltezo.android.zjcx.model.receive.JsonBaseModel;

/**
 * Reply with the order lists (MyTicketFinder.findOrderNoPay, findOrderNext, findOrderPay, findBdOrderNoPay); its callers read only the base fields.
 */
public class JsonOrderListPayModel extends JsonBaseModel {

}
