// Stands in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one picked file; the compressed and cut
// paths are the picked file itself, since nothing is compressed or cropped.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return path;
    }
}
