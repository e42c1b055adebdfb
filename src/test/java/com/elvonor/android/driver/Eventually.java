package com.elvonor.android.driver;

import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Waits for the app's background work (AsyncTask, Room executors) with a bound, idling the main
 * looper meanwhile, and reads the database off the main thread as Room demands.
 */
public final class Eventually {

   private static final long TIMEOUT_MILLIS = 10_000;
   /**
    * A single thread runs the queries one at a time, in the order they were submitted.
    */
   private static final ExecutorService DB = Executors.newSingleThreadExecutor();

   private Eventually() {
   }

   /** Idles the main looper until the condition holds; fails after the timeout. */
   public static void until(String what, BooleanSupplier condition) {
      // The condition is tested before the deadline is checked. A condition that is already true
      // therefore passes at once, and one last test follows the final idle.
      long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
      while (true) {
         Screen.idle();
         if (condition.getAsBoolean()) {
            return;
         }
         if (System.currentTimeMillis() > end) {
            throw new AssertionError("timed out waiting for: " + what);
         }
         try {
            // The pause gives background threads time to progress between looper idles.
            Thread.sleep(5);
         } catch (InterruptedException e) {
            throw new AssertionError(e);
         }
      }
   }

   /** Runs a (blocking) repository call on a background thread and returns its result. */
   public static <T> T query(Callable<T> call) {
      try {
         // get() blocks the caller until the call is done. Its ExecutionException, or an
         // interruption, becomes a test failure.
         return DB.submit(call).get();
      } catch (Exception e) {
         throw new AssertionError(e);
      }
   }

   /** The first shown view below root that matches. */
   @SuppressWarnings("unchecked")
   public static <V extends View> V find(View root, Class<V> type, Predicate<V> match) {
      // A view that is not VISIBLE (INVISIBLE or GONE) hides its whole subtree, so none of its
      // children can match.
      if (root.getVisibility() != View.VISIBLE) {
         return null;
      }
      // The search is depth-first with a parent before its children, so the first match in layout
      // order wins.
      if (type.isInstance(root) && match.test((V) root)) {
         return (V) root;
      }
      if (root instanceof ViewGroup) {
         ViewGroup group = (ViewGroup) root;
         for (int i = 0; i < group.getChildCount(); i++) {
            V found = find(group.getChildAt(i), type, match);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }
}
