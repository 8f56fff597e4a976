/*
 * Task whose kind field picks one of seven actions on its two stored objects, which are cast to
 * the types that kind expects. Kinds 0, 1 and 4 pass a texture or frame to a shader program or
 * listener, and kind 2 counts the completion of a pending operation. Kind 3 switches a final
 * shader program to new output surface info, and kind 5 releases a frame tracked as in use. Any
 * other kind clears a cancel flag under a lock and then counts down a latch.
 */
package unnamed;

import android.opengl.EGLDisplay;
import android.util.SparseArray;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public final class TaskRunnable implements FrameProcessingTask {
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
         ShaderProgramHolder holder = (ShaderProgramHolder)o1;
         GlTexture value = (GlTexture)o2;
         ((TextureShaderProgram)holder.shaderProgram).releaseOutputFrame(value);
         break;
      case 1:
         ((TextureProducerListener)o1).b((TextureProducer)o2, true);
         break;
      case 2:
         PendingOperationWaiter pending = (PendingOperationWaiter)o1;
         // The comparison is by identity, so only the operation currently pending is counted and a
         // task for an older one does nothing.
         if ((GlReleasable)o2 == pending.pendingOperation) {
            ++pending.completedCount;
            pending.onPendingCompleted();
         }
         break;
      case 3:
         FinalShaderProgram program = (FinalShaderProgram)o1;
         OutputSurfaceInfo info = (OutputSurfaceInfo)o2;
         // Nothing happens when the program renders to a texture output or when the new info
         // equals the current one.
         if (program.textureOutput == null && !Objects.equals(program.outputSurfaceInfo, info)) {
            OutputSurfaceInfo previous = program.outputSurfaceInfo;
            // The old EGL surface is torn down only when the underlying Surface changes or the
            // output is removed. A change of size or orientation alone keeps it.
            if (previous != null && (info == null || !previous.surface.equals(info.surface))) {
               Executor executor = program.listenerExecutor;
               EGLDisplay display = program.eglDisplay;
               if (program.outputEglSurface != null) {
                  try {
                     if (false) {
                        throw (GlOperationException) null;
                     }

                     if (false) {
                        throw (ProcessingStepException) null;
                     }

                     // The saved shader program is released first, and the placeholder surface is
                     // made current so that the output surface is no longer current when it is
                     // destroyed.
                     GlReleasable saver = program.shaderProgramToRelease;
                     if (saver != null) {
                        saver.release();
                        program.shaderProgramToRelease = null;
                     }

                     EglSurfaceUtil.focusEglSurface(display, program.eglContext, program.placeholderEglSurface, 1, 1);
                     EglSurfaceUtil.destroyEglSurface(display, program.outputEglSurface);
                  } catch (GlOperationException glError) {
                     executor.execute(new ShaderErrorTask(program, 4, glError));
                  } catch (ProcessingStepException processingError) {
                     executor.execute(new ShaderErrorTask(program, 5, processingError));
                  } finally {
                     program.outputEglSurface = null;
                  }
               }
            }

            previous = program.outputSurfaceInfo;
            boolean changed;
            // changed is false only when both infos exist with equal width, height and
            // orientation, such as 1920x1080 at 90 degrees both times. Moving from or to null
            // counts as changed.
            if (previous != null && info != null && previous.width == info.width && previous.height == info.height && previous.orientationDegrees == info.orientationDegrees) {
               changed = false;
            } else {
               changed = true;
            }

            program.outputSurfaceInfoChanged = changed;
            program.outputSurfaceInfo = info;
         }
         break;
      case 4:
         ShaderProgramLink eventSource = (ShaderProgramLink)o1;
         PendingFrame event = (PendingFrame)o2;
         ((TextureShaderProgram)eventSource.consumer).queueInputFrame((GlObjectsSource)eventSource.glObjectsProvider, event.texture, event.presentationTimeUs);
         break;
      case 5:
         FrameRegistryHolder owner = (FrameRegistryHolder)o1;
         GlTexture released = (GlTexture)o2;
         FrameRegistryOwner registry = owner.frameRegistry;
         registry.getClass();
         int id = released.texId;
         EglSurfaceUtil.checkGlError();
         FrameInUseRegistry core = registry.frameRegistry;
         SparseArray entries = core.framesInUse;
         // The texture id must be registered as in use, or checkState fails before anything is
         // released.
         FailFastChecks.checkState(SparseArrayChecks.containsKey(entries, id));
         TextureReleaseEntry entry = (TextureReleaseEntry)entries.get(id);
         // The producer releases the texture by its presentation time, and then the entry is
         // removed and the registry is notified.
         entry.textureProducer.releaseOutputTexture(entry.presentationTimeUs);
         entries.remove(id);
         core.onFrameReleased();
         break;
      default:
         TaskCancelState taskExecutor = (TaskCancelState)o1;
         CountDownLatch latch = (CountDownLatch)o2;
         // The flag is cleared under the lock before the latch counts down, so a thread waiting on
         // the latch resumes only after the flag is false.
         synchronized(taskExecutor.lock) {
            taskExecutor.cancelTasks = false;
         }

         latch.countDown();
      }

   }
}
