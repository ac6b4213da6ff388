// Stands in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig): the request code
// that the picker's result comes back with when the caller gives none.
package com.luck.picture.lib.config;

/**
 * Request codes of the picker.
 */
public final class PictureConfig {
    /**
     * The default request code of PictureSelector.openGallery.
     */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
