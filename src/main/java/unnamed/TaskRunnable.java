package unnamed;

import android.opengl.EGLDisplay;
import android.util.SparseArray;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * Each kind casts o1 and o2 to different types, so the kind given to the constructor must match
 * the objects passed.
 */
public final class TaskRunnable implements cj4 {
   public final int kind;
   public final Object o1;
   public final Object o2;

   public TaskRunnable(Object o1, int kind, Object o2) {
      this.kind = kind;
      this.o1 = o1;
      this.o2 = o2;
   }

   @Override
   public final void run() {
      Object o1 = this.o1;
      Object o2 = this.o2;
      switch(this.kind) {
      case 0:
         xq4 holder = (xq4)o1;
         ps1 value = (ps1)o2;
         ((os1)holder.Y).i(value);
         break;
      case 1:
         ((jx0)o1).b((ix0)o2, true);
         break;
      case 2:
         re1 pending = (re1)o1;
         // Only a still-current o0 bumps w0 and calls I(). A stale one is ignored.
         if ((nv0)o2 == pending.o0) {
            ++pending.w0;
            pending.I();
         }
         break;
      case 3:
         vh1 program = (vh1)o1;
         u34 info = (u34)o2;
         // Nothing happens while program.o is set or when info equals the current z.
         if (program.o == null && !Objects.equals(program.z, info)) {
            u34 previous = program.z;
            // B is torn down only when info is null or its a differs from the previous one.
            if (previous != null && (info == null || !previous.a.equals(info.a))) {
               Executor executor = program.i;
               EGLDisplay display = program.d;
               if (program.B != null) {
                  try {
                     if (false) {
                        throw (ss1) null;
                     }

                     if (false) {
                        throw (yi4) null;
                     }

                     nv0 saver = program.s;
                     if (saver != null) {
                        saver.a();
                        program.s = null;
                     }

                     kz4.n(display, program.e, program.f, 1, 1);
                     kz4.m(display, program.B);
                  } catch (ss1 glError) {
                     // Teardown errors are sent through the executor instead of being thrown.
                     executor.execute(new q61(program, 4, glError));
                  } catch (yi4 processingError) {
                     executor.execute(new q61(program, 5, processingError));
                  } finally {
                     // B is cleared whether or not teardown succeeded.
                     program.B = null;
                  }
               }
            }

            previous = program.z;
            boolean changed;
            // changed stays false only when b, c and d all match the previous info. A null on
            // either side counts as a change.
            if (previous != null && info != null && previous.b == info.b && previous.c == info.c && previous.d == info.d) {
               changed = false;
            } else {
               changed = true;
            }

            program.y = changed;
            program.z = info;
         }
         break;
      case 4:
         ob4 eventSource = (ob4)o1;
         p94 event = (p94)o2;
         ((os1)eventSource.n0).h((is1)eventSource.Z, event.a, event.b);
         break;
      case 5:
         i74 owner = (i74)o1;
         ps1 released = (ps1)o2;
         vn2 registry = owner.o0;
         registry.getClass();
         int id = released.a;
         kz4.k();
         ao2 core = registry.X;
         SparseArray entries = core.k;
         za6.o(tg4.i(entries, id));
         yn2 entry = (yn2)entries.get(id);
         entry.a.b(entry.b);
         entries.remove(id);
         core.c();
         break;
      default:
         dj4 taskExecutor = (dj4)o1;
         CountDownLatch latch = (CountDownLatch)o2;
         // g is cleared under the e lock before the latch is released, so a thread returning from
         // await sees it false.
         synchronized(taskExecutor.e) {
            taskExecutor.g = false;
         }

         latch.countDown();
      }

   }
}
