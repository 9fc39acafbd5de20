/*
 * Declares an empty class with no fields, methods or state.
 */
package com.cydarix.randomvideo.livechatcall.ResponseClass;

public class JoinRen_RvcS_domCall {
}
