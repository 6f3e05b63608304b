/*
 * Stand-in for the Pix picture picker's options (com.fxn.pix); see Pix.
 */
package com.fxn.pix;

import java.io.Serializable;

public class Options implements Serializable {
    int requestCode = 0;
    int count = 1;

    public static Options init() {
        return new Options();
    }

    public Options setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Options setCount(int count) {
        this.count = count;
        return this;
    }

    // The camera's and the gallery's settings: the stand-in has neither, so they change nothing.

    public Options setFrontfacing(boolean frontfacing) {
        return this;
    }

    public Options setSpanCount(int spanCount) {
        return this;
    }

    public Options setExcludeVideos(boolean excludeVideos) {
        return this;
    }

    public Options setVideoDurationLimitinSeconds(int videoDurationLimitinSeconds) {
        return this;
    }

    public Options setScreenOrientation(int screenOrientation) {
        return this;
    }
}
