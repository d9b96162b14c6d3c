package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for Matisse's MimeType: the image types the system chooser is asked for.
 */
public enum MimeType {
    JPEG, PNG, GIF;

    public static Set<MimeType> allOf() {
        return EnumSet.allOf(MimeType.class);
    }
}
