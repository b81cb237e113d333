package app.state;

import android.app.Activity;
import android.content.Context;

import c5.f_2;
import c5.g_2;
import c5.k_2;
import c5.n_2;

import callbacks.TaskCompletionListener;

import j1.o_2;

import java.util.Arrays;
import java.util.List;

import z4.e_2;
import z4.h_2;

public final class ReviewHelper {

    /**
     * Both lists come from Arrays.asList and are fixed-size; add or remove throws
     * UnsupportedOperationException.
     */
    public static List<Integer> presetAmounts, amounts = Arrays.asList(50, 100,150,200,250,300,350,
            400,450,500,550,600,700,800,900,1000,2000,3000);

    static {
        presetAmounts = Arrays.asList(30,100,150,180,250,400,500,700,800,900,1000);
    }

    public static void requestInAppReview(Context ctx, Activity activity) {
        // Falls back to ctx itself only when getApplicationContext() returns null.
        ctx = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        e_2 reviewManager = new e_2(new h_2(ctx));

        h_2 reviewService = reviewManager.a;
        o_2 logger = h_2.c;
        logger.e("requestInAppReview (%s)", reviewService.b);
        c5.o_2 task;
        // Both branches produce a task, so the listener below is attached either way.
        if (reviewService.a == null) {
            logger.b("Play Store app is either not installed or not the official version");
            task = f_2.b(new z4.a_2());
        } else {
            k_2 taskSource = new k_2();
            reviewService.a.b(new z4.f_2(reviewService, taskSource, taskSource), taskSource);
            task = taskSource.a;
        }
        TaskCompletionListener listener = new TaskCompletionListener(reviewManager, activity, 3);
        n_2 executor = c5.e_2.a;
        task.b.a(new g_2(executor, listener));
        task.f();
    }
}
