// Stand-in for vn.tungdx.mediapicker.MediaOptions (the media picker is not served). The stand-in
// picker picks one file and does not crop, so the builder's flags are accepted and not used.
package vn.tungdx.mediapicker;

public class MediaOptions {

    public static class Builder {

        public Builder setIsCropped(boolean cropped) {
            return this;
        }

        public Builder setFixAspectRatio(boolean fixAspectRatio) {
            return this;
        }

        public Builder canSelectMultiPhoto(boolean multi) {
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions();
        }
    }
}
