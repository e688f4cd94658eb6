/*
 * A plain data holder for an app-update response. It pairs an integer status with a nested
 * DataBean that carries a version code and name, a force-update flag, the app name, a channel,
 * update tip text and an APK download URL. Every field is read and written only through its getter
 * and setter, and each toString prints all of its fields.
 */
package com.nordaro.commonutils.apk;

public class UpdateAppBean {

    /**
     * Stays null until setData is called, and toString then prints "data=null" rather than
     * failing.
     */
    private DataBean data;
    private int status;

    @Override
    public String toString() {
        return "UpdateAppBean{" +
                "data=" + data +
                ", status=" + status +
                '}';
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so a DataBean can be built and filled on its own without an enclosing
     * UpdateAppBean.
     */
    public static class DataBean {

        private int versioncode;
        private String versionname;
        /**
         * Stored as an int rather than a boolean, and nothing here limits its range or gives its
         * values a meaning.
         */
        private int forceupdate;
        private String appname;
        private int channel;
        private String updatetip;
        private String apkurl;

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null one prints as 'null' and an
            // empty one prints as '' and the two stay distinguishable in logs.
            return "DataBean{" +
                    "versioncode=" + versioncode +
                    ", versionname='" + versionname + '\'' +
                    ", forceupdate=" + forceupdate +
                    ", appname='" + appname + '\'' +
                    ", channel=" + channel +
                    ", updatetip='" + updatetip + '\'' +
                    ", apkurl='" + apkurl + '\'' +
                    '}';
        }

        public int getVersioncode() {
            return versioncode;
        }

        public void setVersioncode(int versioncode) {
            this.versioncode = versioncode;
        }

        public String getVersionname() {
            return versionname;
        }

        public void setVersionname(String versionname) {
            this.versionname = versionname;
        }

        public int getForceupdate() {
            return forceupdate;
        }

        public void setForceupdate(int forceupdate) {
            this.forceupdate = forceupdate;
        }

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getUpdatetip() {
            return updatetip;
        }

        public void setUpdatetip(String updatetip) {
            this.updatetip = updatetip;
        }

        public String getApkurl() {
            return apkurl;
        }

        public void setApkurl(String apkurl) {
            this.apkurl = apkurl;
        }
    }
}
