/*
 * Builds list entries from raw strings: its single method creates an Asset_RvcS_RvcS_VideoItem and
 * returns it as its base type.
 */
package com.cydarix.randomvideo.livechatcall.items;

import android.app.Activity;

import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;

import java.io.IOException;

public class Item_RvcS_Factory {

    /**
     * Arguments are passed on in a different order: activity and videoPlayerManager swap places.
     */
    public static Base_RvcS_VideoItem createItemFromAsset(String title, String imageResource,String p_image, String name, String like, String country, String id, Activity activity, VideoPlayerManager<MetaData> videoPlayerManager, String live) throws IOException {
        // Nothing here throws IOException; the throws clause only makes callers handle it.
        return new Asset_RvcS_RvcS_VideoItem(title, imageResource,p_image, name, like, country, id, videoPlayerManager,activity,  live);
    }

}
