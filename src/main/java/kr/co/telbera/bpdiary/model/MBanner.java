/*
 * Holds one banner's sequence, file name and URL, fixed at construction, plus a bitmap and a sync
 * flag set later. The bitmap stays null until setBitmap is called, and sync starts false. A banner
 * with sync true and a null bitmap therefore had its download tried without getting an image.
 * Nothing here guards concurrent access to the two mutable fields.
 */
package kr.co.telbera.bpdiary.model;

import android.graphics.Bitmap;

/**
 * A house banner from the login reply. The bitmap is downloaded later, and sync marks that the
 * download was tried.
 */
public class MBanner {
    private final Integer seq;
    private final String filename;
    private final String url;
    private Bitmap bitmap;
    private boolean sync = false;

    public MBanner(Integer seq, String filename, String url) {
        this.seq = seq;
        this.filename = filename;
        this.url = url;
    }

    public Integer getSeq() {
        return seq;
    }

    public String getFilename() {
        return filename;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }
}
