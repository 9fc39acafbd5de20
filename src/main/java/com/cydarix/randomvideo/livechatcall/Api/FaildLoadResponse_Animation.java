/*
 * Declares an empty class; it holds no fields, methods or state.
 */
package com.cydarix.randomvideo.livechatcall.Api;

public class FaildLoadResponse_Animation {
}
