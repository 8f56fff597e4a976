/*
 * A Runnable that logs a key with its timestamp in two stages. A kind-0 task posts a kind-1 copy
 * of itself to the owner's task queue. A kind-1 task writes the key and timestamp through the
 * controller's log file writer.
 */
package unnamed;

public final class DispatchTask implements Runnable {
   public final LogCore owner;
   public final int kind;
   public final String key;
   public final long timestamp;


   public DispatchTask(LogCore owner, long timestamp, String key, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.timestamp = timestamp;
      this.key = key;
   }

   @Override
   public final void run() {
      if(this.kind != 0) {
         LogController controller = this.owner.controller;
         ExceptionHandler handler = controller.exceptionHandler;
         // The write is skipped while the handler's handling flag is set. A controller with no
         // exception handler never blocks the write.
         if(handler == null || !handler.handling.get()) {
            ((LogFileWriter)controller.logStore.value).write(this.key, this.timestamp);
         }
      } else {
         // hand the write over to the background queue as a kind-1 task
         LogCore core = this.owner;
         ((TaskQueue)core.workers.value).submit(new DispatchTask(core, this.timestamp, this.key, 1));
      }
   }
}
