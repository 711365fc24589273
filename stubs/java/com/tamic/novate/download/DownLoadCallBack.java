/* Stand-in for Novate's download callback (Novate is not served): where a downloaded file went. */
package com.tamic.novate.download;

public abstract class DownLoadCallBack {
    public void onStart(String key) {
    }

    public abstract void onError(Throwable e);

    public abstract void onSucess(String key, String path, String name, long fileSize);
}
