/*
 * Defines where a full-size image view was opened from; each source carries an int code and a
 * Chinese label.
 */
package com.xys.stcp.util;

/**
 * 枚举
 *
 */

public class EnumUtil {

    /**
     *  浏览大图的来源
     */
    public enum LookupBigImageFrom{
        Album(1,"相册"),
        Dynamic(2,"动态图片"),
        UserHeadIcon(3,"用户头像");

        public int value;
        public String desc;

        LookupBigImageFrom(int value,String desc){
            this.value = value;
            this.desc = desc;
        }

        public static LookupBigImageFrom getFrom(int value){
            // Linear scan over all constants; an unknown code such as 9 falls back to Album
            // instead of returning null.
            for(LookupBigImageFrom lookupBigImageFrom : LookupBigImageFrom.values()){
                if(lookupBigImageFrom.value == value){
                    return lookupBigImageFrom;
                }
            }
            return Album;
        }
    }
}
