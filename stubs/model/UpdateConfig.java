// Stand-in for UpdateAppUtils' UpdateConfig (package model), which no registry here serves: the update
// options UpdateAppUtils reads (a forced update can not be dismissed).
package model;

public class UpdateConfig {

    private boolean force;
    private int notifyImgRes;

    public UpdateConfig() {
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    /** Kept only: the download notification is the system DownloadManager's own. */
    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}
