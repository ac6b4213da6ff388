// Stands in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType): the kinds of
// media the picker opens, and the kind of a picked file told from its MIME type.
package com.luck.picture.lib.config;

/**
 * Media kinds: 1 an image, 2 a video.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /**
     * 2 for a video type ("video/mp4" ...), 1 for anything else.
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return ofVideo();
        }
        return ofImage();
    }
}
