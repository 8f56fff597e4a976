/*
 * Thread factory whose behaviour the constructor fixes through switchingField. Mode 0 wraps the
 * default factory and gives each thread one fixed name. Mode 1 wraps the factory it is given and
 * passes it the task inside a NamedRunnable with argument 4. Mode 2 wraps the default factory,
 * names each thread and has each thread set its own priority before it runs the task.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory
    implements ThreadFactory
{

    public final ThreadFactory delegate;
    public final int switchingField;
    /** Mode 2: the name and Android thread priority every new thread gets. */
    public String name;
    public int priority;

    @Override
    public final Thread newThread(Runnable runnable)
    {
        int i = switchingField;
        ThreadFactory threadfactory = delegate;
        switch(i)
        {
        case 0:
            {
                Thread thread = threadfactory.newThread(runnable);
                thread.setName("ScionFrontendApi");
                return thread;
            }
        case 2:
            {
                // Process.setThreadPriority acts on the calling thread, so the call sits inside
                // the new thread's runnable. Made outside it, the call would change the caller's
                // priority. The priority is first copied into a final local so the lambda can
                // capture it.
                final int threadPriority = priority;
                Thread thread = threadfactory.newThread(() -> {
                    android.os.Process.setThreadPriority(threadPriority);
                    runnable.run();
                });
                thread.setName(name);
                return thread;
            }
        // Mode 1 lands here, as does any value other than 0 or 2.
        default:
            return threadfactory.newThread(new NamedRunnable(runnable, 4));
        }
    }

    /**
     * Names every thread and runs it at the given Android thread priority (0 is the default).
     */
    public NamedThreadFactory(int priority, String name)
    {
        switchingField = 2;
        delegate = Executors.defaultThreadFactory();
        this.priority = priority;
        this.name = name;
    }

    /**
     * Mode 1: each task reaches the given factory wrapped in NamedRunnable.
     */
    public NamedThreadFactory(ThreadFactory threadfactory)
    {
        switchingField = 1;
        delegate = threadfactory;
    }

    /**
     * Mode 0: threads come from the default factory and get the fixed name.
     */
    public NamedThreadFactory(ExecutorConfig executorconfig)
    {
        switchingField = 0;
        delegate = Executors.defaultThreadFactory();
    }
}
