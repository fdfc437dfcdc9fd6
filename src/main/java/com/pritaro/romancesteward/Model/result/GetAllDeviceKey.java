/*
 * A reply with only errcode and errmsg and no fields of its own.
 */
package com.pritaro.romancesteward.Model.result;

public class GetAllDeviceKey extends BaseResult {
}
