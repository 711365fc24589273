/* Stand-in for the GDT (Tencent) ad SDK's splash listener: ad services are not rebuilt here. */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADExposure();

    void onADLoaded(long expireTimestamp);

    void onADDismissed();

    void onNoAD(AdError error);
}
