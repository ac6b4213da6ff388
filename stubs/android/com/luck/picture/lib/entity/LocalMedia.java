// Stands in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked or
// loaded file. Serializable, since screens put lists of them in Intents.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * A photo or video: its path (a local file, or a served URL where a screen only previews it),
 * the path to upload, and its MIME type.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String pictureType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
