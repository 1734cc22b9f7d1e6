package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions), which is not served: a small working
 * replacement with only its constructor and request(). The activity must be a LifecycleOwner
 * (an AppCompatActivity). Permissions that are missing are asked for with
 * ActivityCompat.requestPermissions; the system's permission dialog pauses the activity, and when
 * it resumes the grants are read again.
 */
public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one value, true only when every permission is granted, then completes. If the activity
     * is destroyed while the user is asked, it completes without a value.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                List<String> missing = missing(permissions);
                if (missing.isEmpty()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                ((LifecycleOwner) activity).getLifecycle().addObserver(new AnswerObserver(subscriber, permissions));
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
            }
        });
    }

    private List<String> missing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * Waits for the pause and resume around the permission dialog. Adding an observer to a resumed
     * activity replays its events up to ON_RESUME, so a resume counts only after a pause.
     */
    private class AnswerObserver implements LifecycleObserver {
        private final Subscriber<? super Boolean> subscriber;
        private final String[] permissions;
        private boolean paused;

        AnswerObserver(Subscriber<? super Boolean> subscriber, String[] permissions) {
            this.subscriber = subscriber;
            this.permissions = permissions;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        void onEvent(LifecycleOwner owner, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_PAUSE) {
                paused = true;
            } else if (event == Lifecycle.Event.ON_RESUME && paused || event == Lifecycle.Event.ON_DESTROY) {
                owner.getLifecycle().removeObserver(this);
                if (event == Lifecycle.Event.ON_RESUME) {
                    subscriber.onNext(missing(permissions).isEmpty());
                }
                subscriber.onCompleted();
            }
        }
    }
}
