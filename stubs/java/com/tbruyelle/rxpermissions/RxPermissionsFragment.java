/* Part of the RxPermissions stand-in: the headless fragment that receives Android's answer. */
package com.tbruyelle.rxpermissions;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import rx.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST = 42;
    private PublishSubject<Boolean> pending;

    /**
     * A second ask before Android answers orphans the first subject, which never emits, unlike the
     * library, which keeps a subject per permission.
     */
    void ask(String[] permissions, PublishSubject<Boolean> result) {
        pending = result;
        requestPermissions(permissions, REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST || pending == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PublishSubject<Boolean> result = pending;
        pending = null;
        result.onNext(granted);
        result.onCompleted();
    }
}
