package com.cydarix.randomvideo.livechatcall.ResponseClass;

/**
 * The profile update answer has the register answer's shape: flag, message and the user.
 */
public class Profile_RvcS_Update extends Regi_RvcS_ster {
}
