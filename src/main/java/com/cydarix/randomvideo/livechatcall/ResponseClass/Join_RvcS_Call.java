/*
 * Another empty class, with no fields, methods or state.
 */
package com.cydarix.randomvideo.livechatcall.ResponseClass;

public class Join_RvcS_Call {
}
