/*
 * Empty answer type for sending a help message; the chat screen checks only that a body arrived.
 */
package com.cydarix.randomvideo.livechatcall.ResponseClass;

public class HelpRe_RvcS_sponse {
}
