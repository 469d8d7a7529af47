// Stand-in for vn.tungdx.mediapicker.MediaItem (the media picker is not served): one picked file.
package vn.tungdx.mediapicker;

import android.content.Context;
import android.net.Uri;

public class MediaItem {

    private final Uri uriOrigin;
    private final String pathOrigin;

    public MediaItem(Uri uriOrigin, String pathOrigin) {
        this.uriOrigin = uriOrigin;
        this.pathOrigin = pathOrigin;
    }

    public Uri getUriOrigin() {
        return uriOrigin;
    }

    /**
     * The context is ignored here, unlike the real class, which resolves the path from the Uri.
     */
    public String getPathOrigin(Context context) {
        return pathOrigin;
    }

    /** Always null: this stand-in does not crop. */
    public Uri getUriCropped() {
        return null;
    }

    /** Always null: this stand-in does not crop. */
    public String getPathCropped(Context context) {
        return null;
    }
}
