// Stand-in for RxPermissions 2: answers true at once when every permission is already granted;
// otherwise it asks the platform through a fragment without a view and answers when the user's
// reply to that request reaches the activity, true only when all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                FragmentManager fm = activity.getSupportFragmentManager();
                Asker asker = (Asker) fm.findFragmentByTag(TAG);
                if (asker == null) {
                    asker = new Asker();
                    fm.beginTransaction().add(asker, TAG).commitNow();
                }
                asker.ask(missing.toArray(new String[0]), emitter);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** Sends each request to the platform and hands the user's reply to the waiting subscriber. */
    public static class Asker extends Fragment {
        private final SparseArray<ObservableEmitter<Boolean>> waiting = new SparseArray<>();
        private int lastCode;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            lastCode = (lastCode + 1) & 0xffff;
            waiting.put(lastCode, emitter);
            requestPermissions(permissions, lastCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = waiting.get(requestCode);
            if (emitter == null) return;
            waiting.remove(requestCode);
            boolean all = grantResults.length > 0;
            for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(all);
            emitter.onComplete();
        }
    }
}
