/*
 * Declares one action, play, for a view holder that can start its own playback.
 */
package com.cydarix.randomvideo.livechatcall.holders;

public interface ViewHolder {
    void play();
}
