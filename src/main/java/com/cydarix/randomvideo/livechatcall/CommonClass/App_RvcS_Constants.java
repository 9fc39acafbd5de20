/*
 * Holds the wire names of form fields and multipart parts used in ApiInterface annotations, which
 * is why they must stay compile-time constants.
 */
package com.cydarix.randomvideo.livechatcall.CommonClass;

public class App_RvcS_Constants {

    public static final String u__RvcS_id = "u_id";
    public static final String call__RvcS_status = "call_status";
    public static final String id__RvcS_u = "id_u";
    public static final String g__RvcS_status = "g_status";
    public static final String m_RvcS_sg = "msg";
    public static final String sk_RvcS_u = "sku";
    public static final String to_RvcS_ken = "token";
    public static final String g_code_RvcS_ = "g_code";
    public static final String f__RvcS_code = "f_code";
    public static final String bo_RvcS_d = "bod";
    public static final String gend_RvcS_er = "gender";
    public static final String gcm__RvcS_id = "gcm_id";
    public static final String name_RvcS_ = "name";
    public static final String i_RvcS_d = "id";
    public static final String p__RvcS_image = "p_image";
    /**
     * Coordinates travel under the short keys long and lat. Renaming a constant changes nothing on
     * the wire, but changing its value does.
     */
    public static final String lon_RvcS_g = "long";
    public static final String la_RvcS_t = "lat";
    public static final String p_name = "p_name";
}
