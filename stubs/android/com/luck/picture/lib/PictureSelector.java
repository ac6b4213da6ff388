// Stands in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector). Instead of the
// library's own album screens it opens the system's picker (ACTION_GET_CONTENT) and shows photos
// and videos with ACTION_VIEW. A picked file is copied into the app's cache, so screens can upload
// its compress path. Local files are shared with viewers through the app's FileProvider
// (authority <package>.fileprovider, cache-path "picture/").
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the picker and the viewers for an activity, and reads the picker's result.
 */
public class PictureSelector {
    /**
     * Where picked files are copied to, under the cache dir.
     */
    public static final String CACHE_DIR = "picture";

    private static Context context;
    /**
     * What the last openGallery was given: the media already selected come back in front of the
     * picked ones, at most maxSelectNum in all.
     */
    private static List<LocalMedia> selectionMedia = new ArrayList<>();
    private static int maxSelectNum = 1;
    private static int chooseMode = PictureMimeType.ofImage();

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        context = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * Opens the system's picker for images (PictureMimeType.ofImage()) or videos (ofVideo()),
     * allowing several when maxSelectNum > 1; the result comes back to requestCode.
     */
    public void openGallery(int mimeType, int maxSelectNum, List<LocalMedia> selectionMedia, int requestCode) {
        PictureSelector.chooseMode = mimeType;
        PictureSelector.maxSelectNum = maxSelectNum;
        PictureSelector.selectionMedia = new ArrayList<>(selectionMedia);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The media already selected followed by the picked ones (getClipData, or getData for one),
     * each copied to a local file; when there are more than maxSelectNum the oldest go. The type
     * is the ContentResolver's when it is an image or video one, else that of the kind opened.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = selectionMedia;
        selectionMedia = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            LocalMedia media = copy(uris.get(i), i);
            if (media != null) {
                result.add(media);
            }
        }
        while (result.size() > maxSelectNum) {
            result.remove(0);
        }
        return result;
    }

    private static LocalMedia copy(Uri uri, int index) {
        ContentResolver resolver = context.getContentResolver();
        String type = resolver.getType(uri);
        if (type == null || !(type.startsWith("image/") || type.startsWith("video/"))) {
            type = chooseMode == PictureMimeType.ofVideo() ? "video/mp4" : "image/jpeg";
        }
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + type.substring(type.indexOf('/') + 1));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Log.e("PictureSelector", uri + " " + e);
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setCompressPath(file.getAbsolutePath());
        media.setPictureType(type);
        return media;
    }

    /**
     * Shows the image at position with ACTION_VIEW.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        view(medias.get(position).getPath(), "image/*");
    }

    /**
     * Plays the video at path with ACTION_VIEW.
     */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    /**
     * A served URL is opened as it is, a local file through the FileProvider.
     */
    private void view(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            uri = Uri.parse(path);
        } else {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, type);
        activity.startActivity(intent);
    }
}
