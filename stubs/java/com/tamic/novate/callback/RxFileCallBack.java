/* Stand-in for Novate's file callback (Novate is not served): a ResponseCallback that gets the downloaded body. */
package com.tamic.novate.callback;

import java.io.File;

import okhttp3.ResponseBody;

public abstract class RxFileCallBack extends ResponseCallback<File, ResponseBody> {
}
