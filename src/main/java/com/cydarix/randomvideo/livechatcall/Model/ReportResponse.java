/*
 * Empty answer type of the report call; CallSingleActivity reads none of it.
 */
package com.cydarix.randomvideo.livechatcall.Model;

public class ReportResponse {
}
